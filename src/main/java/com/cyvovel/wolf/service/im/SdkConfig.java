/*
 * Chooses the IM SDK app id and account type by build type: Product builds get the first value,
 * every other build type gets the second.
 */
package com.cyvovel.wolf.service.im;

import com.cyvovel.ark.AppState;

public class SdkConfig {

    /**
     * 正式环境使用正式账号，其他环境使用测试账号
     */

    public static int appId() {
        return AppState.getBuildType() == AppState.BuildType.Product ?
                1400028930 : 1400028687;
    }

    public static int accountType() {
        return AppState.getBuildType() == AppState.BuildType.Product ?
                12155 : 11972;
    }
}
