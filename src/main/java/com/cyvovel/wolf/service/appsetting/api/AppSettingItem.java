/*
 * Contract for one setting group whose options share a bit mask within the stored feature flags.
 */
package com.cyvovel.wolf.service.appsetting.api;

import java.util.List;

public interface AppSettingItem {
    String getName();

    List<SettingValue> getItems();

    boolean isEnabled();

    public boolean hasFlag(int mark);

    void setEnabled(boolean enabled);

    void addFlag(int flag);

    int getMask();
}
