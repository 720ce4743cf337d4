/*
 * Shows a channel's overlay views on a timer and hides them again when rendering starts.
 * scheduleHide clears queued work and hides both views. It then queues one task that makes the
 * preview view visible after 3000 ms and one that makes the remote view visible after 10000 ms;
 * each task first hides whichever view was last shown. Render callbacks post onto the main-looper
 * handler: a start cancels and hides, and a stop that follows a start restarts the timers.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AutoHideMask implements RenderChannel.RenderListener {

    private WeakReference<View> previewView;
    private WeakReference<View> remoteView;

    /**
     * Last view a queued task made visible; the next task hides it before showing its own view.
     */
    private WeakReference<View> currentView;

    private Handler handler = new Handler(Looper.getMainLooper());
    private List<Runnable> pendingTasks = new ArrayList<>();

    private boolean shouldShow = false;

    public void setCurrentView(View view) {
        this.previewView = new WeakReference<>(view);
    }

    public void setRemoteView(View maskView) {
        this.remoteView = new WeakReference<>(maskView);
    }

    public void cancelPending() {
        removePendingTasks();
        hideView(previewView);
        hideView(remoteView);
    }

    public void scheduleHide() {
        cancelPending();
        schedule(previewView, 3000);
        schedule(remoteView, 10000);
    }

    @Override
    public void onRenderStart() {
        this.shouldShow = true;
        postRefresh();
    }

    @Override
    public void onRenderStop() {
        // Only a stop that follows a start reschedules; a second stop in a row does nothing, since
        // the flag is reset below.
        if (shouldShow) {
            // Posted like the start's cancel, so it runs on the main looper after that cancel.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scheduleHide();
                }
            });
        }
        shouldShow = false;
    }

    private void postRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                removePendingTasks();
                cancelPending();
            }
        });
    }

    private void schedule(WeakReference<View> view, int delay) {
        HideTask task = new HideTask(view);
        pendingTasks.add(task);
        handler.postDelayed(task, delay);
    }

    private class HideTask implements Runnable {

        private WeakReference<View> view;
        public HideTask(WeakReference<View> view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Removing itself keeps pendingTasks limited to tasks still queued on the handler.
            pendingTasks.remove(this);
            showView(view);
        }
    }

    private void showView(WeakReference<View> view) {
        // At 3000 ms the preview view appears. At 10000 ms it is hidden and the remote view
        // appears; with no remote view set, nothing is left visible.
        hideView(currentView);
        currentView = view;
        if (view != null && view.get() != null) {
            view.get().setVisibility(View.VISIBLE);
        }
    }

    private void hideView(WeakReference<View> view) {
        if (view != null && view.get() != null) {
            view.get().setVisibility(View.GONE);
        }
    }

    private void removePendingTasks() {
        for (Runnable pendingTask : pendingTasks) {
            handler.removeCallbacks(pendingTask);
        }
        pendingTasks.clear();
    }
}
