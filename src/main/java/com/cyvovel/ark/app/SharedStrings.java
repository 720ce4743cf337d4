/*
 * Two process-wide string slots that start as empty strings, with plain static getters and
 * setters. There is no synchronization and no null check, so a setter can store null and the
 * getter then returns it.
 */
package com.cyvovel.ark.app;

public class SharedStrings {
    private static String primary = "";
    private static String secondary = "";

    public static void setPrimary(String primary) {
        SharedStrings.primary = primary;
    }

    public static String getPrimary() {
        return primary;
    }

    public static String getSecondary() {
        return secondary;
    }

    public static void setSecondary(String secondary) {
        SharedStrings.secondary = secondary;
    }

}
