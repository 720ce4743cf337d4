/*
 * Callback receiving whether the soft keyboard is now judged shown.
 */
package com.cyvovel.ark.ui;

public interface KeyboardStateListener {
    void onKeyboardVisibilityChanged(boolean shown);
}
