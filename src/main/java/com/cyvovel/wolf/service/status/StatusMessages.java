/*
 * Defines five messages: KeyValue with a string key and a long value, StatusReport with four int
 * fields, CountMessage with one int, and two messages with no fields. Each constructor calls reset
 * to restore defaults. a(b_2) writes only the fields that differ from their defaults, and c() adds
 * up sizes under the same tests. mergeFrom loops over tags until it reads 0, or until h.a returns
 * false for a tag that matches no case.
 */
package com.cyvovel.wolf.service.status;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface StatusMessages {

	public static final class KeyValue extends f {

		public String key;
		public long value;

		public KeyValue() {
			reset();
		}

		public KeyValue reset() {
			key = "";
			value = 0L;
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output) throws IOException {
			// An empty key and a zero value are both defaults, so a fresh KeyValue writes only
			// what super.a adds.
			if (!key.equals("")) {
				output.a(1, key);
			}
			if (value != 0L) {
				output.b(2, value);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (!key.equals("")) {
				size += b_2.b(1, key);
			}
			// This must mirror the write test above, or the computed size would not match the
			// bytes written.
			if (value != 0L) {
				size += b_2.g(2, value);
			}
			return size;
		}

		public KeyValue mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!h.a(input, tag)) {
						return this;
					}
					break;
				}
				case 10: {
					key = input.k();
					break;
				}
				case 16: {
					// The long value is read with input.f(), while the int fields elsewhere use
					// input.g().
					value = input.f();
					break;
				}
				}
			}
		}

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}
	}
	
	public static final class StatusReport extends f {

		/**
		 * Once reset, status holds 0 to 3 when set by mergeFrom, but callers can assign any int
		 * directly.
		 */
		public int id;
		public int offset;
		public int limit;
		public int status;

		public StatusReport() {
			reset();
		}

		public StatusReport reset() {
			id = 0;
			offset = 0;
			limit = 0;
			status = 0;
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output) throws IOException {
			if (id != 0) {
				output.a(1, id);
			}
			if (offset != 0) {
				output.a(2, offset);
			}
			if (limit != 0) {
				output.a(3, limit);
			}
			// Zero is the default, so a status of 0 is never written, and reading it back gives 0
			// from reset.
			if (status != 0) {
				output.a(4, status);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (id != 0) {
				size += b_2.g(1, id);
			}
			if (offset != 0) {
				size += b_2.g(2, offset);
			}
			if (limit != 0) {
				size += b_2.g(3, limit);
			}
			if (status != 0) {
				size += b_2.g(4, status);
			}
			return size;
		}

		public StatusReport mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!h.a(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					id = input.g();
					break;
				}
				case 16: {
					offset = input.g();
					break;
				}
				case 24: {
					limit = input.g();
					break;
				}
				case 32: {
					// Only the known values 0-3 are taken; other values are skipped.
					int value = input.g();
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						status = value;
					}
					break;
				}
				}
			}
		}

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}
	}

	/**
	 * Carries one int at field 1, written and counted only when it is not zero.
	 */
	public static final class CountMessage extends f {

		public int count;

		public CountMessage() {
			reset();
		}

		public CountMessage reset() {
			count = 0;
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output) throws IOException {
			if (count != 0) {
				output.a(1, count);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (count != 0) {
				size += b_2.g(1, count);
			}
			return size;
		}

		public CountMessage mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!h.a(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					count = input.g();
					break;
				}
				}
			}
		}

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}
	}
	
	/**
	 * Holds nothing; any tag that h.a accepts is read and then dropped.
	 */
	public static final class EmptyNote extends f {

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}

		public EmptyNote() {
			reset();
		}

		public EmptyNote reset() {
			a = -1;
			return this;
		}


		public EmptyNote mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
					default: {
						if (h.a(input, tag)) {
							continue;
						}
						return this;
					}
				}
			}	
		}
	}	
		
	/**
	 * Same form as EmptyNote, and nothing read is kept.
	 */
	public static final class EmptyReply extends f {

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}

		public EmptyReply() {
			reset();
		}

		public EmptyReply reset() {
			a = -1;
			return this;
		}


		public EmptyReply mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
					default: {
						if (h.a(input, tag)) {
							continue;
						}
						return this;
					}
				}
			}	
		}
	}
}
