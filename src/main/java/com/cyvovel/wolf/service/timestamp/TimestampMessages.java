/*
 * Defines TimestampMessage, which holds one long as field 1, and EmptyMessage, which has no
 * fields. Both call reset from their constructors. Both parse by looping over tags until they read
 * 0, or until h.a returns false.
 */
package com.cyvovel.wolf.service.timestamp;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface TimestampMessages {

	public static final class TimestampMessage extends f {

		public long timestamp;

		public TimestampMessage() {
			reset();
		}

		public TimestampMessage reset() {
			a = -1;
			timestamp = 0L;
			return this;
		}

		@Override
		public void a(b_2 output) throws IOException {
			// Zero is the default, so it is not written, and a message with no timestamp reads
			// back as 0.
			if (timestamp != 0L) {
				output.b(1, timestamp);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (timestamp != 0L) {
				size += b_2.g(1, timestamp);
			}
			return size;
		}

		public TimestampMessage mergeFrom(a_2 input) {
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
					// Like KeyValue's long, the value is read with input.f().
					timestamp = input.f();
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

	public static final class EmptyMessage extends f {

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}

		public EmptyMessage() {
			reset();
		}

		public EmptyMessage reset() {
			a = -1;
			return this;
		}

		public EmptyMessage mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
				case 0:
					return this;
					default: {
						// break only exits the switch, so the while loop reads the next tag, the
						// same as continue in the other empty messages.
						if (!h.a(input, tag)) {
							return this;
						}
						break;
					}
				}
			}	
		}
	}
}
