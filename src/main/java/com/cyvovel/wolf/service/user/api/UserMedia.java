/*
 * Wraps media payloads. The bitmap and text variants keep their content in public fields, and the
 * other variants are empty marker types.
 */
package com.cyvovel.wolf.service.user.api;

import android.graphics.Bitmap;

public class UserMedia {

    public static class EmptyMedia {}

    public static class VideoMedia {}

    public static class BitmapMedia {
        public Bitmap bitmap;
        public BitmapMedia(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }
    }

    public static class AudioMedia {}

    /**
     * Because text is public, getText and direct field access read the same value, and that value
     * can be reassigned after construction.
     */
    public static class TextMedia {

        public TextMedia(String txt){
            super();
            text = txt;
        }

        public String getText() {
            return text;
        }

        public String text;


    }
}
