/*
 * Implements sticker selection on top of a LiveCameraView and forwards its camera frames to the
 * RTC engine. init() checks the license, then in a posted task copies face models and loads
 * sticker zip names and thumbnails while holding a lock. createCameraView() takes the same lock,
 * so a view cannot be built while that loading is running. The selected index lives in the default
 * ConfigStore, so it is reapplied to each new view. Every call that touches the display goes
 * through getValidView(), which yields null for a missing or detached view.
 */
package com.cyvovel.wolf.service.live.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.service.live.api.RtcEngine2;
import com.cyvovel.wolf.service.live.api.StickerManager;
import com.cyvovel.wolf.service.live.render.camera.CameraDisplay;
import com.cyvovel.wolf.service.live.gl.Rotation;
import com.cyvovel.wolf.service.live.sticker.LicenseChecker;
import com.cyvovel.wolf.service.live.sticker.StickerAssets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StMobileStickerManager implements StickerManager {

    private RtcEngine2 engine;
    private LiveCameraView cameraView;
    private List<String> stickerNames = null;
    private List<Bitmap> stickerBitmaps = null;
    private StickerListener stickerListener;
    private boolean licensed = false;

    private Map<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Guards the asset copy and sticker loading in init() against concurrent createCameraView()
     * calls.
     */
    private Object lock = new Object();

    public StMobileStickerManager(RtcEngine2 engine) {
        this.engine = engine;
    }

    public void init() {
        licensed = LicenseChecker.checkLicense(getContext());
        if (!licensed) {
            ArkLog.error(this, "checkLicense error");
        }
        // Until this task runs, stickerNames and stickerBitmaps stay null, and selectSticker
        // treats every id as out of range.
        ServiceLocator.postTask(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    StickerAssets.copyFaceModels(getContext());
                    loadStickers();
                }

            }
        });
    }

    private void loadStickers() {
        stickerNames = StickerAssets.getAvailableZips(getContext());
        stickerBitmaps = StickerAssets.getThumbnails(getContext());
    }

    private Context getContext() {
        return BaseApp.getContext();
    }

    public LiveCameraView createCameraView() {
        synchronized (lock) {
            LiveCameraView local = new LiveCameraView(BaseApp.getContext());
            local.getCameraDisplay().setFrameListener(new FrameCallback());
            local.getCameraDisplay().setStickerListener(stickerListener);
            // Attaches the new view to this manager, so the selectSticker call below reaches it
            // through getValidView.
            local.setStickerManager(this);
            // Reapplies the stored index to the new view; -1 means none was ever saved, e.g. a
            // stored 2 selects stickerNames.get(2).
            int idx = getSelectedSticker();
            if (idx != -1) {
                selectSticker(idx);
            }
            return local;
        }
    }

    public boolean isLicensed() {
        return licensed;
    }

    @Override
    public List<Bitmap> getStickerBitmaps() {
        return stickerBitmaps;
    }

    @Override
    public void selectSticker(int id) {
        LiveCameraView view = getValidView();
        if (view != null) {
            // The id is saved before the range check, so an out-of-range id is persisted as well;
            // with no valid view nothing is saved.
            saveStickerIndex(id);
            // Example: with 3 loaded names, id 2 shows the third sticker, while id 3, id -1 or a
            // null list disables and hides stickers.
            if (stickerNames != null && stickerNames.size() > id && id >= 0) {
                setStickerEnabled(true);
                view.getCameraDisplay().setStickerVisible(true);
                view.getCameraDisplay().setSticker(stickerNames.get(id));
            } else {
                setStickerEnabled(false);
                view.getCameraDisplay().setStickerVisible(false);
                view.getCameraDisplay().setSticker((String) null);
            }
        }
    }

    public void setStickerEnabled(boolean enabled) {
        LiveCameraView view = getValidView();
        if (view != null) {
            view.getCameraDisplay().setStickerEnabled(enabled);
        }
    }

    private void saveStickerIndex(int id) {
        ConfigStore.getDefault().putInt2("Live_Sticker_Index", id);
    }

    @Override
    public int getSelectedSticker() {
        return ConfigStore.getDefault().getInt("Live_Sticker_Index", -1);
    }

    @Override
    public void attachView(SurfaceView view) {
        // Only a LiveCameraView or null may be passed, because of the cast; detach passes null to
        // clear the attachment.
        cameraView = (LiveCameraView) view;
    }

    @Override
    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Override
    public boolean isReady() {
        LiveCameraView view = getValidView();
        return view != null ? view.getCameraDisplay().isReady() : false;
    }

    // Returns the attached view, or null when none is attached or it has already been detached.
    private LiveCameraView getValidView() {
        LiveCameraView view = null;
        if (cameraView != null && cameraView.getCameraDisplay() != null) {
            // A detached view has already released its camera, so it is logged and treated as
            // absent.
            if (cameraView.isDetached()) {
                ArkLog.warn("STMobileProcessor", "mCurrentVideoView isDetroyed");
            } else {
                view = cameraView;
            }
        }
        return view;
    }

    /**
     * Pushes each camera frame into the engine, passing the row stride as width and the rotation
     * in degrees.
     */
    private class FrameCallback implements CameraDisplay.FrameListener {
        @Override
        public void onFrame(byte[] data, int stride, int h, long timestamp, Rotation rotation) {
            engine.deliverVideoFrame(data, stride, h, rotation.getDegrees(), timestamp);
        }
    }

}
