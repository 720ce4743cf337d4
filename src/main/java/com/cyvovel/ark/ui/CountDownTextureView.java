/*
 * Draws a countdown ring on a background thread: each frame paints a bitmap and then erases a
 * growing pie wedge from it, so the image disappears clockwise from startAngle over one full turn.
 * The view listens to its own SurfaceTexture. start() records the request and creates a DrawThread
 * only once a Surface exists, and onSurfaceTextureAvailable replays the request if start() came
 * earlier. The draw thread reads sweptAngle, degreesPerFrame, the bounds and the bitmap from the
 * outer view without locking. When a non-repeating sweep completes or a frame throws, the
 * FinishListener runs on the view's handler.
 */
package com.cyvovel.ark.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.wolf.core.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CountDownTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final int countdownImageRes = R.drawable.img_wolf_countdown;

    /**
     * Degrees erased so far. It is reset by start() and advanced by the draw thread after each
     * posted frame.
     */
    private float sweptAngle = 0;

    private float degreesPerFrame, startAngle;
    private int bitmapWidth, bitmapHeight;
    private float halfDiagonal;
    private Rect bitmapDestRect = new Rect();
    /**
     * A rectangle centred on the bitmap with half-size halfDiagonal, so the erasing wedge reaches
     * the bitmap's corners.
     */
    private RectF arcBounds;
    private Bitmap roundBitmap;

    private boolean started = false;
    private boolean repeat;
    private Surface surface;
    private int surfaceWidth, surfaceHeight;

    private DrawThread drawThread;
    private FinishListener finishListener;

    public CountDownTextureView(Context context) {
        super(context);
        init(null);
    }

    public CountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CountDownTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setSurfaceTextureListener(this);
        setOpaque(false);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        TypedArray attrs = getContext().obtainStyledAttributes(attributeSet, R.styleable.CountDownSurfaceView);

        int img = attrs.getResourceId(R.styleable.CountDownSurfaceView_roundImg, countdownImageRes);
        roundBitmap = BitmapFactory.decodeResource(getResources(), img);
        bitmapWidth = roundBitmap.getWidth();
        bitmapHeight = roundBitmap.getHeight();
        updateBounds();


        // The default is one full turn per 1000 ms, which gives about 11.88 degrees per frame.
        degreesPerFrame = millisToDegreesPerFrame(attrs.getFloat(R.styleable.CountDownSurfaceView_roundMilliSecond, 1000));
        startAngle = attrs.getFloat(R.styleable.CountDownSurfaceView_startAngle, 0);

        repeat = attrs.getBoolean(R.styleable.CountDownSurfaceView_repeat, false);
    }

    private void updateBounds() {
        bitmapDestRect.right = bitmapWidth;
        bitmapDestRect.bottom = bitmapHeight;

        // The halves use integer division. For example, with a 100x60 bitmap, halfDiagonal is
        // sqrt(50²+30²) ≈ 58.31, which gives arcBounds of (-8.31, -28.31, 108.31, 88.31) centred
        // on (50,30).
        halfDiagonal = (float) Math.sqrt(Math.pow(bitmapWidth / 2, 2) + Math.pow(bitmapHeight / 2, 2));
        arcBounds = new RectF(
                -(halfDiagonal - bitmapWidth / 2),
                -(halfDiagonal - bitmapHeight / 2),
                halfDiagonal + bitmapWidth / 2,
                halfDiagonal + bitmapHeight / 2);
    }

    // One frame is drawn every 33 ms
    private float millisToDegreesPerFrame(float millis) {
        // For 1000 ms, 1000/33 ≈ 30.3 frames, so each frame sweeps 360/30.3 ≈ 11.88 degrees. A
        // value of 0 gives Infinity, which ends the sweep after the first frame.
        return 360f / (millis / 33f);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        surfaceWidth = width;
        surfaceHeight = height;
        // started may have been set by an earlier start() call made while no surface existed.
        if(started) start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if(drawThread != null) {
            drawThread.setClipSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        setBackgroundDrawable(null);
        stop();
        this.surface = null;
        // Returning false means TextureView does not release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The measured view size replaces the decoded bitmap size, so the bitmap is stretched to
        // fill the view.
        bitmapWidth = width;
        bitmapHeight = height;
        updateBounds();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRoundMilliSecond(float milliSecond) {
        degreesPerFrame = millisToDegreesPerFrame(milliSecond);
    }

    public void start() {
        stop();

        // started is set even without a surface, and stop() never clears it. As a result, a newly
        // available surface restarts the countdown.
        started = true;

        if(surface != null) {
            sweptAngle = 0;
            drawThread = new DrawThread(surface);
            drawThread.setClipSize(surfaceWidth, surfaceHeight);
            // running must be set before the thread starts, otherwise run() exits at once.
            drawThread.startDrawing();
            drawThread.start();
        }
    }

    public void stop() {
        if(drawThread != null) {
            drawThread.stopDrawing();
            drawThread = null;
        }
    }

    public void release() {
        stop();
    }

    private class DrawThread extends Thread {
        private Surface surface;
        private Rect clipRect;
        /**
         * The UI thread clears this flag through stopDrawing, and the loop checks it once per
         * frame.
         */
        private AtomicBoolean running = new AtomicBoolean(false);

        public DrawThread(Surface surface) {
            super("CountDownTextureView-DrawThread");
            this.surface = surface;
            clipRect = new Rect();
        }

        @Override
        public void run() {
            while (running.get()) {
                try {
                    long s = System.currentTimeMillis();
                    Canvas c = surface.lockCanvas(clipRect);
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if(c != null) {
                        drawFrame(c);
                        if(c != null && surface != null) surface.unlockCanvasAndPost(c);

                        // The angle advances only after a frame is posted. At 11.88 degrees per
                        // frame, 31 frames are drawn, the last at 356.4 degrees, before the sweep
                        // reaches 360.
                        sweptAngle += degreesPerFrame;

                        if(sweptAngle >= 360) {
                            // Repeat mode restarts the sweep from zero. Otherwise the listener is
                            // notified and the loop exits.
                            if(repeat) {
                                sweptAngle = 0;
                            } else {
                                notifyFinished();
                                break;
                            }
                        }
                    }
                    long d = (System.currentTimeMillis() - s);
                    // Frames are paced at 33 ms; for example, a frame that took 10 ms sleeps for
                    // 23 ms.
                    if (d < 33) {
                        try {
                            Thread.sleep(33 - d);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("CountDown", " end > frame end = " + d);
                    }
                } catch (Exception e) {
                    Logger.errorException("CountDown", e);
                    notifyFinished();
                    break;
                }
            }
        }

        private void drawFrame(Canvas canvas) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            paint.setFilterBitmap(false);
            // Drawing into an offscreen layer makes DST_OUT erase only the bitmap's pixels, not
            // what lies beneath the view. restoreToCount then composites the layer back.
            int sc = canvas.saveLayer(0, 0, bitmapWidth, bitmapHeight, null,
                    Canvas.MATRIX_SAVE_FLAG |
                            Canvas.CLIP_SAVE_FLAG |
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                            Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            canvas.drawBitmap(roundBitmap, null, bitmapDestRect, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // With useCenter true this draws a pie wedge, and DST_OUT clears wherever it lands.
            // Angle 0 points to 3 o'clock, so a sweep of 90 degrees clears down to 6 o'clock.
            canvas.drawArc(arcBounds, startAngle, sweptAngle, true, paint);
            canvas.restoreToCount(sc);
        }

        public void startDrawing() {
            running.set(true);
        }

        public void stopDrawing() {
            running.set(false);
        }

        public void setClipSize(int width, int height) {
            clipRect.set(0, 0, width, height);
        }
    }

    private void notifyFinished() {
        // This is called from the draw thread, so the listener is posted to run on the view's
        // handler thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(finishListener != null) finishListener.onFinished();
            }
        });
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void onFinished();
    }
}
