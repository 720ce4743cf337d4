/*
 * Handles options menu selections for an Activity, treating the home (up) item as a back press and
 * reporting every other item as unhandled.
 */
package com.cyvovel.ark.util;

import android.app.Activity;
import android.view.MenuItem;

import com.cyvovel.ark.ArkUtils;

public class OptionsMenuHandler {
    private Activity activity;

    public OptionsMenuHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    activity.onBackPressed();
                } catch (Exception e) {
                    ArkUtils.crashIfDebug(e, "onOptionsItemSelected crashed");
                    activity.finish();
                }
                handled = true;
                break;
            default:
        }
        return handled;
    }
}
