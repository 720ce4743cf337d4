/*
 * Resolves the sticker zip list and the face-track model path from StickerAssets once, in the
 * constructor, and keeps both in final fields for the object's lifetime.
 */
package com.cyvovel.wolf.service.live.sticker;

import android.content.Context;

import java.util.List;

/**
 * The sticker zips and face models a camera view draws with, prepared from the assets.
 */
public class StickerCache {

    private final List<String> stickerZips;
    private final String faceTrackModel;

    public StickerCache(Context context) {
        stickerZips = StickerAssets.getAvailableZips(context);
        faceTrackModel = StickerAssets.getFaceTrackModelPath(context);
    }
}
