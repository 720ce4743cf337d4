/*
 * Static helpers over the current game session's players, each looked up by user id through
 * GameService. They sort render channels by seat, answer seat, death and activity queries, and pad
 * the render list. fillRenderList runs only while a game is running. It adds disabled channels for
 * players of statuses 2 and 7 that are not already listed, then adds placeholders until there are
 * four channels.
 */
package com.cyvovel.wolf.game.util;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class PlayerOrder {

  public static void sortPlayers(ArrayList<RenderChannel> renderChannel) {
    Collections.sort(renderChannel, new Comparator<RenderChannel>() {
      @Override
      public int compare(RenderChannel lhs, RenderChannel rhs) {
        return compareChannels(lhs, rhs);
      }

      public int compareChannels(RenderChannel lhs, RenderChannel rhs) {
        return compareSeat(lhs, rhs);
      }
    });
  }

  /**
   * Two found players compare by index, so seat 3 sorts before seat 7. When only one side is
   * found, the one not found sorts later.
   */
  private static int compareSeat(RenderChannel lhs, RenderChannel rhs) {
    // 取出channel存放的userId查找对应的player信息
    PlayerStatus lps = findPlayer(lhs.getUid());
    PlayerStatus rps = findPlayer(rhs.getUid());
    // null置后
    if (lps != null && rps != null) {
      return Integer.valueOf(lps.getIndex()).compareTo(rps.getIndex());
    } else {
      return rps == null ? -1 : 1;
    }
  }

  public static PlayerStatus findPlayer(long userId) {
    return ServiceLocator.getService(GameService.class).getGameSession().getPlayerByUid(userId);
  }

  public static int getSeat(long userId) {
    PlayerStatus playerStatus = findPlayer(userId);
    int seat = 0;
    if (playerStatus != null) {
      seat = playerStatus.getIndex();
    }
    return seat;
  }

  /**
   * Returns false when the user is not in the session.
   */
  public static boolean isDead(long userId) {
    PlayerStatus playerStatus = findPlayer(userId);
    boolean dead = false;
    if (playerStatus != null) {
      dead = playerStatus.isDied();
    }
    return dead;
  }

  /**
   * Returns true when a found player is offline or has escaped. A user not in the session gives
   * false.
   */
  public static boolean isActive(long userId) {
    PlayerStatus playerStatus = findPlayer(userId);
    boolean active = false;
    if (playerStatus != null) {
      active = !playerStatus.isOnline() || playerStatus.isEscape();
    }
    return active;
  }

  public static void fillRenderList(ArrayList<RenderChannel> renderChannel) {
    if (isGameRunning()) {
      GameService gameService = ServiceLocator.getService(GameService.class);
      GameSession gameSession = gameService.getGameSession();
      addFromMap(renderChannel, gameSession.getPlayersByStatus(2));
      addFromMap(renderChannel, gameSession.getPlayersByStatus(7));

      Logger.infoFormat(RenderChannel.class, "renderChannel size: %d", renderChannel.size());
      // 补齐4人
      if (renderChannel.size() < 4) {
        // Placeholder ids are 0, -1, -2 and so on, skipped when already present, until the list
        // holds four.
        for (int i = 0; renderChannel.size() < 4; i++) {
          addPlayerIfMissing(renderChannel, -i);
        }
      }
    }
  }

  /**
   * Map keys are ignored. Players are added in the map's iteration order, so status-2 players come
   * before status-7 ones.
   */
  private static void addFromMap(ArrayList<RenderChannel> renderChannel, Map<Integer, PlayerStatus> players) {
    for (Map.Entry<Integer, PlayerStatus> entry : players.entrySet()) {
      Integer key = entry.getKey();

      addPlayerIfMissing(renderChannel, entry.getValue().getPlayer().getUserId());
    }
  }

  /**
   * New channels start disabled, and an id already present is skipped.
   */
  private static void addPlayerIfMissing(ArrayList<RenderChannel> renderChannel, long userId) {
    if (!containsPlayer(renderChannel, userId)) {
      RenderChannel rc = new RenderChannel();
      rc.setEnabled(false);
      rc.setUid(userId);

      renderChannel.add(rc);
    }
  }

  private static boolean containsPlayer(ArrayList<RenderChannel> renderChannel, long userId) {
    for (RenderChannel channel : renderChannel) {
      if (channel.getUid() == userId) {
        return true;
      }
    }
    return false;
  }

  public static boolean isGameRunning() {
    GameService service = ServiceLocator.getService(GameService.class);
    return service.getGameSession().isGameRunning();
  }
}
