/*
 * Decodes an encoded image held in a byte array into a Bitmap.
 */
package com.cyvovel.ark.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils
{
    static private int defaultSampleSize = 6;
    static private float  defaultRatioX = 3.0f;
    static private float defaultRatioY = 3.0f;

    static public Bitmap decodeBitmap(byte[] data) {
        // Null or empty input returns null without calling BitmapFactory, which also returns null
        // for data it cannot decode.
        if (data == null || data.length == 0) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        return bitmap;
    }
}
