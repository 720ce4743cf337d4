/*
 * Handles the in-app "matchroom" link by asking RoomService, through JoinRoomHelper, for a quick
 * or a normal match with the link's game mode and rule id. It inherits the flag handling, jump
 * decision and intent flags of JoinRoomAction and replaces only the local step and the link
 * builder.
 */
package com.cyvovel.wolf.home.router;

import android.app.Activity;
import android.net.Uri;

import com.cyvovel.wolf.router.action.IRouterAction;

public class MatchRoomAction extends JoinRoomAction implements IRouterAction {
  public static final int FLAG_DEFAULT = 0;
  public static final int FLAG_HOME = 1;

  public static final String KEY_GAME_MODE = "gamemode";
  public static final String KEY_RULE_ID = "ruleid";
  public static final String KEY_TYPE = "type";

  public static final int TYPE_QUICK_MATCH = 0;
  public static final int TYPE_MATCH = 1;

  private JoinRoomHelper mJoinRoomHelper = new JoinRoomHelper();

  @Override
  protected void invokeLocal() {
    // Only type 1 selects a normal match; a missing type or any other value, such as 0 or 5, gives
    // a quick match.
    int type = getIntParameter(KEY_TYPE, TYPE_QUICK_MATCH);
    boolean isQuickMatch = (type != TYPE_MATCH);

    mJoinRoomHelper.matchRoom(
        (Activity) mContext,
        isQuickMatch,
        getIntParameter(KEY_GAME_MODE, 0),
        getLongParameter(KEY_RULE_ID, 0),
        mNavigationCallback);
  }

  /**
   * Example: buildUri(2, 7, 1) appends "&gamemode=2&ruleid=7&type=1" to the in-app matchroom link;
   * %d formats the long ruleId as well.
   */
  public static Uri buildUri(int gameMode, long ruleId, int type) {
    return Uri.parse(
        String.format(
            "%s&%s=%d&%s=%d&%s=%d",
            buildInAppUri("matchroom"),
            KEY_GAME_MODE,
            gameMode,
            KEY_RULE_ID,
            ruleId,
            KEY_TYPE,
            type));
  }
}
