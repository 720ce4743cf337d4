/*
 * Wraps the Android runtime permission check for microphone and camera around one method, check.
 * It tests the app context and, when asked to and the top of BaseApp's stack is an Activity,
 * starts the system request there. The answer to a request comes later, so every call returns the
 * permission state at the moment of the call.
 */
package com.cyvovel.wolf.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyvovel.ark.app.BaseApp;

/**
 * Checks the microphone and camera runtime permissions; with request set, asks the top activity
 * for a permission that is not granted yet.
 */
public class ConsentChecker {

    public static boolean checkAudioPermission(boolean request) {
        return check(request, false);
    }

    public static boolean checkCameraPermission(boolean request) {
        return check(request, true);
    }

    /**
     * Camera permission.
     */
    public static boolean check(boolean request) {
        return check(request, true);
    }

    /**
     * Camera permission if camera is true, else microphone permission.
     */
    public static boolean check(boolean request, boolean camera) {
        String permission = camera ? Manifest.permission.CAMERA : Manifest.permission.RECORD_AUDIO;
        if (ContextCompat.checkSelfPermission(BaseApp.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request) {
            // Requests need an Activity; when the top context is not one, nothing is asked and
            // false is still returned.
            Context top = BaseApp.gStack.topContext();
            if (top instanceof Activity) {
                // Request code 2 is used for camera and 1 for microphone; the top activity's
                // permission result callback gets the same code back.
                ActivityCompat.requestPermissions((Activity) top, new String[]{permission}, camera ? 2 : 1);
            }
        }
        return false;
    }

    /**
     * True if every asked-for permission is granted; asks for none.
     */
    public static boolean hasPermissions(boolean audio, boolean camera) {
        // check runs with request false, and a false flag skips its check entirely: audio true,
        // camera false and a granted microphone give true.
        return (!audio || check(false, false)) && (!camera || check(false, true));
    }
}
