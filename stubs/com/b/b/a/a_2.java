// Thin adapter: hands on to com.google.protobuf.nano.CodedInputByteBufferNano (protobuf-javanano
// 3.1.0). The generated mergeFrom methods declare no exception, so these methods declare none
// either: a read error is thrown on unchecked as d (InvalidProtocolBufferNanoException).
package com.b.b.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class a_2 {

    final CodedInputByteBufferNano real;

    a_2(CodedInputByteBufferNano real) {
        this.real = real;
    }

    /** readTag() */
    public int a() {
        try {
            return real.readTag();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** readInt64() */
    public long f() {
        try {
            return real.readInt64();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** readInt32() */
    public int g() {
        try {
            return real.readInt32();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** readBool() */
    public boolean j() {
        try {
            return real.readBool();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** readString() */
    public String k() {
        try {
            return real.readString();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** readBytes() */
    public byte[] l() {
        try {
            return real.readBytes();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** readRawVarint32() */
    public int s() {
        try {
            return real.readRawVarint32();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** getBytesUntilLimit() */
    public int w() {
        return real.getBytesUntilLimit();
    }

    /** getPosition() */
    public int y() {
        return real.getPosition();
    }

    /** pushLimit(int) */
    public int d(int byteLimit) {
        try {
            return real.pushLimit(byteLimit);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** popLimit(int) */
    public void e(int oldLimit) {
        real.popLimit(oldLimit);
    }

    /** rewindToPosition(int) */
    public void f(int position) {
        real.rewindToPosition(position);
    }

    /**
     * readMessage(MessageNano): a length-delimited message read into msg (the real readMessage
     * needs a real MessageNano, so the framing is done here).
     */
    public void a(com.b.b.a.f msg) {
        // No recursion depth is counted or checked here before reading the nested message, unlike
        // the library's readMessage, which throws once its recursion limit is reached.
        int length = s();
        int oldLimit = d(length);
        msg.a(this);
        checkLastTagWas(0);
        e(oldLimit);
    }

    /** checkLastTagWas(int) */
    void checkLastTagWas(int value) {
        try {
            real.checkLastTagWas(value);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** Reads one primitive value of an InternalNano.TYPE_* type (used by the map helpers in c). */
    Object readPrimitive(int type) {
        try {
            switch (type) {
                case c.TYPE_DOUBLE: return real.readDouble();
                case c.TYPE_FLOAT: return real.readFloat();
                case c.TYPE_INT64: return real.readInt64();
                case c.TYPE_UINT64: return real.readUInt64();
                case c.TYPE_INT32: return real.readInt32();
                case c.TYPE_FIXED64: return real.readFixed64();
                case c.TYPE_FIXED32: return real.readFixed32();
                case c.TYPE_BOOL: return real.readBool();
                case c.TYPE_STRING: return real.readString();
                case c.TYPE_BYTES: return real.readBytes();
                case c.TYPE_UINT32: return real.readUInt32();
                case c.TYPE_ENUM: return real.readEnum();
                case c.TYPE_SFIXED32: return real.readSFixed32();
                case c.TYPE_SFIXED64: return real.readSFixed64();
                case c.TYPE_SINT32: return real.readSInt32();
                case c.TYPE_SINT64: return real.readSInt64();
                default: throw new IllegalArgumentException("Unknown type " + type);
            }
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** skipField(int) */
    boolean skipField(int tag) {
        try {
            return real.skipField(tag);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Throws ex on as d without declaring it (the callers' mergeFrom has no throws clause). Written
     * as "throw rethrow(ex)" so the compiler sees the method end.
     */
    static RuntimeException rethrow(IOException ex) {
        d error;
        if (ex instanceof d) {
            error = (d) ex;
        } else {
            error = new d(ex.getMessage());
            error.initCause(ex);
        }
        a_2.<RuntimeException>sneaky(error);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
