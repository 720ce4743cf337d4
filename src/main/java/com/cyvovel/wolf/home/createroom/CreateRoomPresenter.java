/*
 * Holds the state behind the create-room dialog and turns its bus events into calls to the room
 * service. A CreateRoomRequest marks the state as creating and passes a config that reads from the
 * request to RoomService.createRoom. The later RoomResult event on the main thread sets the status
 * to created or failed and emits a store change, which the dialog reacts to. Other events record
 * the chosen mode and signal global-config refreshes. Helper methods check the rule's level
 * requirement and the ready map in the user profile.
 */
package com.cyvovel.wolf.home.createroom;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.app.config.AppConstants;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.room.model.RoomConfig;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.UserService;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateRoomPresenter extends Store {
  /**
   * Set by the dialog through setRuleId. It is used to look up the rule whose level requirement
   * canCreateRoom checks.
   */
  private long ruleId;

  // 0: none, 1: creating, 2: created, 3: failed
  private int status = 0;

  /**
   * This flag is true only while onUpdateGlobalConfig is emitting, so a reader sees true only if
   * it reads the flag during that emission.
   */
  private boolean updatingConfig = false;

  /**
   * Starts at 2 and changes only when a ModeSelection event arrives.
   */
  private int mode = 2;

  public CreateRoomPresenter(final WeakReference<StoreView> view) {
    super(view);
  }

  int getMode() {
    return mode;
  }

  long getRuleId() {
    return ruleId;
  }

  void setRuleId(long ruleId) {
    this.ruleId = ruleId;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    resetStatus();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Has no thread mode, so it runs on whatever thread posts the request. It sets status 1 but
   * emits no change, so listeners learn nothing until the result arrives.
   */
  @Subscribe
  public void createRoom(CreateRoomTypes.CreateRoomRequest request) {
    if (request == null) {
      return;
    }

    status = 1;

    // Each getter delegates to the request, so the service reads the values at the time it calls
    // them instead of from a copy.
    RoomConfig roomConfig = new RoomConfig() {
      @Override
      public int getGameMode() {
        return request.getMode();
      }

      @Override
      public boolean isVideoOn() {
        return request.isVideoOn();
      }

      @Override
      public String getPassword() {
        return request.getPassword();
      }

      @Override
      public long getRuleId() {
        return request.getRuleId();
      }
    };
    ServiceLocator.getService(RoomService.class).createRoom(roomConfig);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void createRoomEvent(RoomModels.RoomResult result) {
    if (result == null) {
      return;
    }

    // Any nonzero code counts as failure. A failure with no result object shows a fixed toast, and
    // otherwise the toast includes the server's message.
    if (result.getCode() != 0) {
      status = 3;

      if (result.getResult() == null) {
        Toast2.show("连接中，请稍候");
      } else {
        Toast2.show("创建房间失败:%s", new Object[]{result.getResult().getMessage()});
      }
    } else {
      status = 2;
    }
    emitStoreChange();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void selectMode(CreateRoomTypes.ModeSelection selection) {
    if (selection == null) {
      return;
    }

    mode = selection.getMode();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateGlobalConfig(AppConstants.EmptyHolder holder) {
    // The flag is raised around the emit so that the store change can be told apart as a config
    // refresh. It is lowered right after.
    updatingConfig = true;
    emitStoreChange();
    updatingConfig = false;
  }

  /**
   * When no rule matches ruleId, creation is allowed. Otherwise the rule's third value is the
   * minimum level. For example, a required level of 5 with a profile level of 4 gives false, and a
   * profile level of 5 gives true.
   */
  public boolean canCreateRoom() {
    ItemMessages.Item rule = ServiceLocator.getService(AppApi.class).getRuleByRuleId(ruleId);
    boolean canCreate = true;
    if (rule != null) {
      int requiredLevel = rule.third;
      int myLevel = ServiceLocator.getService(UserService.class).getMyProfile().getLevel();
      canCreate = myLevel >= requiredLevel;
    }

    return canCreate;
  }

  public void resetStatus() {
    status = 0;
  }

  public void requestGlobalConfig() {
    ServiceLocator.getService(AppApi.class).reqGlobalConfig();
  }

  public boolean isUpdatingConfig() {
    return updatingConfig;
  }

  // true when at least one entry of the map is false
  public boolean isAllMembersReady() {
    // A null map and an empty map both give false. The loop stops at the first false entry.
    Map<Integer, Boolean> map = ServiceLocator.getService(UserService.class).getMyProfile().getReadyMap();
    if (map != null) {
      for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
        if (!entry.getValue()) {
          return true;
        }
      }

      return false;
    }

    return false;
  }
}
