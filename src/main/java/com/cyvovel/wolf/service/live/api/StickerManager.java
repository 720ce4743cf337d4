/*
 * Sticker contract: thumbnails, choosing and reading the selected index, attaching the rendering
 * view, and a listener receiving FrameSettings on sticker change.
 */
package com.cyvovel.wolf.service.live.api;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.util.List;

public interface StickerManager {

    List<Bitmap> getStickerBitmaps();

    void selectSticker(int index);

    int getSelectedSticker();

    void attachView(SurfaceView view);

    void setStickerListener(StickerListener stickerListener);

    boolean isReady();

    interface StickerListener {
        void onStickerChanged(FrameSettings frameSettings);
    }
}
