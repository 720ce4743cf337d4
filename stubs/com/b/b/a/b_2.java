// Thin adapter: hands on to com.google.protobuf.nano.CodedOutputByteBufferNano (protobuf-javanano
// 3.1.0). Embedded messages are framed here, because the real writeMessage needs a real MessageNano.
package com.b.b.a;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class b_2 {

    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    final CodedOutputByteBufferNano real;

    private b_2(CodedOutputByteBufferNano real) {
        this.real = real;
    }

    /** newInstance(byte[]) */
    public static b_2 a(byte[] flatArray) {
        return new b_2(CodedOutputByteBufferNano.newInstance(flatArray));
    }

    /** writeInt32(int, int) */
    public void a(int fieldNumber, int value) throws IOException {
        real.writeInt32(fieldNumber, value);
    }

    /** writeInt64(int, long) */
    public void b(int fieldNumber, long value) throws IOException {
        real.writeInt64(fieldNumber, value);
    }

    /** writeBool(int, boolean) */
    public void a(int fieldNumber, boolean value) throws IOException {
        real.writeBool(fieldNumber, value);
    }

    /** writeString(int, String) */
    public void a(int fieldNumber, String value) throws IOException {
        real.writeString(fieldNumber, value);
    }

    /** writeBytes(int, byte[]) */
    public void a(int fieldNumber, byte[] value) throws IOException {
        real.writeBytes(fieldNumber, value);
    }

    /** writeMessage(int, MessageNano) */
    public void b(int fieldNumber, f value) throws IOException {
        real.writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        // The length comes from b(), which always recomputes the message size; the library's
        // writeMessage takes the cached size and recomputes it only while the cache is still -1.
        real.writeRawVarint32(value.b());
        value.a(this);
    }

    /** computeInt32Size(int, int) */
    public static int g(int fieldNumber, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(fieldNumber, value);
    }

    /** computeInt64Size(int, long) */
    public static int g(int fieldNumber, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(fieldNumber, value);
    }

    /** computeBoolSize(int, boolean) */
    public static int b(int fieldNumber, boolean value) {
        return CodedOutputByteBufferNano.computeBoolSize(fieldNumber, value);
    }

    /** computeStringSize(int, String) */
    public static int b(int fieldNumber, String value) {
        return CodedOutputByteBufferNano.computeStringSize(fieldNumber, value);
    }

    /** computeBytesSize(int, byte[]) */
    public static int b(int fieldNumber, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(fieldNumber, value);
    }

    /** computeMessageSize(int, MessageNano) */
    public static int d(int fieldNumber, f value) {
        int size = value.b();
        return CodedOutputByteBufferNano.computeTagSize(fieldNumber)
                + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }

    /** computeInt32SizeNoTag(int) */
    public static int g(int value) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    /** computeStringSizeNoTag(String) */
    public static int b(String value) {
        return CodedOutputByteBufferNano.computeStringSizeNoTag(value);
    }

    /** Writes one field of an InternalNano.TYPE_* type (used by the map helpers in c). */
    void writeField(int number, int type, Object value) throws IOException {
        // TYPE_GROUP has no case here and falls through to the exception, whereas the library's
        // writeField also writes group fields.
        switch (type) {
            case c.TYPE_DOUBLE: real.writeDouble(number, (Double) value); break;
            case c.TYPE_FLOAT: real.writeFloat(number, (Float) value); break;
            case c.TYPE_INT64: real.writeInt64(number, (Long) value); break;
            case c.TYPE_UINT64: real.writeUInt64(number, (Long) value); break;
            case c.TYPE_INT32: real.writeInt32(number, (Integer) value); break;
            case c.TYPE_FIXED64: real.writeFixed64(number, (Long) value); break;
            case c.TYPE_FIXED32: real.writeFixed32(number, (Integer) value); break;
            case c.TYPE_BOOL: real.writeBool(number, (Boolean) value); break;
            case c.TYPE_STRING: real.writeString(number, (String) value); break;
            case c.TYPE_BYTES: real.writeBytes(number, (byte[]) value); break;
            case c.TYPE_UINT32: real.writeUInt32(number, (Integer) value); break;
            case c.TYPE_ENUM: real.writeEnum(number, (Integer) value); break;
            case c.TYPE_SFIXED32: real.writeSFixed32(number, (Integer) value); break;
            case c.TYPE_SFIXED64: real.writeSFixed64(number, (Long) value); break;
            case c.TYPE_SINT32: real.writeSInt32(number, (Integer) value); break;
            case c.TYPE_SINT64: real.writeSInt64(number, (Long) value); break;
            case c.TYPE_MESSAGE: b(number, (f) value); break;
            default: throw new IllegalArgumentException("Unknown type " + type);
        }
    }

    /** Size of one field of an InternalNano.TYPE_* type (used by the map helpers in c). */
    static int computeFieldSize(int number, int type, Object value) {
        // TYPE_GROUP has no case here and falls through to the exception, whereas the library's
        // computeFieldSize also sizes group fields.
        switch (type) {
            case c.TYPE_DOUBLE: return CodedOutputByteBufferNano.computeDoubleSize(number, (Double) value);
            case c.TYPE_FLOAT: return CodedOutputByteBufferNano.computeFloatSize(number, (Float) value);
            case c.TYPE_INT64: return CodedOutputByteBufferNano.computeInt64Size(number, (Long) value);
            case c.TYPE_UINT64: return CodedOutputByteBufferNano.computeUInt64Size(number, (Long) value);
            case c.TYPE_INT32: return CodedOutputByteBufferNano.computeInt32Size(number, (Integer) value);
            case c.TYPE_FIXED64: return CodedOutputByteBufferNano.computeFixed64Size(number, (Long) value);
            case c.TYPE_FIXED32: return CodedOutputByteBufferNano.computeFixed32Size(number, (Integer) value);
            case c.TYPE_BOOL: return CodedOutputByteBufferNano.computeBoolSize(number, (Boolean) value);
            case c.TYPE_STRING: return CodedOutputByteBufferNano.computeStringSize(number, (String) value);
            case c.TYPE_BYTES: return CodedOutputByteBufferNano.computeBytesSize(number, (byte[]) value);
            case c.TYPE_UINT32: return CodedOutputByteBufferNano.computeUInt32Size(number, (Integer) value);
            case c.TYPE_ENUM: return CodedOutputByteBufferNano.computeEnumSize(number, (Integer) value);
            case c.TYPE_SFIXED32: return CodedOutputByteBufferNano.computeSFixed32Size(number, (Integer) value);
            case c.TYPE_SFIXED64: return CodedOutputByteBufferNano.computeSFixed64Size(number, (Long) value);
            case c.TYPE_SINT32: return CodedOutputByteBufferNano.computeSInt32Size(number, (Integer) value);
            case c.TYPE_SINT64: return CodedOutputByteBufferNano.computeSInt64Size(number, (Long) value);
            case c.TYPE_MESSAGE: return d(number, (f) value);
            default: throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
