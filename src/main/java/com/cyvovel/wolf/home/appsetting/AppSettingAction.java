/*
 * Defines the actions the settings screen dispatches: a setting change carrying the changed item,
 * cache clearing, logout, and opening the market, which carries an activity. The two parameterless
 * actions are told apart only by their type.
 */
package com.cyvovel.wolf.home.appsetting;

import android.app.Activity;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;

public class AppSettingAction extends Action {
    public static class ChangeSettingAction extends AppSettingAction {
        /**
         * Holds the same item object the row views mutate, not a snapshot of it.
         */
        private AppSettingItem setting;

        public ChangeSettingAction(AppSettingItem setting) {
            this.setting = setting;
        }

        public AppSettingItem getSetting() {
            return setting;
        }
    }

    public static class ClearCacheAction extends AppSettingAction {
    }

    public static class LogoutAction extends AppSettingAction {
    }

    public static class OpenMarketAction extends AppSettingAction {
        private Activity activity;

        public OpenMarketAction(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }
}
