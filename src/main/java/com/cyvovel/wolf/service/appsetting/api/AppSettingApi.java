/*
 * Public face of the settings service: feature queries, the setting groups and the permission-hint
 * flow.
 */
package com.cyvovel.wolf.service.appsetting.api;

import java.util.ArrayList;

public interface AppSettingApi {
    boolean isTestGame();
    boolean isOpenRoomMusic();
    ArrayList<AppSettingItem> getSettings();
    boolean isShowPermissionHint();
    void setPermissionHintAndInit();
}
