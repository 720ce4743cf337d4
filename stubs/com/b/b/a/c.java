// Thin adapter: hands on to com.google.protobuf.nano.InternalNano (protobuf-javanano 3.1.0): its
// lock object and type codes, and its map-field helpers redone on the adapter streams a_2/b_2
// (the real helpers need real MessageNano values, the project's messages extend f instead).
package com.b.b.a;

import com.google.protobuf.nano.InternalNano;

import java.io.IOException;
import java.util.Map;

public final class c {

    private c() {
    }

    static final int TYPE_DOUBLE = InternalNano.TYPE_DOUBLE;
    static final int TYPE_FLOAT = InternalNano.TYPE_FLOAT;
    static final int TYPE_INT64 = InternalNano.TYPE_INT64;
    static final int TYPE_UINT64 = InternalNano.TYPE_UINT64;
    static final int TYPE_INT32 = InternalNano.TYPE_INT32;
    static final int TYPE_FIXED64 = InternalNano.TYPE_FIXED64;
    static final int TYPE_FIXED32 = InternalNano.TYPE_FIXED32;
    static final int TYPE_BOOL = InternalNano.TYPE_BOOL;
    static final int TYPE_STRING = InternalNano.TYPE_STRING;
    static final int TYPE_MESSAGE = InternalNano.TYPE_MESSAGE;
    static final int TYPE_BYTES = InternalNano.TYPE_BYTES;
    static final int TYPE_UINT32 = InternalNano.TYPE_UINT32;
    static final int TYPE_ENUM = InternalNano.TYPE_ENUM;
    static final int TYPE_SFIXED32 = InternalNano.TYPE_SFIXED32;
    static final int TYPE_SFIXED64 = InternalNano.TYPE_SFIXED64;
    static final int TYPE_SINT32 = InternalNano.TYPE_SINT32;
    static final int TYPE_SINT64 = InternalNano.TYPE_SINT64;

    /** LAZY_INIT_LOCK */
    public static final Object c = InternalNano.LAZY_INIT_LOCK;

    /**
     * serializeMapField(out, map, number, keyType, valueType): each entry as a length-delimited
     * record under number, holding the key as field 1 and the value as field 2.
     */
    public static <K, V> void a(b_2 output, Map<K, V> map, int number, int keyType, int valueType)
            throws IOException {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            K key = entry.getKey();
            V value = entry.getValue();
            if (key == null || value == null) {
                throw new IllegalStateException("keys and values in maps cannot be null");
            }
            int entrySize = b_2.computeFieldSize(1, keyType, key)
                    + b_2.computeFieldSize(2, valueType, value);
            output.real.writeTag(number, 2);
            output.real.writeRawVarint32(entrySize);
            output.writeField(1, keyType, key);
            output.writeField(2, valueType, value);
        }
    }

    /** computeMapFieldSize(map, number, keyType, valueType) */
    public static <K, V> int a(Map<K, V> map, int number, int keyType, int valueType) {
        int size = 0;
        int tagSize = com.google.protobuf.nano.CodedOutputByteBufferNano.computeTagSize(number);
        for (Map.Entry<K, V> entry : map.entrySet()) {
            K key = entry.getKey();
            V value = entry.getValue();
            if (key == null || value == null) {
                throw new IllegalStateException("keys and values in maps cannot be null");
            }
            int entrySize = b_2.computeFieldSize(1, keyType, key)
                    + b_2.computeFieldSize(2, valueType, value);
            size += tagSize + entrySize
                    + com.google.protobuf.nano.CodedOutputByteBufferNano.computeRawVarint32Size(entrySize);
        }
        return size;
    }

    /**
     * mergeMapEntry(in, map, factory, keyType, valueType, value, keyTag, valueTag): reads one entry
     * record and puts it into the map (made by the factory when null). For message values, value is
     * the fresh instance that is read into.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> a(a_2 input, Map<K, V> map, e.b_2 mapFactory, int keyType,
            int valueType, V value, int keyTag, int valueTag) {
        // Unlike InternalNano.mergeMapEntry, which declares IOException, this method declares no
        // checked exception, so a read failure in a_2 can only leave it unchecked.
        map = mapFactory.a(map);
        int length = input.s();
        int oldLimit = input.d(length);
        K key = null;
        while (true) {
            int tag = input.a();
            if (tag == 0) {
                break;
            }
            if (tag == keyTag) {
                key = (K) input.readPrimitive(keyType);
            } else if (tag == valueTag) {
                if (valueType == TYPE_MESSAGE) {
                    input.a((f) value);
                } else {
                    value = (V) input.readPrimitive(valueType);
                }
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        input.checkLastTagWas(0);
        input.e(oldLimit);
        if (key == null) {
            key = (K) defaultValue(keyType);
        }
        if (value == null) {
            value = (V) defaultValue(valueType);
        }
        map.put(key, value);
        return map;
    }

    private static Object defaultValue(int type) {
        switch (type) {
            case TYPE_DOUBLE: return 0.0d;
            case TYPE_FLOAT: return 0.0f;
            case TYPE_INT64:
            case TYPE_UINT64:
            case TYPE_FIXED64:
            case TYPE_SFIXED64:
            case TYPE_SINT64: return 0L;
            case TYPE_INT32:
            case TYPE_UINT32:
            case TYPE_ENUM:
            case TYPE_FIXED32:
            case TYPE_SFIXED32:
            case TYPE_SINT32: return 0;
            case TYPE_BOOL: return Boolean.FALSE;
            case TYPE_STRING: return "";
            case TYPE_BYTES: return h.h;
            default: throw new IllegalArgumentException("Type: " + type + " is not a primitive type.");
        }
    }
}
