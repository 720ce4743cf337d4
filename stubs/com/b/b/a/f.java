// Stands in for the obfuscated protobuf-javanano MessageNano (com.google.protobuf.nano.MessageNano,
// protobuf-javanano 3.1.0). Own base class, because the generated messages override its methods with
// the adapter stream types a_2/b_2; the wire work is handed on to the real library through them.
package com.b.b.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public abstract class f {

    /** cachedSize: -1 until b() has computed the size. */
    protected volatile int a = -1;

    /** getSerializedSize(): computes the size and caches it in a. */
    public int b() {
        int size = c();
        a = size;
        return size;
    }

    /** computeSerializedSize(): subclasses add their fields. */
    protected int c() {
        return 0;
    }

    /** writeTo(CodedOutputByteBufferNano): subclasses write their fields. */
    public void a(b_2 output) throws IOException {
    }

    /** mergeFrom(CodedInputByteBufferNano). */
    public abstract f a(a_2 input);

    /**
     * MessageNano.mergeFrom(T, byte[]): parses data into msg. Declares nothing; a malformed input is
     * thrown as d (InvalidProtocolBufferNanoException) all the same.
     */
    public static <T extends f> T a(T msg, byte[] data) {
        a_2 input = new a_2(CodedInputByteBufferNano.newInstance(data));
        msg.a(input);
        input.checkLastTagWas(0);
        return msg;
    }
}
