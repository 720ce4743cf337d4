/*
 * Hooks the app calls to start push setup and track activity visibility.
 */
package com.cyvovel.wolf.service.push.events;

import android.app.Activity;

public interface PushLifecycleListener {
    void firstInstallInit();
    void onActivityStarted(Activity activity);
    void onActivityStop(Activity activity);
}
