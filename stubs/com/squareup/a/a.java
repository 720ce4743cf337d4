/*
 * Stands in for com.squareup.a.a, the obfuscated name of LeakCanary 1.5.4's
 * com.squareup.leakcanary.LeakCanary. Thin adapter: hands both calls on to the real
 * LeakCanary (com.squareup.leakcanary:leakcanary-android:1.5.4).
 */
package com.squareup.a;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public final class a {

    private a() {
    }

    /** LeakCanary.isInAnalyzerProcess: true in the process where LeakCanary analyses heap dumps. */
    public static boolean a(Context context) {
        return LeakCanary.isInAnalyzerProcess(context);
    }

    /** LeakCanary.install: watches destroyed activities for leaks. */
    public static RefWatcher a(Application application) {
        return LeakCanary.install(application);
    }
}
