/*
 * Opens the front camera at a fixed 640x480 NV21 size and receives every preview frame into one
 * reused buffer. onPreviewFrame marks the display ready, forwards the frame when enabled, updates
 * the frame-rate count and asks the GLSurfaceView to redraw, while the renderer only clears the
 * surface. start and release are synchronized and work as a pair: start does nothing while a
 * camera is open, and release clears every camera resource so that start can run again.
 */
package com.cyvovel.wolf.service.live.render.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.service.live.api.FrameSettings;
import com.cyvovel.wolf.service.live.api.StickerManager;
import com.cyvovel.wolf.service.live.gl.Rotation;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the front camera for a LiveCameraView and hands each NV21 preview frame to the FrameListener
 * (which sends it to the live engine). Stickers are drawn by SenseTime's renderer, which only runs
 * with a valid licence; without it the sticker settings are kept and frames pass unchanged.
 */
public class CameraDisplay implements GLSurfaceView.Renderer, Camera.PreviewCallback {

    /**
     * The fixed size is used for the camera parameters, the callback buffer and every listener
     * report.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Context context;
    private final GLSurfaceView glSurfaceView;
    private final PreviewSizeListener previewSizeListener;
    private Handler handler;
    /**
     * Gates only the FrameListener; while false, frames are still counted and renders are still
     * requested.
     */
    private boolean enabled;
    private FpsListener fpsListener;
    private FrameListener frameListener;
    private StickerManager.StickerListener stickerListener;

    private Camera camera;
    private SurfaceTexture surfaceTexture;
    /**
     * Written on the camera callback path and read through isReady, hence volatile; it is true
     * only once a frame has arrived since the last release.
     */
    private volatile boolean ready;
    private String sticker;
    private boolean stickerVisible;
    private boolean stickerEnabled;

    /**
     * Counts frames seen since fpsStart; countFrame turns them into a rate once a full second has
     * passed.
     */
    private int frameCount;
    private long fpsStart;

    public CameraDisplay(Context context, PreviewSizeListener previewSizeListener, GLSurfaceView glSurfaceView) {
        this.context = context;
        this.previewSizeListener = previewSizeListener;
        this.glSurfaceView = glSurfaceView;
        // Sets up a GLES 2 context with on-demand rendering, so onDrawFrame runs only when
        // requestRender is called, which onPreviewFrame does once per frame.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFpsListener(FpsListener fpsListener) {
        this.fpsListener = fpsListener;
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void setStickerListener(StickerManager.StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }

    public void setStickerVisible(boolean visible) {
        this.stickerVisible = visible;
    }

    public void setStickerEnabled(boolean enabled) {
        this.stickerEnabled = enabled;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Opens the front camera and starts the preview. Failures are logged and leave isReady false.
     */
    public synchronized void start() {
        // A second start while a camera is open is ignored, so callers must release before
        // reopening.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(findFrontCamera());
            Camera.Parameters params = camera.getParameters();
            params.setPreviewFormat(ImageFormat.NV21);
            params.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            camera.setParameters(params);
            // The preview needs an output target before startPreview, and this SurfaceTexture is
            // that target; nothing in this class draws from it.
            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            // One NV21 buffer of width*height*3/2 bytes, here 640*480*3/2 = 460800. Frames are
            // delivered only while a queued buffer is available, so onPreviewFrame must hand it
            // back.
            camera.addCallbackBuffer(new byte[PREVIEW_WIDTH * PREVIEW_HEIGHT * 3 / 2]);
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
            fpsStart = SystemClock.elapsedRealtime();
            if (previewSizeListener != null) {
                previewSizeListener.onPreviewSizeChanged(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            }
            // After each successful open, the sticker listener is told the fixed size, 15 fps and
            // mirroring.
            if (stickerListener != null) {
                FrameSettings settings = new FrameSettings();
                settings.setWidth(PREVIEW_WIDTH);
                settings.setHeight(PREVIEW_HEIGHT);
                settings.setFps(15);
                settings.setMirror(true);
                stickerListener.onStickerChanged(settings);
            }
        } catch (Exception e) {
            ArkLog.error("CameraDisplay", "open camera fail " + e.getMessage());
            // Undoes whatever part of the setup succeeded, which leaves camera null so a later
            // start can try again.
            release();
        }
    }

    public synchronized void release() {
        // ready drops first, so isReady turns false before teardown; the callback is then detached
        // before stopPreview so no further frame reaches this object.
        ready = false;
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        ready = true;
        if (enabled && frameListener != null) {
            // The front camera is mounted at 270 degrees.
            frameListener.onFrame(data, PREVIEW_WIDTH, PREVIEW_HEIGHT, System.currentTimeMillis(), Rotation.ROTATION_270);
        }
        countFrame();
        // The same array goes back to the camera and is refilled for the next frame, so a
        // FrameListener must use or copy the data before onFrame returns.
        cam.addCallbackBuffer(data);
        glSurfaceView.requestRender();
    }

    private void countFrame() {
        frameCount++;
        long now = SystemClock.elapsedRealtime();
        if (now - fpsStart >= 1000) {
            // Example: 16 frames over 1066 ms gives 16 * 1000 / 1066 = 15 fps in integer division;
            // the count and the window then restart.
            final int fps = (int) (frameCount * 1000 / (now - fpsStart));
            frameCount = 0;
            fpsStart = now;
            if (fpsListener != null) {
                Runnable report = new Runnable() {
                    @Override
                    public void run() {
                        fpsListener.onFpsChanged(fps);
                    }
                };
                // With a handler the report is posted to its thread; without one the listener runs
                // at once on the thread delivering preview frames.
                if (handler != null) {
                    handler.post(report);
                } else {
                    report.run();
                }
            }
        }
    }

    /**
     * Returns the index of the first front-facing camera, or 0 when there is none, so a device
     * without a front camera opens camera 0.
     */
    private static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Only clears the surface to black; the preview itself is never drawn here.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public interface FpsListener {
        void onFpsChanged(int fps);
    }

    public interface FrameListener {
        void onFrame(byte[] data, int stride, int height, long timestamp, Rotation rotation);
    }

    public interface PreviewSizeListener {
        void onPreviewSizeChanged(int width, int height);
    }
}
