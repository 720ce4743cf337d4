/*
 * Static helpers used alongside the encoder: equality checks and extraction of the bytes written
 * so far.
 */
package com.cyvovel.wolf.service.jce;

import java.nio.ByteBuffer;

public final class JceUtil {
    private static final byte[] hexHighTable;

    private static final byte[] hexLowTable;

    static {
        // ASCII codes of the hex digits 0-9 and A-F
        final byte[] tab = new byte[]{
                48,
                49,
                50,
                51,
                52,
                53,
                54,
                55,
                56,
                57,
                65,
                66,
                67,
                68,
                69,
                70
        };
        final int len = 256;
        // Each table has 256 entries indexed by a byte value. hexHighTable holds the digit for the
        // upper nibble and hexLowTable the digit for the lower nibble, so index 0xAB maps to
        // tab[10] and tab[11].
        hexHighTable = new byte[len];
        hexLowTable = new byte[len];
        for (int i = 0; i < 256; ++i) {
            JceUtil.hexHighTable[i] = tab[i >>> 4];
            JceUtil.hexLowTable[i] = tab[i & 15];
        }
    }

    public static boolean isEqual(final int first, final int second) {
        return first == second;
    }

    public static boolean isEqual(final long first, final long second) {
        return first == second;
    }

    public static boolean isEqual(final Object first, final Object second) {
        // A null first argument counts as equal only to a null second argument. Otherwise the
        // first argument's equals decides.
        return first == null ? first == second : first.equals(second);
    }

    public static byte[] toByteArray(final ByteBuffer bb) {
        // Copies the bytes from index 0 up to position, which is how much a JceOutputStream has
        // written. For example, position 10 gives a 10-byte array. The buffer must be backed by an
        // accessible array.
        final byte[] bs = new byte[bb.position()];
        System.arraycopy(bb.array(), 0, bs, 0, bs.length);
        return bs;
    }
}
