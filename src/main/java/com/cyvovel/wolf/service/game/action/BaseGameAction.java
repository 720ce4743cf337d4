/*
 * Base for game push handlers: it holds the game, the room service and the UI handler, and turns
 * server pushes into master election updates, player status changes and event-bus posts. Call init
 * before any helper that reads game, because each of them dereferences it. dispatchMasterAction
 * stores the action on the master first, then posts it as an event, then optionally resets play
 * status. updatePlayers and setPlayersDie write player state and then flag the change once through
 * PlayerChangeNotifier.
 */
package com.cyvovel.wolf.service.game.action;

import android.os.Handler;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.game.GameManager;
import com.cyvovel.wolf.service.game.PlayerChangeNotifier;
import com.cyvovel.wolf.service.game.PlayerState;
import com.cyvovel.wolf.service.room.model.RoomService;

public abstract class BaseGameAction implements PushListener {

  protected GameManager game;
  protected RoomService roomService;
  protected Handler handler;

  public void register(){
    ArkUtils.registerEvent(this);
  }

  public void unregister() {
    ArkUtils.unregisterEvent(this);
  }

  public void init(GameManager game){
    this.game = game;
    roomService = ServiceLocator.getService(RoomService.class);
  }

  public void setHandler(Handler uiHandler){
    handler = uiHandler;
  }

  protected void resetPlayStatus(GameTimedAction action) {
    ArkLog.info("[GameCore]", "%s resetAllPlayStatusDelay %d", action, action.getDurationMillis());
    game.onElectionUpdate(action);
  }

  /**
   * Sets each listed id that the game knows to the given play status. Ids with no player are
   * skipped but still logged, as null. One markPlayersChanged covers the whole batch: ids {2,5}
   * with state 3 update two players and notify once.
   */
  protected void updatePlayers(int[] entries, int state) {
    for (int id : entries) {
      PlayerState player = game.getPlayer(id);
      if (player != null) {
        player.setPlayStatus(state);
      }
      ArkLog.debug("[GameCore]", "updatePlayer %s %d", player, state);
    }
    PlayerChangeNotifier.getInstance().markPlayersChanged();
  }

  /**
   * Each id goes through setPlayerDie, which only logs when the player is missing. The change is
   * flagged once after the loop, so a caller using setPlayerDie alone must mark players changed
   * itself.
   */
  protected void setPlayersDie(int[] entries) {
    for (int i = 0; i < entries.length; i++) {
      setPlayerDie(entries[i]);
    }
    PlayerChangeNotifier.getInstance().markPlayersChanged();
  }

  protected void setPlayerDie(int playerId) {
    ArkLog.info("[GameCore]", "setPlayerDie %d", playerId);
    PlayerState player = game.getPlayer(playerId);
    if (player == null) {
      ArkLog.warn("[GameCore]", "onEliminateVoteResult(%d) player == null ", playerId);
    } else {
      player.setDead(true);
    }
  }

  protected void dispatchMasterActionNoReset(GameTimedAction action) {
    dispatchMasterAction(action,false);
  }

  protected void dispatchMasterAction(GameTimedAction action,boolean reset) {
    // The master's election is set before the event is posted, so anything reading the master
    // while handling the event finds this action.
    game.getMaster().setElection(action);

    ArkLog.info("[GameCore]", "dispatchMasterAction %s reset:%b", action,reset);
    dispatchEvent(action);
    if (reset){
      resetPlayStatus(action);
    }
  }

  protected void dispatchMessage(GameMessage message) {
    ArkLog.info("[GameCore]", "dispatchMessage %s", message);
    dispatchEvent(message);
  }

  protected void dispatchEvent(Object event) {
    ArkUtils.postEvent(event);
  }
}
