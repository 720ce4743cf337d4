/*
 * Serializes values into a growable ByteBuffer as tagged fields. Every field starts with a head
 * byte that carries a type code and the caller's tag. Most scalar and container writers first call
 * ensureCapacity and then writeHead. Containers and structs recurse through writeObject, so nested
 * values reuse the same buffer and the same encoding rules. Integers are written in the smallest
 * width that holds them, and a zero byte is written with no payload at all.
 */
package com.cyvovel.wolf.service.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class JceOutputStream {
	/**
	 * This buffer is replaced when it grows, so a reference returned earlier by getBuffer does not
	 * see later writes.
	 */
	private ByteBuffer _buf;
	protected String encoding = "UTF-8";

	public JceOutputStream(int capacity) {
		this._buf = ByteBuffer.allocate(capacity);
	}

	public JceOutputStream() {
		this(128);
	}

	public ByteBuffer getBuffer() {
		return this._buf;
	}

	/**
	 * Grows to (capacity + length) * 2 and copies only the bytes before position. For example,
	 * with capacity 128, position 126 and a need of 6, the new buffer holds 268 bytes. writeHead
	 * does not grow the buffer itself, so each writer has to call this first.
	 */
	public void ensureCapacity(int length) {
		if (this._buf.remaining() < length) {
			ByteBuffer bb1 = ByteBuffer.allocate((this._buf.capacity() + length) * 2);
			bb1.put(this._buf.array(), 0, this._buf.position());
			this._buf = bb1;
		}
	}

	// Type goes into the low nibble, the tag into the high nibble; tags of 15 and above take an extra byte.
	public void writeHead(byte type, int tag) {
		// For example, tag 20 with type 2 gives 0xF2 followed by 0x14, while tag 3 with type 12
		// gives the single byte 0x3C.
		if (tag < 15) {
			this._buf.put((byte) (tag << 4 | type));
		} else if (tag < 256) {
			this._buf.put((byte) (type | 0xF0));
			this._buf.put((byte) tag);
		} else {
			throw new JceEncodeException("tag is too large: " + tag);
		}
	}

	public void writeBoolean(boolean value, int tag) {
		writeByte(value ? (byte) 1 : (byte) 0, tag);
	}

	public void writeByte(byte value, int tag) {
		// A zero value gets type 12 and no payload byte, so writeInt(0, 3) narrows down through
		// writeShort to this point and emits only 0x3C.
		ensureCapacity(3);
		if (value == 0) {
			writeHead((byte) 12, tag);
		} else {
			writeHead((byte) 0, tag);
			this._buf.put(value);
		}
	}

	public void writeShort(short value, int tag) {
		ensureCapacity(4);
		// Values that fit in a byte go down to writeByte, so each width is used only when the
		// narrower one cannot hold the value. writeInt and writeLong narrow the same way.
		if ((value >= -128) && (value <= 127)) {
			writeByte((byte) value, tag);
		} else {
			writeHead((byte) 1, tag);
			this._buf.putShort(value);
		}
	}

	public void writeInt(int value, int tag) {
		ensureCapacity(6);
		if ((value >= -32768) && (value <= 32767)) {
			writeShort((short) value, tag);
		} else {
			writeHead((byte) 2, tag);
			this._buf.putInt(value);
		}
	}

	public void writeLong(long value, int tag) {
		ensureCapacity(10);
		if ((value >= -2147483648L) && (value <= 2147483647L)) {
			writeInt((int) value, tag);
		} else {
			writeHead((byte) 3, tag);
			this._buf.putLong(value);
		}
	}

	public void writeFloat(float value, int tag) {
		ensureCapacity(6);
		writeHead((byte) 4, tag);
		this._buf.putFloat(value);
	}

	public void writeDouble(double value, int tag) {
		ensureCapacity(10);
		writeHead((byte) 5, tag);
		this._buf.putDouble(value);
	}

	public void writeString(String value, int tag) {
		byte[] bytes;
		try {
			// If the named encoding is not supported, the platform default charset is used
			// instead.
			bytes = value.getBytes(this.encoding);
		} catch (UnsupportedEncodingException e) {
			bytes = value.getBytes();
		}
		ensureCapacity(bytes.length + 10);
		// Strings of up to 255 bytes use type 6 with a one-byte length. Longer ones use type 7
		// with a four-byte length, so a 300-byte string is written as a head, the int 300 and then
		// the bytes.
		if (bytes.length > 255) {
			writeHead((byte) 7, tag);
			this._buf.putInt(bytes.length);
			this._buf.put(bytes);
		} else {
			writeHead((byte) 6, tag);
			this._buf.put((byte) bytes.length);
			this._buf.put(bytes);
		}
	}

	public <K, V> void writeMap(Map<K, V> map, int tag) {
		ensureCapacity(8);
		writeHead((byte) 8, tag);
		// A null map is written as an empty map with a count of 0. Keys use tag 0 and values use
		// tag 1 inside the entry sequence.
		writeInt(map == null ? 0 : map.size(), 0);
		if (map != null)
			for (Map.Entry entry : map.entrySet()) {
				writeObject(entry.getKey(), 0);
				writeObject(entry.getValue(), 1);
			}
	}

	public void writeBooleanArray(boolean[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		// Every list-like container writes type 9, then the element count as an int at tag 0, then
		// each element at tag 0.
		writeInt(values.length, 0);
		boolean[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++) {
			boolean bTmp = array[j];
			writeBoolean(bTmp, 0);
		}
	}

	public void writeBytes(byte[] bytes, int tag) {
		ensureCapacity(bytes.length + 8);
		writeHead((byte) 13, tag);
		// Byte arrays get type 13 and an inner head of type 0 at tag 0. After that come the length
		// and the raw bytes, with no per-element heads.
		writeHead((byte) 0, 0);
		writeInt(bytes.length, 0);
		this._buf.put(bytes);
	}

	public void writeShortArray(short[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(values.length, 0);
		short[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++)
		{
			int sTmp = array[j];
			writeShort((short) sTmp, 0);
		}
	}

	public void writeIntArray(int[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(values.length, 0);
		int[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++)
		{
			int iTmp = array[j];
			writeInt(iTmp, 0);
		}
	}

	public void writeLongArray(long[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(values.length, 0);
		long[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++)
		{
			long lTmp = array[j];
			writeLong(lTmp, 0);
		}
	}

	public void writeFloatArray(float[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(values.length, 0);
		float[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++)
		{
			float fTmp = array[j];
			writeFloat(fTmp, 0);
		}
	}

	public void writeDoubleArray(double[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(values.length, 0);
		double[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++)
		{
			double dTmp = array[j];
			writeDouble(dTmp, 0);
		}
	}

	/**
	 * This is reached only for reference-type arrays, because writeObject handles primitive arrays
	 * first.
	 */
	private void writeObjectArray(Object[] values, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(values.length, 0);
		Object[] array = values;
		int i = array.length;
		for (int j = 0; j < i; j++)
		{
			Object element = array[j];
			writeObject(element, 0);
		}
	}

	public <T> void writeCollection(Collection<T> collection, int tag) {
		ensureCapacity(8);
		writeHead((byte) 9, tag);
		writeInt(collection == null ? 0 : collection.size(), 0);
		if (collection != null)
			for (T t : collection)
				writeObject(t, 0);
	}

	public void writeStruct(JceStruct struct, int tag) {
		// The struct writes its own fields between a type-10 opening head and a type-11 closing
		// head at tag 0. Capacity is checked again afterwards because writeTo may have filled the
		// buffer or replaced it.
		ensureCapacity(2);
		writeHead((byte) 10, tag);
		struct.writeTo(this);
		ensureCapacity(2);
		writeHead((byte) 11, 0);
	}

	public void writeObject(Object object, int tag) {
		// The order of the checks matters. List is routed before the generic Collection case, and
		// byte[] and the other primitive arrays are caught before the isArray branch, whose cast
		// to Object[] works only for reference arrays. Any other type throws JceEncodeException.
		if ((object instanceof Byte)) {
			writeByte(((Byte) object).byteValue(), tag);
		} else if ((object instanceof Boolean)) {
			writeBoolean(((Boolean) object).booleanValue(), tag);
		} else if ((object instanceof Short)) {
			writeShort(((Short) object).shortValue(), tag);
		} else if ((object instanceof Integer)) {
			writeInt(((Integer) object).intValue(), tag);
		} else if ((object instanceof Long)) {
			writeLong(((Long) object).longValue(), tag);
		} else if ((object instanceof Float)) {
			writeFloat(((Float) object).floatValue(), tag);
		} else if ((object instanceof Double)) {
			writeDouble(((Double) object).doubleValue(), tag);
		} else if ((object instanceof String)) {
			writeString((String) object, tag);
		} else if ((object instanceof Map)) {
			writeMap((Map) object, tag);
		} else if ((object instanceof List)) {
			writeCollection((List) object, tag);
		} else if ((object instanceof JceStruct)) {
			writeStruct((JceStruct) object, tag);
		} else if ((object instanceof byte[])) {
			writeBytes((byte[]) object, tag);
		} else if ((object instanceof boolean[])) {
			writeBooleanArray((boolean[]) object, tag);
		} else if ((object instanceof short[])) {
			writeShortArray((short[]) object, tag);
		} else if ((object instanceof int[])) {
			writeIntArray((int[]) object, tag);
		} else if ((object instanceof long[])) {
			writeLongArray((long[]) object, tag);
		} else if ((object instanceof float[])) {
			writeFloatArray((float[]) object, tag);
		} else if ((object instanceof double[])) {
			writeDoubleArray((double[]) object, tag);
		} else if (object.getClass().isArray()) {
			writeObjectArray((Object[]) object, tag);
		} else if ((object instanceof Collection)) {
			writeCollection((Collection) object, tag);
		} else {
			throw new JceEncodeException("write object error: unsupport type. " + object.getClass());
		}
	}

	/**
	 * The encoding is stored for later writeString calls, and the method always returns 0.
	 */
	public int setEncoding(String encoding) {
		this.encoding = encoding;
		return 0;
	}
}
