/*
 * Receives the reconnect hide event from the event bus on the main thread, records the request and
 * its activity, then notifies the dialog through emitStoreChange.
 */
package com.cyvovel.wolf.game.dialog.reconnect;

import android.app.Activity;

import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReconnectPresenter extends Store {
    private boolean hideRequested = false;
    /**
     * Null until the first hide event arrives.
     */
    private WeakReference<Activity> activityRef;


    public ReconnectPresenter(WeakReference<StoreView> emitter) {
        super(emitter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAction(ReconnectEvent.HideEvent event) {
        // The activity reference is stored before emitting, so onStoreChanged finds it set.
        hideRequested = true;
        activityRef = new WeakReference<>(event.getActivity());
        emitStoreChange();
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    /**
     * Returns true once per hide request and then resets, so each request triggers one dismissal.
     */
    public boolean consumeHideFlag() {
        boolean hide = hideRequested;
        if (hideRequested) {
            hideRequested = false;
        }
        return hide;
    }
}
