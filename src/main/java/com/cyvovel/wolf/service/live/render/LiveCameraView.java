/*
 * GL camera surface that owns a CameraDisplay and ties its lifecycle to window attachment instead
 * of external resume and pause calls. Attaching to a window registers the view with the sticker
 * manager, starts the camera and resumes GL rendering. Detaching pauses rendering and releases the
 * camera. The detached flag is never cleared, so a later re-attach neither restarts the camera nor
 * re-registers the view, and a fresh view is needed instead.
 */
package com.cyvovel.wolf.service.live.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.service.live.api.StickerManager;
import com.cyvovel.wolf.service.live.render.camera.CameraDisplay;
import com.cyvovel.wolf.service.live.sticker.StickerCache;

import java.util.List;

public class LiveCameraView extends GLSurfaceView {

    private Handler handler = new Handler();
    private StickerCache processor;
    private CameraDisplay cameraDisplay;
    private StickerManager stickerManager;
    private List<String> stickerNames = null;
    /**
     * Set once by detach(); it keeps the camera release to a single run.
     */
    private boolean detached = false;

    public LiveCameraView(Context context) {
        super(context);
        init();
    }

    private void init() {
        processor = new StickerCache(BaseApp.getContext());
        cameraDisplay = new CameraDisplay(BaseApp.getContext(), null, this);
        cameraDisplay.setHandler(handler);
        cameraDisplay.setEnabled(true);
        cameraDisplay.setFpsListener(new CameraDisplay.FpsListener() {
            @Override
            public void onFpsChanged(int i) {
                ArkLog.debugFormat(this, "onFpsChanged %d", i);
            }
        });
    }

    /**
     * Must be called before the view is attached to a window, because onAttachedToWindow uses
     * stickerManager without a null check.
     */
    public void setStickerManager(StickerManager stickerManager) {
        stickerManager.attachView(this);
        this.stickerManager = stickerManager;
    }

    @Override
    public void onResume() {
        // override to prevent automatically onResume
    }

    @Override
    public void onPause() {
        // override to prevent automatically onPause
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!detached) {
            stickerManager.attachView(this);
            cameraDisplay.start();
            super.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Rendering is paused before detach() releases the camera underneath it.
        super.onPause();
        detach();
        super.onDetachedFromWindow();
    }

    public void detach() {
        if (!detached) {
            // Clears the manager's reference so its getValidView stops returning this view.
            stickerManager.attachView(null);
            detached = true;
            cameraDisplay.release();
        }
    }

    public boolean isDetached() {
        return detached;
    }

    public CameraDisplay getCameraDisplay() {
        return cameraDisplay;
    }
}
