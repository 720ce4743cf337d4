/*
 * Holds a request's routing fields and its named parameters, each parameter stored already encoded
 * under its name. put and the getters work on that map of encodings. encode wraps the map as the
 * buffer field of the packet struct and prefixes the total length; decode does the reverse for a
 * received packet and replaces the map. useVersion3 must be called before encode, and decode
 * accepts only version 3.
 */
package com.cyvovel.jce.wup;

import com.cyvovel.wolf.service.jce.JceDecodeException;
import com.cyvovel.wolf.service.jce.JceEncodeException;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A WUP request/response packet (Tars UniPacket, version 3). On the wire: a 4-byte big-endian
 * length that counts itself, then the packet struct with the tags 1 version, 2 packet type,
 * 3 message type, 4 request id, 5 servant name, 6 function name, 7 buffer, 8 timeout,
 * 9 context and 10 status. In version 3 the buffer holds a map from parameter name to the
 * parameter's own encoding (the value written at tag 0).
 */
public class UniPacket {
	/**
	 * Only version 3 can be encoded or decoded; useVersion3 must run before encode.
	 */
	private short version = 2;
	private int requestId = 0;
	private String servantName = "";
	private String funcName = "";
	/**
	 * Maps each parameter name to the parameter's encoding at tag 0; decode replaces the whole
	 * map.
	 */
	private Map<String, byte[]> data = new HashMap<String, byte[]>();

	public void useVersion3() {
		version = 3;
	}

	public void setServantName(String servantName) {
		this.servantName = servantName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	/**
	 * Encodes the value right away; a later put under the same name replaces it.
	 */
	public void put(String name, Object value) {
		JceOutputStream out = new JceOutputStream();
		// Tag 0 matches the tag that getByClass reads each parameter from.
		out.writeObject(value, 0);
		data.put(name, JceUtil.toByteArray(out.getBuffer()));
	}

	/**
	 * Decodes the parameter as a value of the proxy's type (for a struct, a new instance of its
	 * class). Returns null when the packet has no such parameter.
	 */
	public <T> T getByClass(String name, T proxy) {
		byte[] bytes = data.get(name);
		if (bytes == null) {
			return null;
		}
		// Reads the parameter as required at tag 0, the tag that put writes each value at.
		return new JceInputStream(bytes).readObject(proxy, 0, true);
	}

	/**
	 * Reads the int at the given tag of the parameter's encoding, or defaultValue when the
	 * parameter or the tag is absent.
	 */
	public int get(String name, int defaultValue, int tag) {
		byte[] bytes = data.get(name);
		if (bytes == null) {
			return defaultValue;
		}
		// Read as not required, so an encoding without that tag yields defaultValue; tag 0 reads a
		// value written by put.
		return new JceInputStream(bytes).readInt(defaultValue, tag, false);
	}

	public byte[] encode() {
		if (version != 3) {
			throw new JceEncodeException("only version 3 packets can be encoded, version: " + version);
		}
		JceOutputStream buffer = new JceOutputStream(0);
		// The whole parameter map becomes one JCE map at tag 0, and its bytes become the buffer
		// field at tag 7.
		buffer.writeMap(data, 0);

		JceOutputStream out = new JceOutputStream();
		out.writeShort(version, 1);
		// Packet type, message type, timeout, context and status are always written as zero or
		// empty; only the version, request id, names and buffer carry data.
		out.writeByte((byte) 0, 2);
		out.writeInt(0, 3);
		out.writeInt(requestId, 4);
		out.writeString(servantName, 5);
		out.writeString(funcName, 6);
		out.writeBytes(JceUtil.toByteArray(buffer.getBuffer()), 7);
		out.writeInt(0, 8);
		out.writeMap(new HashMap<String, String>(), 9);
		out.writeMap(new HashMap<String, String>(), 10);
		byte[] body = JceUtil.toByteArray(out.getBuffer());

		// Example: a 120-byte body gives a 124-byte array that starts 00 00 00 7C, a length that
		// includes these 4 bytes.
		ByteBuffer packet = ByteBuffer.allocate(body.length + 4);
		packet.putInt(body.length + 4);
		packet.put(body);
		return packet.array();
	}

	/**
	 * Replaces version, request id, names and parameters with those of the packet in buffer.
	 */
	public void decode(byte[] buffer) {
		// Fewer than 4 bytes cannot hold even the length prefix.
		if (buffer == null || buffer.length < 4) {
			throw new JceDecodeException("packet too short");
		}
		// Skips the 4-byte length prefix and reads the struct from the remaining bytes.
		JceInputStream in = new JceInputStream(Arrays.copyOfRange(buffer, 4, buffer.length));
		short packetVersion = in.readShort((short) 0, 1, true);
		if (packetVersion != 3) {
			throw new JceDecodeException("only version 3 packets can be decoded, version: " + packetVersion);
		}
		version = packetVersion;
		// Tags 2, 3 and 8 to 10 are not read; only the fields this class keeps are taken.
		requestId = in.readInt(0, 4, true);
		servantName = in.readString(5, true);
		funcName = in.readString(6, true);
		byte[] content = in.readBytes(7, true);

		Map<String, byte[]> proxy = new HashMap<String, byte[]>();
		// The one-entry map serves as the type sample for readMap, String keys and byte[] values;
		// its entry is not part of the result.
		proxy.put("", new byte[0]);
		// The previous parameters are replaced, not merged.
		data = new JceInputStream(content).readMap(proxy, 0, true);
	}
}
