/*
 * Shows one column of six player seats and keeps them in step with the game store. onCreateStore
 * builds the PlayerItems, numbering them 1–6 or 7–12 depending on whether the view's tag is
 * "left", and keeps them in playerItems by seat number. On each store change, onStoreChanged picks
 * exactly one refresh path from the presenter's flags: speech timer, mic volumes, pre-game seats,
 * or full in-game state. Each path reads the room service and the player map and pushes that state
 * into the matching items. Taps on an item come back through itemListener, which turns them into
 * PlayerAction objects or opens a dialog.
 */
package com.cyvovel.wolf.game.playerlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseFrameLayout;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.ui.widget.ViewUtils;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.game.action.items.TimedItem;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.SeatStatus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class PlayerListView extends BaseFrameLayout {

  /**
   * Keyed by seat number. Seats in the store that have no key here belong to the other column and
   * are skipped by every refresh.
   */
  private HashMap<Integer, PlayerItem> playerItems = new HashMap<>();
  private LinearLayout playerListLayout;

  public PlayerListView(Context context) {
    super(context);
  }

  public PlayerListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlayerListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView() {
    // playerListLayout is the container that setPlayerList later adds the items to.
    View root = ViewUtils.inflate(getContext(), GameResources.Layout.game_playerlist, this, true);
    playerListLayout = (LinearLayout) root.findViewById(GameResources.Id.playerList);
    ButterKnife.bind(this);
  }

  @Override
  protected void onCreateStore() {
    super.onCreateStore();
    // Six seats per column; with the offset in setPlayerList, a left column gets seats 1–6 and any
    // other column gets 7–12.
    setPlayerList(6);
  }

  @Override
  public PlayerListPresenter createPresenter(WeakReference<StoreView> storeView) {
    return PlayerListPresenter.create(storeView);
  }

  @Override
  public void onStoreChanged() {
    // Only the first matching branch runs. A speech refresh wins over a volume update, and the
    // full rebuild in dispatchStoreChanged runs only once the game has started and neither of the
    // first two flags is set.
    if (((PlayerListPresenter) presenter).isRefreshing2()) {
      updateSpeech();
    } else if (((PlayerListPresenter) presenter).isSpeaking()) {
      updateVolumes();
    } else if (!((PlayerListPresenter) presenter).isGameStarted()) {
      updateAllSeats();
    } else {
      dispatchStoreChanged();
    }
  }

  private void dispatchStoreChanged() {
    // Locked seats show the lock; a seat belonging to the other column returns null from
    // playerItems and is skipped.
    for (Entry<Integer, SeatStatus> entry : ((PlayerListPresenter) presenter).getRoomService().getSeatStatusList().entrySet()) {
      if (SeatStatus.STATUS_LOCK.equals(entry.getValue())) {
        PlayerItem item = this.playerItems.get(entry.getKey());
        if (item != null) {
          item.showLock();
        }
      }
    }
    // Once the local player's game is over, volumes are also refreshed in this pass, and
    // updateSeatState then clears the in-mic tag on every seat.
    if(((PlayerListPresenter) presenter).getGameSession().getMyPlayer().isGameOver()){
      updateVolumes();
    }
    for (Entry<Integer, PlayerStatus> entry : ((PlayerListPresenter) presenter).getAllPlayers().entrySet()) {
      Integer key = entry.getKey();
      PlayerStatus value = entry.getValue();
      // Only seats in this column whose player has a positive user id are redrawn. Each is cleared
      // first so no state from the previous pass remains.
      if (this.playerItems.containsKey(key) && isSpeakingValid(value)) {
        PlayerInfo player = value.getPlayer();
        PlayerItem item = this.playerItems.get(key);
        item.clear();
        item.setPlayer(player.getAvatarUrl(), player.getNickname());
        // With a captain set, the tag marks the captain in mode -1; without one, it marks the
        // player with a special turn in mode -2.
        if (((PlayerListPresenter) presenter).getGameSession().getCaptain() != null) {
          item.setCaptain(value.isCaptain(), -1);
        } else {
          item.setCaptain(value.isSpecialTurn(), -2);
        }
        updateSeatState(item, value);
        // While canAct holds for this player, role 0, border 3 and no gold water tag are shown;
        // otherwise the player's role drives both the role icon and the border.
        if (((PlayerListPresenter) presenter).canAct(value)) {
          item.setRole(0);
          item.setAvatarBorder(3);
          item.setGoldWater(false, false);
        } else {
          item.setRole(value.getRole());
          item.setAvatarBorder(value.getRole());
          item.setGoldWater(value.hasGoldWater(), value.isGoldWaterShown());
        }
        // A dead player gets only the dead tag; leave, online, playing, speaking and operate
        // states are not set for them.
        if (value.isDied()) {
          item.setDead(value.isDied());
        } else {
          item.setLeave(value.isEscape());
          item.setLeaving(!value.isOnline());
          item.setQuit(!value.isPlaying());
          setSpeakingState(item, value);
          // Play statuses 1, 3, 4, 5, 7, 10, 12 and 13 show the operate control with its selected
          // state. Statuses 11 and 14 show a vote result. Any other status leaves the item as it
          // was cleared above.
          int path = value.getPlayStatus();
          switch (path) {
            case 3:
            case 4:
            case 5:
            case 10:
            case 12:
            case 13:
            case 7:
            case 1:
              ArkLog.debugFormat("PlayerListView", "showOperatePlayer[%d] %d,checked:%b", key, path, value.isSelected());
              item.setOperateState(value.isSelected(), path);
              // Status 1 also shows the kill count when it is above zero; for example, a count of
              // 2 is shown, while a count of 0 is never passed to the item.
              if (path == 1 && value.getKillCount() > 0) {
                item.setKillCount(value.getKillCount());
              }
              break;
            case 11:
            case 14:
              // Results are -3 when status 14 skipped the vote and -2 when the vote target is 0;
              // otherwise the target seat itself is shown, so a target of 5 shows 5.
              if (path == 14 && value.isSkipVote()) {
                item.setVoteResult(-3);
              } else {
                int publicResult = value.getVoteTarget();
                if (publicResult == 0) {
                  item.setVoteResult(-2);
                } else {
                  item.setVoteResult(publicResult);
                }
              }
              break;
          }
        }
      }
    }
  }

  /**
   * Pre-game refresh. Every item in this column shows the lock or is reset; occupied seats then
   * get avatar, name, speaking state and either the room owner tag or the ready tag. When the
   * player map is null, seats are only locked or reset.
   */
  private void updateAllSeats() {
    Map<Integer, SeatStatus> seatStatusList = ((PlayerListPresenter) presenter).getRoomService().getSeatStatusList();
    Map<Integer, PlayerStatus> playerStatusList = ((PlayerListPresenter) presenter).getAllPlayers();
    if (playerStatusList == null) {
      for (Entry<Integer, PlayerItem> entry : playerItems.entrySet()) {
        if (SeatStatus.STATUS_LOCK.equals(seatStatusList.get(entry.getKey()))) {
          entry.getValue().showLock();
        } else {
          entry.getValue().reset();
        }
      }
    } else {
      for (Entry<Integer, PlayerItem> entry : playerItems.entrySet()) {
        if (SeatStatus.STATUS_LOCK.equals(seatStatusList.get(entry.getKey()))) {
          entry.getValue().showLock();
        } else {
          Integer key = entry.getKey();
          PlayerItem item = entry.getValue();
          item.reset();
          if(playerStatusList.containsKey(key)) {
            PlayerStatus status = playerStatusList.get(key);
            if (isSpeakingValid(status)) {
              item.setSpeaking(status.isSpeaking());
              PlayerInfo player = status.getPlayer();
              // setRole(-1) is called only when the role is not revealed; for a revealed role
              // setRole is not called at all.
              if (!status.isRoleRevealed()) {
                item.setRole(-1);
              }
              item.setPlayer(player.getAvatarUrl(), player.getNickname());
              if (player.isMaster()) {
                item.setRoomOwner(player.isMaster());
              } else {
                item.setPrepared(player.isReady());
              }
            } else {
              item.reset();
            }
          }
        }
      }
    }
  }
  
  /**
   * In free talk, the speaking indicator follows speaking or an open mic. Otherwise an open mic
   * counts only when speakCount is above 0, and during a speech turn a candidate who is not seated
   * is always shown as speaking.
   */
  private void setSpeakingState(PlayerItem item, PlayerStatus status) {
    if (((PlayerListPresenter) presenter).isFreeTalk()){
      item.setSpeaking(status.isSpeaking() || status.isMicOn());
    }else{
      boolean isSpeaking = status.isSpeaking() || (status.isMicOn() && status.getSpeakCount() > 0);
      item.setSpeaking(isSpeaking);
      if(((PlayerListPresenter) presenter).isSpeechTurn() && status.isCandidate() && !status.isSeated()){
        item.setSpeaking(true);
      }
    }
  }

  /**
   * The in-mic tag is set to 0 when the local player's game is over or the player is not in the
   * mic list. It is set to -2 for an online player in the list, and is left unchanged for an
   * offline one.
   */
  private void updateSeatState(PlayerItem item, PlayerStatus status) {
    if(((PlayerListPresenter) presenter).getGameSession().getMyPlayer().isGameOver()){
      item.setInMicState(0);
    }else if (status.isInMicList()){
      if(status.isOnline()){
        item.setInMicState(-2);
      }
    } else {
      item.setInMicState(0);
    }
  }

  /**
   * Outside a started game, only the volume is updated; in a game, the mic tag and speaking
   * indicator are refreshed before it.
   */
  private void updateVolumes() {
    for (Entry<Integer, PlayerStatus> entry : ((PlayerListPresenter) presenter).getAllPlayers().entrySet()) {
      Integer key = entry.getKey();
      PlayerStatus value = entry.getValue();
      if (this.playerItems.containsKey(key)) {
        PlayerItem item = this.playerItems.get(key);
        if (((PlayerListPresenter) presenter).isGameStarted()) {
          updateSeatState(item, value);
          setSpeakingState(item, value);
        }
        updateVolumeItem(item, value);
      }
    }
  }

  /**
   * speakCount is passed as the volume unchanged; only a nonzero value is logged.
   */
  private void updateVolumeItem(PlayerItem item, PlayerStatus status) {
    int vol = status.getSpeakCount();
    if (vol > 0) {
      ArkLog.verboseFormat(this.tag, "player volume %d", vol);
    }
    item.setVolume(vol);
  }

  /**
   * Does nothing when the presenter has no speech message; otherwise only the message's seat gets
   * its mic timer.
   */
  private void updateSpeech() {

    TimedItem speech = ((PlayerListPresenter) presenter).getSpeechMessage();
    if (speech != null) {
      setMicTime(!speech.isActive(), speech.getSeat(), speech.getDuration());
    }
  }

  private void setMicTime(boolean isMute, int idx, int time) {
    // Seat numbers start at 1, so 0 or less means no seat. A seat from the other column has no
    // item here and is ignored.
    if (idx > 0) {
      PlayerItem child = this.playerItems.get(Integer.valueOf(idx));
      if (child != null) {
        ArkLog.infoFormat(this.tag, "speech.getMicTime = index:%d %b[%d]", idx, isMute, time);
        child.setMicTime(time);
      }
    }
  }

  /**
   * 麦序分左右两侧
   */
  private void setPlayerList(int count) {
    // For count 6, i = 0 gives seat 1 in the left column and seat 7 in the right one. Every item
    // shares this one wrap-content params object.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    for (int i = 0; i < count; i++) {
      int index = isLeft() ? i + 1 : i + count + 1;
      PlayerItem playerItem = new PlayerItem(this.getContext());
      playerItem.setIsLeft(isLeft());
      playerItem.bind(index, itemListener);
      playerItem.setClipChildren(false);
      playerItems.put(index, playerItem);
      this.playerListLayout.addView(playerItem, layoutParams);
    }
  }

  /**
   * Shared by every item. Each callback receives the item's seat number and mostly turns it into a
   * PlayerAction through dispatchAction, with a toast showing the seat for the role actions.
   */
  PlayerItem.OperateListener itemListener = new PlayerItem.OperateListener() {
    @Override
    public void onAvatarClick(int index) {
      ReportApi reportApi = ServiceLocator.getService(ReportApi.class);
      reportApi.reportEvent("room_avatar");
      boolean isStarted = ((PlayerListPresenter) presenter).isGameStarted();
      PlayerView myStatus = ((PlayerListPresenter) presenter).getGameSession().getMyPlayer();
      // Before the game, tapping an occupied seat opens user info, except that a room owner
      // tapping another player's seat gets the bottom menu. An empty seat dispatches TakeSeat, and
      // a locked seat does nothing.
      if (!isStarted) {
        Map<Integer, SeatStatus> seats = ((PlayerListPresenter) presenter).getRoomService().getSeatStatusList();
        if (SeatStatus.STATUS_USED.equals(seats.get(index))) {
          PlayerInfo player = myStatus.getPlayer();
          if(player == null|| !player.isMaster() || player.getSeatIndex() == index){
            GameDialogs.showUserInfoById(getActivity(), index);
          }else{
            GameDialogs.showGameBottom(getActivity(), index);
          }
        } else if (SeatStatus.STATUS_EMPTY.equals(seats.get(index))) {
          dispatchAction(new PlayerAction.TakeSeat(index));
        }
      } else {
        // During the game, tapping your own seat while the session reports the game running
        // dispatches Operate; any other seat opens user info.
        if (!isCurrentPlayer(myStatus, index)) {
          GameDialogs.showUserInfoById(getActivity(), index);
        } else {
          dispatchAction(new PlayerAction.Operate(index));
        }
      }
    }

    private boolean isCurrentPlayer(PlayerStatus myStatus, int index) {
      GameSession gameSession = ServiceLocator.getService(GameService.class).getGameSession();
      return index == myStatus.getIndex() && gameSession.isGameRunning();
    }

    @Override
    public void onKickPlayer(int index) {
      dispatchAction(new PlayerAction.ReportPlayer(index));
    }

    @Override
    public void onGuard(int index) {
      Toast2.show("守护：" + index);
      dispatchAction(new PlayerAction.Guard(index));
    };

    @Override
    public void onPoison(int index) {
      Toast2.show("女巫毒杀：" + index);
      dispatchAction(new PlayerAction.WitchKill(index));
    };

    @Override
    public void onCheck(int index) {
      Toast2.show("预言家检验：" + index);
      dispatchAction(new PlayerAction.Verify(index));
    };

    @Override
    public void onHunt(int index) {
      Toast2.show("猎人猎杀：" + index);
      dispatchAction(new PlayerAction.Kill(index));
    };

    @Override
    public void onVote(int index) {
      Toast2.show("投票：" + index);
      dispatchAction(new PlayerAction.Vote(index));
    };

    @Override
    public void onRevote(int index) {
      Toast2.show("选警：" + index);
      dispatchAction(new PlayerAction.Warn(index));
    };

    @Override
    public void onHandover(int index) {
      Toast2.show("警长死亡、移交警徽" + index);
      dispatchAction(new PlayerAction.SheriffHandover(index));
    }

    @Override
    public void onWolfKill(int index) {
      dispatchAction(new PlayerAction.Check(index));
    }
  };

  /**
   * Any tag value other than "left" makes this the right-hand column.
   */
  private boolean isLeft() {
    return getTag().equals("left");
  }

  /**
   * A user id above 0 marks a seat as holding a player; a null status, a null player or an id of 0
   * or less is treated as empty.
   */
  private boolean isSpeakingValid(PlayerStatus status) {
    return status != null && status.getPlayer() != null && status.getPlayer().getUserId() > 0;
  }

  @Override
  protected void onDestroyStore() {
    // Every item's countdown is stopped before the store is torn down, so no timer keeps running
    // for a destroyed view.
    resetItems();
    super.onDestroyStore();
  }

  private void resetItems() {
    for (Entry<Integer, PlayerItem> entry : playerItems.entrySet()) {
      entry.getValue().stopCountdown();
    }
  }

}
