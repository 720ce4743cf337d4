/*
 * One option of a setting group: its bit value and its label.
 */
package com.cyvovel.wolf.service.appsetting.api;

public interface SettingValue {
    int getValue();

    String getLabel();
}
