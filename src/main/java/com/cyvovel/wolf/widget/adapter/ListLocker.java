/*
 * Reports whether auto-scroll is held, and tells an OnUnlockListener when the hold ends.
 */
package com.cyvovel.wolf.widget.adapter;

/**
 * Holds a list's auto-scroll while the user is reading older rows.
 */
public interface ListLocker {

    interface OnUnlockListener {
        void onUnlock();
    }

    boolean isScrollLocked();

    void setUnlockListener(OnUnlockListener listener);

    void release();
}
