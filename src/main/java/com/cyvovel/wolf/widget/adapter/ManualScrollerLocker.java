/*
 * Keeps one locked flag driven by two inputs: the caller passes touch events to onTouchEvent and
 * scroll-state changes to onScrollStateChanged. Any drag sets the lock, which clears when a
 * gesture ends, or scrolling settles, with the list unable to scroll further down.
 */
package com.cyvovel.wolf.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Locks a list's auto-scroll once the user drags it, and unlocks when the list comes to rest at its
 * last row again (then tells the unlock listener).
 */
public class ManualScrollerLocker implements ListLocker {

    private boolean locked = false;
    private OnUnlockListener unlockListener;

    @Override
    public boolean isScrollLocked() {
        return locked;
    }

    @Override
    public void setUnlockListener(OnUnlockListener listener) {
        this.unlockListener = listener;
    }

    /**
     * Watches a touch on the list. Returns true when the gesture ends with the list at its
     * bottom, i.e. the caller should jump to the last row.
     */
    public boolean onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Every move event locks, even in a drag that ends at the bottom; the up event
                // then clears it.
                locked = true;
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This path clears the lock without calling the unlock listener; the caller acts
                // on the true result instead.
                if (locked && !recyclerView.canScrollVertically(1)) {
                    locked = false;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false once the list cannot move further down, so a fling that
        // settles at the bottom unlocks here.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && locked
                && !recyclerView.canScrollVertically(1)) {
            locked = false;
            if (unlockListener != null) {
                unlockListener.onUnlock();
            }
        }
    }

    @Override
    public void release() {
        locked = false;
        // Dropping the listener stops callbacks after release.
        unlockListener = null;
    }
}
