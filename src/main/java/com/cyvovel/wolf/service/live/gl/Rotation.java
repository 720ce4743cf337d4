/*
 * Lists four rotations, and getDegrees maps each to its angle, e.g. ROTATION_270 gives 270.
 */
package com.cyvovel.wolf.service.live.gl;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;

    public int getDegrees() {
        switch (this) {
            case NORMAL:
                return 0;
            case ROTATION_90:
                return 90;
            case ROTATION_180:
                return 180;
            case ROTATION_270:
                return 270;
            // Reached only by a constant with no case above.
            default:
                throw new IllegalStateException("Unknown Rotation!");
        }
    }
}
