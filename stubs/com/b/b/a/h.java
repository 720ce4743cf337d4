// Thin adapter: hands on to com.google.protobuf.nano.WireFormatNano (protobuf-javanano 3.1.0).
package com.b.b.a;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class h {

    private h() {
    }

    /** EMPTY_INT_ARRAY */
    public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;
    /** EMPTY_STRING_ARRAY */
    public static final String[] f = WireFormatNano.EMPTY_STRING_ARRAY;
    /** EMPTY_BYTES */
    public static final byte[] h = WireFormatNano.EMPTY_BYTES;

    /** parseUnknownField(CodedInputByteBufferNano, int): skips an unknown field. */
    public static boolean a(a_2 input, int tag) {
        try {
            return WireFormatNano.parseUnknownField(input.real, tag);
        } catch (IOException ex) {
            // A read failure leaves unchecked through a_2.rethrow, unlike WireFormatNano, whose
            // methods declare IOException; b below does the same.
            throw a_2.rethrow(ex);
        }
    }

    /** getRepeatedFieldArrayLength(CodedInputByteBufferNano, int). */
    public static int b(a_2 input, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.real, tag);
        } catch (IOException ex) {
            throw a_2.rethrow(ex);
        }
    }
}
