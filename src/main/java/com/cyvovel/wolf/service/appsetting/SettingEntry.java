/*
 * Immutable pair of an int bit value and a display label, used as one option in a setting group's
 * list.
 */
package com.cyvovel.wolf.service.appsetting;

import com.cyvovel.wolf.service.appsetting.api.SettingValue;

public class SettingEntry implements SettingValue {
    private int value;
    private String label;

    public SettingEntry(int value, String label){
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
