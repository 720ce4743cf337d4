/*
 * Web bridge call from page script that marks the new-user course in the user's profile, then
 * calls onEnter on the bridge interface if the holder still holds one. The profile is marked even
 * when no interface is held.
 */
package com.cyvovel.wolf.home.webapi;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;
import com.cyvovel.wolf.service.user.api.UserService;

public class SetNewUserCourse extends BaseApiModule {
  @Override
  public void invoke(String params, String module) {
    ArkLog.debug("SetNewUserCourse", "invoke =========== ");
    ServiceLocator.getService(UserService.class).getProfileManager().markNewUserCourse();
    if (mJsSupportInterfaceHolder != null && mJsSupportInterfaceHolder.get() != null) {
      ArkLog.debug("SetNewUserCourse", "invoke enter =========== ");
      mJsSupportInterfaceHolder.get().onEnter();
    }
  }
}
