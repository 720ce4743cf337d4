/*
 * Turns a fixed list of sticker names into asset paths under "sticker/", copies sticker zips and
 * two face model files out to external storage, and decodes sticker thumbnails. getAvailableZips
 * returns only the zips whose copy succeeded, while getThumbnails always yields one bitmap per
 * name. The model path getters return external paths whether or not copyFaceModels has run or
 * succeeded.
 */
package com.cyvovel.wolf.service.live.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.util.AppUtils;
import com.cyvovel.ark.util.IoUtil;
import com.cyvovel.wolf.service.res.ResourceIds.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class StickerAssets {

    /**
     * The list order sets the order of both zips and thumbnails, but dropped zips can shift zip
     * positions against thumbnail positions.
     */
    private static final ArrayList<String> STICKER_NAMES = new ArrayList<>();

    static {
        STICKER_NAMES.add("dj");
        STICKER_NAMES.add("angle");
        STICKER_NAMES.add("rabbiteating");
    }

    /**
     * Returns the paths of the sticker zips that could be prepared from the assets.
     */
    public static ArrayList<String> getAvailableZips(Context context) {
        ArrayList<String> availableZips = new ArrayList<>();

        for (String name : STICKER_NAMES) {
            String filePath = buildAssetPath(name, ".zip");
            // A failed copy skips the name, so the result may be shorter than the name list.
            if (IoUtil.copyAssetToExternal(context, filePath, false)) {
                availableZips.add(IoUtil.getExternalAssetPath(context, filePath));
            }
        }
        return availableZips;
    }

    public static List<Bitmap> getThumbnails(Context context) {
        List<Bitmap> thumbnails = new ArrayList<>();
        for (String name : STICKER_NAMES) {
            String filePath = buildAssetPath(name, ".png");
            // Falls back from the asset to the DrawableIds.none resource, then to a 1x1 bitmap, so
            // no null ever reaches the list.
            Bitmap bitmap = AppUtils.decodeAssetBitmap(context, filePath);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.none);
            }
            if (bitmap == null) {
                ArkUtils.logDebug("getStickerThumb fail:bitmap == null");
                // Bitmaps must be at least 1x1
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }
            thumbnails.add(bitmap);
        }
        return thumbnails;
    }

    public static void copyFaceModels(Context context) {
        // Copy results are ignored, so a failed copy surfaces only when the model path is used.
        IoUtil.copyAssetToExternal(context, "face_track_3.3.0.model", false);
        IoUtil.copyAssetToExternal(context, "face_attribute_1.0.1.model", false);
    }

    public static String getFaceTrackModelPath(Context context) {
        return IoUtil.getExternalAssetPath(context, "face_track_3.3.0.model");
    }

    public static String getFaceAttributeModelPath(Context context) {
        return IoUtil.getExternalAssetPath(context, "face_attribute_1.0.1.model");
    }

    /**
     * For example, ("dj", ".zip") gives "sticker/dj.zip".
     */
    private static String buildAssetPath(String name, String name2) {
        return String.format("%s/%s%s", "sticker", name, name2);
    }
}
