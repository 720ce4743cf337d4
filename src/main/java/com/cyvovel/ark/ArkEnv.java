/*
 * appDirName copies AppState.dirName at class load; later changes to dirName never reach it.
 */
package com.cyvovel.ark;

import android.content.Context;

/**
 * Older names for {@link AppState#application} and {@link AppState#dirName}; AppState.init sets
 * them.
 */
public class ArkEnv {
    public static Context context;
    public static String appDirName = AppState.dirName;
}
