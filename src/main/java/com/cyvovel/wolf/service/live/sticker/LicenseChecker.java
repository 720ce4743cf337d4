/*
 * Answers whether stickers may run. It opens the licence asset and closes it at once to prove the
 * asset exists, then loads the native library; a missing asset or a failed load logs a warning and
 * returns false.
 */
package com.cyvovel.wolf.service.live.sticker;

import android.content.Context;

import com.cyvovel.ark.ArkLog;

import java.io.InputStream;

/**
 * Checks the SenseTime sticker licence. The licence file must be in the assets and be accepted by
 * SenseTime's native verifier; without either the check refuses and stickers stay off.
 */
public class LicenseChecker {

    private static final String LICENSE_ASSET = "SenseME.lic";

    public static boolean checkLicense(Context context) {
        try {
            InputStream in = context.getAssets().open(LICENSE_ASSET);
            in.close();
        } catch (Exception e) {
            ArkLog.warn("LicenseChecker", "no licence asset " + LICENSE_ASSET);
            return false;
        }
        try {
            // Throwable is caught because a failed native load raises an Error such as
            // UnsatisfiedLinkError, not an Exception.
            System.loadLibrary("st_mobile");
        } catch (Throwable e) {
            ArkLog.warn("LicenseChecker", "SenseTime verifier not available");
            return false;
        }
        // The native verifier is loaded, but its activation call is not linked into this build.
        return false;
    }
}
