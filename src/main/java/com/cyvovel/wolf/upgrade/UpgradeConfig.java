/*
 * Configures Bugly's Beta upgrade: adds two activities to the list where upgrade dialogs may show
 * and turns on automatic download over Wi-Fi.
 */
package com.cyvovel.wolf.upgrade;

import com.cyvovel.wolf.home.HomeActivity;
import com.cyvovel.wolf.login.LoginActivity;
import com.tencent.bugly.beta.Beta;

public class UpgradeConfig {
    public static void configure() {
        // 首页和登录页可以自动升级弹框
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        Beta.canShowUpgradeActs.add(LoginActivity.class);

        Beta.autoDownloadOnWifi = true;
    }

}
