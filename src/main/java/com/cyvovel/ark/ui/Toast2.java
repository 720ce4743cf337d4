/*
 * Every overload ends in show(String), which makes the toast on the main thread directly or hands
 * a runnable to BaseApp.runOnMainThread. The int and format overloads only turn their arguments
 * into text first.
 */
package com.cyvovel.ark.ui;

import android.os.Looper;
import android.widget.Toast;

import com.cyvovel.ark.app.BaseApp;

/**
 * Short toasts on the application context. They may be called from any thread: off the main
 * thread the toast is posted to it.
 */
public class Toast2 {

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // text is final so the posted runnable can read it later. The toast appears after the
            // main thread finishes its current work.
            BaseApp.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApp.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        show(BaseApp.readString(resId));
    }

    /**
     * The text is a String.format pattern; show(String) alone shows its text unformatted.
     */
    public static void show(String format, Object... args) {
        show(String.format(format, args));
    }

    public static void showFormat(String format, Object... args) {
        show(String.format(format, args));
    }
}
