/*
 * Handles the in-app "joinroom" link by reading roomid and password from it and passing them to
 * JoinRoomHelper, which sends the join request and opens the game screen on success. The flag
 * parameter picks the mode. With 0, which is also the value when it is absent, the action runs in
 * the current screen; any other value jumps first, and home is the target only for 1. buildUri
 * builds the link that reaches this action.
 */
package com.cyvovel.wolf.home.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

import com.cyvovel.wolf.router.action.IRouterAction;
import com.cyvovel.wolf.router.action.RouterAction;

public class JoinRoomAction extends RouterAction implements IRouterAction {
  public static final int FLAG_DEFAULT = 0;
  public static final int FLAG_HOME = 1;

  public static final String KEY_FLAG = "flag";
  public static final String KEY_ROOMID = "roomid";
  public static final String KEY_PASSWARD = "password";

  private JoinRoomHelper mJoinRoomHelper = new JoinRoomHelper();

  @Override
  protected void invokeLocal() {
    // The context is cast to Activity, so this action must run from an Activity; a missing roomid
    // becomes 0.
    mJoinRoomHelper.joinRoom(
        (Activity) mContext,
        getLongParameter(KEY_ROOMID, 0),
        getQueryParameter(KEY_PASSWARD),
        mNavigationCallback);
  }

  /** Home, if open, takes the link's room in onNewIntent, instead of a second home opening. */
  @Override
  protected void onAppendPostcard(Postcard postcard) {
    super.onAppendPostcard(postcard);
    postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  @Override
  protected String parseAction(String appPathSegment) {
    if (getFlag() == FLAG_HOME) {
      return "/home/main";
    }
    return "";
  }

  @Override
  protected boolean needJump() {
    // A missing flag or flag 0 runs invokeLocal in place; every other flag jumps to the
    // parseAction target.
    switch (getFlag()) {
      case FLAG_DEFAULT:
        return false;
      default:
        return true;
    }
  }

  private int getFlag() {
    return getIntParameter(KEY_FLAG, 0);
  }

  /**
   * Example: buildUri(42, "abc") appends "&roomid=42&password=abc" to the in-app joinroom link;
   * the password is inserted as given.
   */
  public static Uri buildUri(long roomid, String password) {
    return Uri.parse(
        String.format(
            "%s&%s=%s&%s=%s",
            buildInAppUri("joinroom"), KEY_ROOMID, roomid, KEY_PASSWARD, password));
  }
}
