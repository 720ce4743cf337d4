/*
 * Decodes tagged fields from one byte array through a single buffer position that every read
 * shares. Each read first calls skipToTag, which peeks at heads without moving and skips whole
 * fields until it reaches the wanted tag; the read then consumes the head and the payload.
 * Skipping only moves forward, so callers must read fields in ascending tag order, and readStruct
 * closes a nested struct by skipping past its end marker.
 */
package com.cyvovel.wolf.service.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads what JceOutputStream writes. Every field starts with a head: the type in the low nibble,
 * the tag in the high nibble, and tags of 15 and above in an extra byte. Fields come in
 * ascending tag order; a reader looking for a tag skips the fields before it and stops at a
 * higher tag or at the end of the enclosing struct.
 */
public class JceInputStream {
	/**
	 * Type codes carried in the low nibble of a head. ZERO_TAG has no payload and reads back as 0,
	 * SIMPLE_LIST holds a raw byte array, and STRUCT_END closes a struct and stops tag searches.
	 */
	private static final byte BYTE = 0;
	private static final byte SHORT = 1;
	private static final byte INT = 2;
	private static final byte LONG = 3;
	private static final byte FLOAT = 4;
	private static final byte DOUBLE = 5;
	private static final byte STRING1 = 6;
	private static final byte STRING4 = 7;
	private static final byte MAP = 8;
	private static final byte LIST = 9;
	private static final byte STRUCT_BEGIN = 10;
	private static final byte STRUCT_END = 11;
	private static final byte ZERO_TAG = 12;
	private static final byte SIMPLE_LIST = 13;

	/**
	 * The read cursor shared by every method; reads and skips advance it, while peeking works on a
	 * duplicate and leaves it alone.
	 */
	private ByteBuffer _buf;
	protected String encoding = "UTF-8";

	public JceInputStream(byte[] bytes) {
		this._buf = ByteBuffer.wrap(bytes);
	}

	private static class HeadData {
		byte type;
		int tag;
	}

	/**
	 * Returns the number of bytes the head took (1 or 2).
	 */
	private static int readHead(HeadData hd, ByteBuffer bb) {
		byte b = bb.get();
		// Example: head byte 0x23 gives type 3 (LONG) and tag 2, while head bytes 0xF2 0x14 give
		// type INT and, through the escape below, tag 20 with length 2.
		hd.type = (byte) (b & 0x0F);
		hd.tag = (b & 0xF0) >> 4;
		// Tag 15 is an escape: the real tag, 0 to 255, is read unsigned from the next byte, so a
		// tag of 15 itself also takes two bytes.
		if (hd.tag == 15) {
			hd.tag = bb.get() & 0xFF;
			return 2;
		}
		return 1;
	}

	private void readHead(HeadData hd) {
		readHead(hd, this._buf);
	}

	/**
	 * Reads the head from a duplicate, which shares the bytes but has its own position, so the
	 * cursor stays on the head and the returned length tells the caller how far to step.
	 */
	private int peekHead(HeadData hd) {
		return readHead(hd, this._buf.duplicate());
	}

	/**
	 * Leaves the buffer at the head of the field with this tag and returns true, or returns false
	 * when a higher tag, the end of the struct or the end of the buffer comes first.
	 */
	private boolean skipToTag(int tag) {
		HeadData hd = new HeadData();
		while (this._buf.hasRemaining()) {
			int len = peekHead(hd);
			// Fields come in ascending tag order, so a higher tag means the wanted one is absent.
			// The end marker is only peeked, not consumed, leaving it for the enclosing struct's
			// skipToStructEnd.
			if (hd.type == STRUCT_END || tag < hd.tag) {
				return false;
			}
			// On a match the cursor still sits on the head, which is why every reader calls
			// readHead again after this returns true.
			if (tag == hd.tag) {
				return true;
			}
			this._buf.position(this._buf.position() + len);
			skipField(hd.type);
		}
		return false;
	}

	/**
	 * Consumes fields up to and including the STRUCT_END of the current struct; a nested
	 * STRUCT_BEGIN recurses through skipField, so inner end markers do not end this loop.
	 */
	private void skipToStructEnd() {
		HeadData hd = new HeadData();
		do {
			readHead(hd);
			skipField(hd.type);
		} while (hd.type != STRUCT_END);
	}

	private void skip(int length) {
		this._buf.position(this._buf.position() + length);
	}

	private void skipField() {
		HeadData hd = new HeadData();
		readHead(hd);
		skipField(hd.type);
	}

	private void skipField(byte type) {
		switch (type) {
			case BYTE:
				skip(1);
				break;
			case SHORT:
				skip(2);
				break;
			case INT:
			case FLOAT:
				skip(4);
				break;
			case LONG:
			case DOUBLE:
				skip(8);
				break;
			// A STRING1 length is one unsigned byte, 0 to 255; STRING4 uses a four-byte big-endian
			// int.
			case STRING1:
				skip(this._buf.get() & 0xFF);
				break;
			case STRING4:
				skip(this._buf.getInt());
				break;
			case MAP: {
				// Container sizes are stored as a tag-0 int field, so readInt finds them at once;
				// a map then holds a key and a value field per entry, so size 3 means 6 fields.
				int size = readInt(0, 0, true);
				for (int i = 0; i < size * 2; i++) {
					skipField();
				}
				break;
			}
			case LIST: {
				int size = readInt(0, 0, true);
				for (int i = 0; i < size; i++) {
					skipField();
				}
				break;
			}
			// A simple list has an element head, ignored here, followed by a tag-0 length and that
			// many raw bytes.
			case SIMPLE_LIST: {
				HeadData hd = new HeadData();
				readHead(hd);
				skip(readInt(0, 0, true));
				break;
			}
			case STRUCT_BEGIN:
				skipToStructEnd();
				break;
			case STRUCT_END:
			case ZERO_TAG:
				break;
			default:
				throw new JceDecodeException("skipField with invalid type, type value: " + type);
		}
	}

	private static JceDecodeException missing(int tag) {
		return new JceDecodeException("require field not exist, tag: " + tag);
	}

	private static JceDecodeException typeMismatch(byte type, int tag) {
		return new JceDecodeException("type mismatch, tag: " + tag + ", type: " + type);
	}

	/**
	 * Each numeric reader accepts any integer type no wider than its own, so a writer may use the
	 * narrowest type that fits; readInt, for example, takes a BYTE payload 0xFF as -1, because
	 * get() sign-extends. An absent optional tag returns the given default.
	 */
	public byte readByte(byte value, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
				case ZERO_TAG:
					return 0;
				case BYTE:
					return this._buf.get();
				default:
					throw typeMismatch(hd.type, tag);
			}
		} else if (isRequire) {
			throw missing(tag);
		}
		return value;
	}

	public short readShort(short value, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
				case ZERO_TAG:
					return 0;
				case BYTE:
					return this._buf.get();
				case SHORT:
					return this._buf.getShort();
				default:
					throw typeMismatch(hd.type, tag);
			}
		} else if (isRequire) {
			throw missing(tag);
		}
		return value;
	}

	public int readInt(int value, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
				case ZERO_TAG:
					return 0;
				case BYTE:
					return this._buf.get();
				case SHORT:
					return this._buf.getShort();
				case INT:
					return this._buf.getInt();
				default:
					throw typeMismatch(hd.type, tag);
			}
		} else if (isRequire) {
			throw missing(tag);
		}
		return value;
	}

	public long readLong(long value, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
				case ZERO_TAG:
					return 0;
				case BYTE:
					return this._buf.get();
				case SHORT:
					return this._buf.getShort();
				case INT:
					return this._buf.getInt();
				case LONG:
					return this._buf.getLong();
				default:
					throw typeMismatch(hd.type, tag);
			}
		} else if (isRequire) {
			throw missing(tag);
		}
		return value;
	}

	/**
	 * Returns null when the tag is absent and not required.
	 */
	public String readString(int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			int length;
			switch (hd.type) {
				case STRING1:
					length = this._buf.get() & 0xFF;
					break;
				case STRING4:
					length = this._buf.getInt();
					break;
				default:
					throw typeMismatch(hd.type, tag);
			}
			byte[] bytes = new byte[length];
			this._buf.get(bytes);
			// Only an unsupported charset name triggers the catch, which then decodes with the
			// platform's default charset.
			try {
				return new String(bytes, this.encoding);
			} catch (UnsupportedEncodingException e) {
				return new String(bytes);
			}
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	/**
	 * Reads the byte list JceOutputStream.writeBytes writes. Returns null when the tag is absent
	 * and not required.
	 */
	public byte[] readBytes(int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			// Expects a SIMPLE_LIST whose element head says BYTE, then a tag-0 int length and that
			// many bytes, the same layout that skipField walks.
			if (hd.type != SIMPLE_LIST) {
				throw typeMismatch(hd.type, tag);
			}
			HeadData element = new HeadData();
			readHead(element);
			if (element.type != BYTE) {
				throw typeMismatch(element.type, tag);
			}
			byte[] bytes = new byte[readInt(0, 0, true)];
			this._buf.get(bytes);
			return bytes;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	/**
	 * Reads a map whose keys and values have the types of the proxy's first entry. Returns null
	 * when the tag is absent and not required.
	 */
	public <K, V> Map<K, V> readMap(Map<K, V> proxy, int tag, boolean isRequire) {
		// The proxy is checked before the tag is searched, so an empty proxy throws even when the
		// map is absent and optional.
		if (proxy == null || proxy.isEmpty()) {
			throw new JceDecodeException("readMap needs a proxy with one entry, tag: " + tag);
		}
		// Only the first entry's key and value act as type templates for readObject; the proxy's
		// other entries are ignored and nothing is added to it.
		Map.Entry<K, V> prototype = proxy.entrySet().iterator().next();
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			if (hd.type != MAP) {
				throw typeMismatch(hd.type, tag);
			}
			int size = readInt(0, 0, true);
			// Each entry is a key at tag 0 followed by a value at tag 1. A repeated key replaces
			// the earlier value, and size 0 gives an empty map.
			Map<K, V> map = new HashMap<K, V>();
			for (int i = 0; i < size; i++) {
				K key = readObject(prototype.getKey(), 0, true);
				V value = readObject(prototype.getValue(), 1, true);
				map.put(key, value);
			}
			return map;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	/**
	 * Reads into a new instance of the proxy's class; the proxy itself is left untouched, so a
	 * shared template can be passed. Returns null when the tag is absent and not required.
	 */
	public JceStruct readStruct(JceStruct proxy, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			if (hd.type != STRUCT_BEGIN) {
				throw typeMismatch(hd.type, tag);
			}
			// Tries the proxy's own factory first and falls back to the class's no-argument
			// constructor through reflection when that returns null; any failure becomes a
			// JceDecodeException.
			JceStruct struct = proxy.newInstance();
			if (struct == null) {
				try {
					struct = proxy.getClass().newInstance();
				} catch (Exception e) {
					throw new JceDecodeException("cannot create " + proxy.getClass().getName() + ": " + e);
				}
			}
			// readFrom reads the fields the struct knows; skipToStructEnd then skips any fields it
			// left unread and consumes the end marker, so the cursor lands on the parent's next
			// field.
			struct.readFrom(this);
			skipToStructEnd();
			return struct;
		} else if (isRequire) {
			throw missing(tag);
		}
		return null;
	}

	/**
	 * Reads a value of the proxy's type, the counterpart of JceOutputStream.writeObject for the
	 * types read here. Absent and not required gives the proxy's default: the proxy itself for
	 * numbers, null otherwise.
	 */
	@SuppressWarnings("unchecked")
	public <T> T readObject(T proxy, int tag, boolean isRequire) {
		// Dispatches on the proxy's runtime class, and a boxed number proxy is unboxed to serve as
		// the default; a null proxy or any other type throws.
		Object result;
		if (proxy instanceof Byte) {
			result = readByte((Byte) proxy, tag, isRequire);
		} else if (proxy instanceof Short) {
			result = readShort((Short) proxy, tag, isRequire);
		} else if (proxy instanceof Integer) {
			result = readInt((Integer) proxy, tag, isRequire);
		} else if (proxy instanceof Long) {
			result = readLong((Long) proxy, tag, isRequire);
		} else if (proxy instanceof String) {
			result = readString(tag, isRequire);
		} else if (proxy instanceof byte[]) {
			result = readBytes(tag, isRequire);
		} else if (proxy instanceof Map) {
			result = readMap((Map<Object, Object>) proxy, tag, isRequire);
		} else if (proxy instanceof JceStruct) {
			result = readStruct((JceStruct) proxy, tag, isRequire);
		} else {
			throw new JceDecodeException("read object error: unsupport type. "
					+ (proxy == null ? "null" : proxy.getClass().getName()));
		}
		return (T) result;
	}
}
