/*
 * Checks the one-way loop between a screen and its store. The activity dispatches a Ping, and
 * CounterStore's subscriber counts it and emits a change. The activity's onStoreChanged then
 * copies the count into shown. The subscriber runs in ThreadMode.MAIN, so the main looper must be
 * idled before the result can be seen.
 */
package com.cyvovel.ark.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/**
 * The screens' data flow: an action the view dispatches reaches its store, and the store's change
 * reaches the view.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    public static class Ping extends Action {
    }

    public static class CounterStore extends Store {
        int count;

        public CounterStore(WeakReference<StoreView> view) {
            super(view);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPing(Ping ping) {
            count++;
            emitStoreChange();
        }
    }

    public static class CounterActivity extends BaseActivity<CounterStore> {
        /**
         * Starts at -1 so that a reading of 1 can only have come from onStoreChanged after the
         * store counted the Ping.
         */
        int shown = -1;

        @Override
        public Store createStore(WeakReference<StoreView> view) {
            return new CounterStore(view);
        }

        @Override
        public void onStoreChanged() {
            // presenter is the store this activity built in createStore; it reads the count the
            // store has just raised.
            shown = presenter.count;
        }
    }

    @Test
    public void dispatchedActionReachesStoreAndChangeReachesView() {
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class).setup().get();

        activity.dispatchAction(new Ping());
        // Runs the main-thread delivery of the Ping and of the change it emits, both needed before
        // shown is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.shown);
    }
}
