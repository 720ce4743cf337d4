/*
 * Binds one user id to the SurfaceView that renders it, with an enabled flag and a listener
 * carrying start and stop render callbacks. All fields are plain settable state; nothing here
 * links them or checks the uid against the view.
 */
package com.cyvovel.wolf.service.live.api;

import android.view.SurfaceView;

public class RenderChannel {

    private SurfaceView view;
    private long uid;
    private boolean enabled;
    private RenderListener listener;


    public SurfaceView getView() {
        return view;
    }

    public void setView(SurfaceView view) {
        this.view = view;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public RenderListener getListener() {
        return listener;
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    public interface RenderListener {
        void onRenderStart();
        void onRenderStop();
    }
}
