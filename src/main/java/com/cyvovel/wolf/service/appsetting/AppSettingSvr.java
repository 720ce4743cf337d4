/*
 * Service that builds the setting groups at start and applies defaults for debug and international
 * builds. It answers feature queries by testing fixed bits of the shared flag int from
 * AppSettingItemImpl. onStart must run first, because getSetting and enableFeatures search
 * mSettings, which initSettings fills. A permission-hint flag is also kept in memory; it is loaded
 * from ConfigStore at start and written back whenever it is cleared.
 */
package com.cyvovel.wolf.service.appsetting;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.service.appsetting.api.AppSettingApi;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;
import com.cyvovel.wolf.service.appsetting.api.SettingValue;
import com.cyvovel.wolf.service.location.api.LocationApi;
import com.cyvovel.wolf.service.push.events.PushLifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSettingSvr extends BaseService implements AppSettingApi{
    /**
     * Filled by initSettings in HashMap iteration order, so the list order does not follow the
     * order of the put calls.
     */
    private ArrayList<AppSettingItem> mSettings = new ArrayList<>();

    private static final String SHOW_PERMISSION_HINT_TAG = "ShowPermissionHintTag";
    private boolean mShowPermissionHint = true;

    @Override
    public void onStart(Service... services) {
        super.onStart(services);
        initSettings();
        // configureLogLevel reads bit 4 before enableMoreLogIfNeeded sets it, so in a debug build
        // the level follows the flags as stored before this start.
        configureLogLevel();
        enableRoomMusicIfNeeded();
        enableMoreLogIfNeeded();

        // Defaults to true when the key was never written.
        mShowPermissionHint = ConfigStore.getInstance(BaseApp.gContext).getBoolean(SHOW_PERMISSION_HINT_TAG, true);
    }

    //region for api

    public boolean isMoreLogEnable() {
        // Bits 1, 2, 4 and 8 back isDebugServer, isTestGame, this method and isOpenRoomMusic; the
        // first two also require a debug build, so they are false otherwise whatever is stored.
        return (AppSettingItemImpl.getFeatureFlags() & 4) == 4;
    }

    @Override
    public boolean isTestGame() {
        return AppState.isDebug() && (AppSettingItemImpl.getFeatureFlags() & 2) == 2;
    }

    public boolean isDebugServer() {
        return AppState.isDebug() && (AppSettingItemImpl.getFeatureFlags() & 1) == 1;
    }

    @Override
    public boolean isOpenRoomMusic() {
        return (AppSettingItemImpl.getFeatureFlags() & 8) == 8;
    }

    @Override
    public ArrayList<AppSettingItem> getSettings() {
        return mSettings;
    }

    @Override
    public boolean isShowPermissionHint() {
        // Returns true only for international builds while the flag is set; in any other build the
        // first call clears and commits the flag, and later calls return false without writing.
        if (AppState.isInternational() && mShowPermissionHint) {
            return true;
        } else if (mShowPermissionHint) {
            mShowPermissionHint = false;
            ConfigStore.getInstance(BaseApp.gContext).putBooleanCommit(SHOW_PERMISSION_HINT_TAG, mShowPermissionHint);
        }
        return false;
    }

    @Override
    public void setPermissionHintAndInit() {
        mShowPermissionHint = false;
        // The in-memory flag is cleared before the push and location setup runs, and the cleared
        // value is committed afterwards.
        ServiceLocator.getService(PushLifecycleListener.class).firstInstallInit();
        ServiceLocator.getService(LocationApi.class).initBaiduLBS();
        ConfigStore.getInstance(BaseApp.gContext).putBooleanCommit(SHOW_PERMISSION_HINT_TAG, mShowPermissionHint);
    }
    //endregion

    public AppSettingItem getSetting(int key) {
        // Returns the first item whose mask contains every bit of key, or null; a key of 0 matches
        // whichever item comes first.
        for (AppSettingItem item : mSettings) {
            if ((item.getMask() & key) == key) {
                return item;
            }
        }
        return null;
    }

    //region private
    private void initSettings() {
        HashMap<String, List<SettingValue>> settingsMap = new HashMap<>();

        // each entry's value is a bit of the stored feature flags
        if (AppState.isDebug()) {
            // Debug builds only: the environment group's values 0, 16 and 1 give it mask 17, and
            // the 0 entry adds no bit.
            settingsMap.put("环境设置", toSettingList(
                    new SettingEntry(0, "正式"),
                    new SettingEntry(16, "预发布"),
                    new SettingEntry(1, "测试")
            ));

            int testMask = 2;
            settingsMap.put("游戏测试", toSettingList(new SettingEntry(testMask, "")));

            int logMask = 4;
            settingsMap.put("更多日志", toSettingList(new SettingEntry(logMask, "")));
        }

        int roomMusic = 8;
        // The room-music group is the only one built in every build type.
        settingsMap.put("房间音效开关", toSettingList(new SettingEntry(roomMusic, "")));

        // Each map entry becomes one AppSettingItemImpl whose mask is the OR of that entry's
        // values.
        for (Map.Entry<String, List<SettingValue>> entry : settingsMap.entrySet()) {
            AppSettingItemImpl item = new AppSettingItemImpl();
            item.setName(entry.getKey());
            item.setItems(entry.getValue());
            mSettings.add(item);
        }
    }

    private ArrayList<SettingValue> toSettingList(SettingValue... args) {
        ArrayList<SettingValue> list = new ArrayList<>();
        for (SettingValue value : args) {
            list.add(value);
        }
        return list;
    }

    //国际版默认开启房间音效
    private void enableRoomMusicIfNeeded() {
        // Runs on every start, so in international builds bit 8 is set again even after a user
        // turned it off.
        if (AppState.isInternational()) {
            ArrayList<Integer> ints = new ArrayList<>();
            ints.add(8);
            enableFeatures(ints);
        }
    }

    //开发模式默认开启详细日志
    private void enableMoreLogIfNeeded() {
        if (AppState.isDebug()) {
            ArrayList<Integer> ints = new ArrayList<>();
            ints.add(4);
            enableFeatures(ints);
        }
    }

    private void enableFeatures(List<Integer> markList) {
        for (Integer mark : markList) {
            // A mark matching no group is skipped; the cast holds because initSettings adds only
            // AppSettingItemImpl objects.
            AppSettingItemImpl setting = (AppSettingItemImpl) getSetting(mark);
            if (setting != null) {
                setting.setEnabled(true);
            }
        }
    }

    private void configureLogLevel() {
        if(AppState.isDebug()){
            // Only debug builds change Logger.minLevel, setting 2 when bit 4 is stored and 4
            // otherwise; other builds leave it untouched.
            if(isMoreLogEnable()){
                Logger.info(this,"more log enable");
                Logger.minLevel = 2;
            }else{
                Logger.minLevel = 4;
            }
        }
    }
    //endregion
}
