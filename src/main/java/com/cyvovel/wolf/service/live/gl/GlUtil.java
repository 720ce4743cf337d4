/*
 * Creates empty RGBA textures and turns pending GL errors into exceptions; both call GLES20, so
 * they need a current GL context on the calling thread.
 */
package com.cyvovel.wolf.service.live.gl;

import android.opengl.GLES20;

import com.cyvovel.ark.log.Logger;

public class GlUtil {

    /**
     * Stores the new texture name in textures[0], so the array needs at least one slot, and leaves
     * that texture bound to target when it returns.
     */
    public static int createTexture(int width, int height, int[] textures, int target) {
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
        // A null pixel pointer allocates width x height storage with undefined contents.
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                null);
        return textures[0];
    }

    public static void checkGlError(String op) {
        int error;
        // Throws on the first error read, so any further queued errors stay unread.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            Logger.error("GlDemoUtil", msg);
            throw new RuntimeException(msg);
        }
    }
}
