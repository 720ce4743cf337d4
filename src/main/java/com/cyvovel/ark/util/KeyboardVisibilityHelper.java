/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * visible window frame on every global layout pass. A change of state flips keyboardOpened and
 * notifies each registered KeyboardListener in order, skipping null entries. Further layouts in
 * the same state send nothing.
 */
package com.cyvovel.ark.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvovel.ark.log.Logger;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<KeyboardListener> listeners = new LinkedList<>();

    private final View rootView;

    /**
     * Largest root height seen so far; a close is reported only when the root is back at this
     * height.
     */
    private int maxRootHeight;

    private int keyboardHeight;

    private boolean keyboardOpened;


    public KeyboardVisibilityHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * @param activityRootView Layout of activity
     * @param initKeyboardShown Initial keyboard state
     */
    public KeyboardVisibilityHelper(View activityRootView, boolean initKeyboardShown) {
        rootView = activityRootView;
        // Pass true when the keyboard is already showing, so the first layout does not report an
        // opening.
        keyboardOpened = initKeyboardShown;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the area of the window that is still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        // Pixels of the root that the visible frame does not cover. For example, a root of 1920
        // with frame top 72 and bottom 1100 gives 1920 - 1028 = 892, which is above 100 and counts
        // as open.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        maxRootHeight = Math.max(rootView.getRootView().getHeight(), maxRootHeight);

        Logger.verbose("SoftKeyboardStateHelper", " rooHeight = " + rootView.getRootView().getHeight() + " bottom = " + r.bottom + " r.top = " + r.top);
        Logger.verbose("SoftKeyboardStateHelper", " isSoftKeyboardOpened = " + keyboardOpened  + " heightDiff = " + heightDiff);

        if (!keyboardOpened && heightDiff > 100) {
            keyboardOpened = true;

            notifyOpened(heightDiff);
        } else if (keyboardOpened && heightDiff < 100 && maxRootHeight == rootView.getRootView().getHeight() ) {
            keyboardOpened = false;
            notifyClosed();
        }
    }

    /**
     * Add new listener
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyOpened(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;

        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardOpened(keyboardHeight);
            }
        }
    }

    private void notifyClosed() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }


    /**
     * Keyboard callbacks
     */
    public interface KeyboardListener {
        /**
         * Notify about keyboard closing
         */
        void onKeyboardClosed();

        /**
         * Notify about keyboard opening
         * @param keyboardHeight Height of the keyboard
         */
        void onKeyboardOpened(int keyboardHeight);
    }
}
