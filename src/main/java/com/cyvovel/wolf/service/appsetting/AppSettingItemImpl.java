/*
 * Models one setting group whose options are bits in a single int stored under one preference key,
 * shared by every item. setItems ORs the option values into mask. The enable, flag and query
 * methods then test or rewrite that stored int through ConfigStore, committing each write, so
 * groups only touch their own bits.
 */
package com.cyvovel.wolf.service.appsetting;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.service.appsetting.api.AppSettingItem;
import com.cyvovel.wolf.service.appsetting.api.SettingValue;

import java.util.List;

public class AppSettingItemImpl implements AppSettingItem {
    private static final String PREF_KEY_FEATURES = "appsetting_feature";
    private String name;
    private List<SettingValue> items;
    /**
     * OR of every option value passed to setItems; it stays 0 until setItems runs.
     */
    private int mask;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public List<SettingValue> getItems() {
        return items;
    }

    public void setItems(List<SettingValue> items) {
        this.items = items;
        // Bits accumulate without reset, so a second call keeps the first list's bits; a null list
        // throws NullPointerException.
        for (SettingValue value : this.items) {
            mask |= value.getValue();
        }
    }

    @Override
    public boolean isEnabled() {
        // True only when every mask bit is stored; with mask 0 it is always true.
        return (getFeatureFlags() & mask) == mask;
    }

    @Override
    public boolean hasFlag(int mask) {
        // The parameter shadows the field, so this tests the given bits, not the group's own mask.
        return (getFeatureFlags() & mask) == mask;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // Read-modify-write of the shared int: enabling sets all mask bits and disabling
            // clears them, leaving other groups' bits as stored.
            ConfigStore.getInstance(BaseApp.gContext).putIntCommit(PREF_KEY_FEATURES, getFeatureFlags() | mask);
        } else {
            ConfigStore.getInstance(BaseApp.gContext).putIntCommit(PREF_KEY_FEATURES, getFeatureFlags() & ~mask);
        }
    }

    @Override
    public void addFlag(int flag) {
        int flags = getFeatureFlags();
        // Clears the whole group before setting flag, so one option replaces another: stored 28
        // with mask 17 and flag 1 gives 28 & ~17 = 12, then 12 | 1 = 13.
        flags &= ~mask;
        flags |= flag;
        ConfigStore.getInstance(BaseApp.gContext).putIntCommit(PREF_KEY_FEATURES, flags);
    }

    public static int getFeatureFlags() {
        ConfigStore.getInstance(BaseApp.gContext).getInt(PREF_KEY_FEATURES, 0);
        // Returns 0 when nothing has been stored yet.
        return ConfigStore.getInstance(BaseApp.gContext).getInt(PREF_KEY_FEATURES, 0);
    }

    @Override
    public int getMask() {
        return mask;
    }
}
