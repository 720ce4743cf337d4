/*
 * Sends a room join or match request to RoomService and waits on the event bus for the
 * HangupResult that answers it. joinRoom and matchRoom register the helper, store the activity and
 * navigation callback, and fire the request. joinRoomResponse then shows the password dialog,
 * opens the game screen or shows a failure toast, and finishJoining hides the progress dialog and
 * unregisters. Registering unregisters the helper held in the static waiting field, so a result
 * goes to the most recent caller.
 */
package com.cyvovel.wolf.home.router;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.Throttler;
import com.cyvovel.wolf.home.dialog.EnterRoomSecretDialogFragment;
import com.cyvovel.wolf.resources.ResourceIds;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.room.model.RoomSession;
import com.cyvovel.wolf.widget.ProgressDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinRoomHelper {
  /**
   * Static and shared by every instance as the throttle key, so the 1000 ms limit in joinRoom
   * spans all helpers.
   */
  private static Object lock = new Object();
  private static Throttler throttle = new Throttler();
  private Activity activity;
  private int joinState = 0;
  private RoomSession joinRequest;
  /**
   * The helper that waits for a result. A cancelled match gets none, so the next request ends its
   * wait.
   */
  private static JoinRoomHelper waiting;
  /** The deep link's callback (RouterActivity finishes on its arrival), or null. */
  private NavigationCallback callback;

  private void registerEventBus() {
    // Unregistering first means a repeated call leaves a single registration, of one helper.
    if (waiting != null) {
      ArkUtils.unregisterEvent(waiting);
    }
    waiting = this;
    ArkUtils.unregisterEvent(this);
    ArkUtils.registerEvent(this);
  }

  public void joinRoom(Activity ctx, long roomid, String password, NavigationCallback callback) {
    // A second joinRoom within 1000 ms, from any helper, returns here with no request sent, no
    // progress dialog and no call to the callback.
    if (throttle.isThrottled(lock, 1000)) {
      ArkLog.warn("RouterJoinRoomHelper", "checkForTime return");
      return;
    }
    // Registering before the request is sent means a reply posted right away still finds a
    // subscriber.
    registerEventBus();
    this.activity = ctx;
    this.callback = callback;

    RoomSession request = new RoomSession();
    request.setRoomId(roomid);
    request.setTitle(password);
    joinRequest = request;
    ServiceLocator.getService(RoomService.class).joinRoom(request);

    // Only joins show a progress dialog; matchRoom shows none, though the result handler still
    // calls hideJoining.
    showJoining();
  }

  public void matchRoom(
      Activity ctx, boolean quickMatch, int gameMode, long ruleId, NavigationCallback callback) {
    registerEventBus();
    this.activity = ctx;
    this.callback = callback;
    if (quickMatch) {
      ServiceLocator.getService(RoomService.class).quickMatchRoom(gameMode, ruleId);
    } else {
      ServiceLocator.getService(RoomService.class).matchRoom(gameMode, ruleId);
    }
  }

  /**
   * Runs on the main thread because it shows dialogs and toasts and navigates.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void joinRoomResponse(RoomModels.HangupResult result) {
    // A null result ends the wait without any message.
    if (result == null) {
      finishJoining();
      return;
    }
    switch (result.getCode()) {
      // wrong room password
      case 1004:
        {
          // Reads the room id from the request saved by joinRoom. The toast appears only when
          // show returns true.
          if (EnterRoomSecretDialogFragment.show("test", activity, joinRequest.getRoomId())) {
            Toast2.show("房间密码错误");
          }
          joinState = 3;
          break;
        }
      // Success closes any password dialog still open from an earlier 1004, then opens /game/main;
      // passing callback lets the link's caller finish once the game screen arrives.
      case 0:
        {
          ArkLog.info("RouterJoinRoomHelper", "real enter game");
          EnterRoomSecretDialogFragment.dismiss("test", activity);
          joinState = 2;
          ARouter.getInstance().build("/game/main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity, callback);
          break;
        }
      // Any other code shows a failure toast, with the server message when the result carries one.
      default:
        {
          joinState = 3;
          if (result.getResult() == null) {
            Toast2.show("加入房间失败");
          } else {
            Toast2.showFormat("加入房间失败:%s", result.getResult().getMessage());
          }
          break;
        }
    }
    // Every non-null result, success or not, reaches this point and stops listening, so a later
    // result needs a new join or match call.
    finishJoining();
  }

  private void finishJoining() {
    hideJoining();
    ArkUtils.unregisterEvent(this);
  }

  private void showJoining() {
    ArkLog.info("RouterJoinRoomHelper", "showJoining");
    if (activity != null) {
      // The tag includes hashCode, so hideJoining dismisses this helper's dialog and no other
      // helper's.
      ProgressDialogFragment.showProgress(
          "RouterJoinRoomHelper" + hashCode(),
          activity,
          activity.getString(ResourceIds.StringRes.joining),
          false,
          true,
          null);
    }
  }

  private void hideJoining() {
    ArkLog.info("RouterJoinRoomHelper", "hideJoining");
    if (activity != null) {
      ProgressDialogFragment.dismissProgress("RouterJoinRoomHelper" + hashCode(), activity);
    }
  }
}
