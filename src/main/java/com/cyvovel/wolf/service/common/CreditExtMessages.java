/*
 * Message classes for reporting a player and for listing report types; each can write itself,
 * compute its encoded size and read itself back from an input stream. In a(b_2) and in c(), a
 * field still at its default (0 or the empty string) is left out, so the two methods must keep the
 * same skip tests. Reading uses protobuf wire tags, where a tag is the field number times eight
 * plus the wire type: 34 is field 4 with type 2, which is how content is read.
 * GetReportTypesResponse holds nested ReportTypeInfo entries and starts from the shared
 * ReportTypeInfo.emptyArray.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface CreditExtMessages {
	final public static class ReportPlayerRequest extends f {

		public long playerId;

		public long roomId;

		public int reportType;

		public String content;

		public ReportPlayerRequest() {
			reset();
		}


		/**
		 * Sets each field to the value that a(b_2) and c() skip, so a reset message adds none of
		 * its own fields to the output; returns this so calls can be chained.
		 */
		public ReportPlayerRequest reset() {
			playerId = 0L;
			roomId = 0L;
			reportType = 0;
			content = "";
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output)
				throws IOException {
			// Field numbers 1 to 4 here correspond to tags 8, 16, 24 and 34 in mergeFrom; a change
			// on one side needs the same change on the other.
			if (playerId != 0L) {
				output.b(1, playerId);
			}
			if (roomId != 0L) {
				output.b(2, roomId);
			}
			if (reportType != 0) {
				output.a(3, reportType);
			}
			if (!content.equals("")) {
				output.a(4, content);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			// Adds each field's encoded length under the same non-default tests as a(b_2), so a
			// message with every field at its default reports only the base size.
			int size = super.c();
			if (playerId != 0L) {
				size += b_2.g(1, playerId);
			}
			if (roomId != 0L) {
				size += b_2.g(2, roomId);
			}
			if (reportType != 0) {
				size += b_2.g(3, reportType);
			}
			if (!content.equals("")) {
				size += b_2.b(4, content);
			}
			return size;
		}

		/**
		 * Assigns only the fields whose tags appear, so values set before the call survive when
		 * the input lacks them; call reset first for a fresh read.
		 */
		public ReportPlayerRequest mergeFrom(a_2 input) {
			while (true) {
				int tag = input.a();
				switch (tag) {
					case 0:
						return this;
					default: {
						// Any tag not listed is handed to h.a; the loop goes on when that returns
						// true and otherwise returns the message with what was read so far.
						if (h.a(input, tag)) {
							continue;
						}
						return this;
					}
					// 8 is field 1 with wire type 0, matching output.b(1, playerId); 16 and 24
					// follow the same rule for fields 2 and 3.
					case 8: {
						playerId = input.f();
						break;
					}
					case 16: {
						roomId = input.f();
						break;
					}
					case 24: {
						reportType = input.g();
						break;
					}
					case 34: {
						content = input.k();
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
	 * Has no fields, so mergeFrom either ends at tag 0 or hands every other tag to h.a.
	 */
	final public static class ReportPlayerResponse extends f {

		public ReportPlayerResponse() {
			reset();
		}


		public ReportPlayerResponse reset() {
			a = -1;
			return this;
		}

		public ReportPlayerResponse mergeFrom(a_2 input) {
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

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}
	}

	final public static class GetReportTypesRequest extends f {

		public int version;

		public GetReportTypesRequest() {
			reset();
		}


		public GetReportTypesRequest reset() {
			version = 0;
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output)
				throws IOException {
			if (version != 0) {
				output.a(1, version);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (version != 0) {
				size += b_2.g(1, version);
			}
			return size;
		}

		public GetReportTypesRequest mergeFrom(a_2 input) {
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
					case 8: {
						version = input.g();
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

	final public static class GetReportTypesResponse extends f {

		public int total;

		public CreditExtMessages.ReportTypeInfo[] types;

		public GetReportTypesResponse() {
			reset();
		}


		public GetReportTypesResponse reset() {
			total = 0;
			// types starts as the shared empty array rather than null, so a reset response writes
			// and sizes no entries.
			types = CreditExtMessages.ReportTypeInfo.emptyArray();
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output)
				throws IOException {
			if (total != 0) {
				output.a(1, total);
			}
			// Each non-null entry is written as its own field 2 record; null slots are skipped, so
			// fewer entries than types.length may be written.
			if (types != null && types.length > 0) {
				for (int i = 0; i < types.length; i++) {
					CreditExtMessages.ReportTypeInfo element = types[i];
					if (element != null) {
						output.b(2, element);
					}
				}
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (total != 0) {
				size += b_2.g(1, total);
			}
			if (types != null && types.length > 0) {
				for (int i = 0; i < types.length; i++) {
					CreditExtMessages.ReportTypeInfo element = types[i];
					if (element != null) {
						size += b_2.d(2, element);
					}
				}
			}
			return size;
		}

		public GetReportTypesResponse mergeFrom(a_2 input) {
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
					case 8: {
						total = input.g();
						break;
					}
					case 18: {
						// Append the packed run of entries to those already read
						int arrayLength = h.b(input, 18);
						// Worked case: with 2 entries already held and arrayLength 3, newArray has
						// 5 slots; slots 0 and 1 are copied and slots 2 to 4 get new entries.
						int i = types == null ? 0 : types.length;
						CreditExtMessages.ReportTypeInfo[] newArray = new CreditExtMessages.ReportTypeInfo[arrayLength + i];
						if (i != 0) {
							System.arraycopy(types, 0, newArray, 0, i);
						}
						// The loop stops one slot short, so input.a() runs only between entries;
						// the tag after the last entry is left for the read at the top of the
						// outer loop.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new CreditExtMessages.ReportTypeInfo();
							input.a(newArray[i]);
							input.a();
						}
						newArray[i] = new CreditExtMessages.ReportTypeInfo();
						input.a(newArray[i]);
						types = newArray;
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

	final public static class ReportTypeInfo extends f {

		private static volatile CreditExtMessages.ReportTypeInfo[] cache;

		// Shared empty array, created lazily once
		public static CreditExtMessages.ReportTypeInfo[] emptyArray() {
			// The second check inside the lock, together with the volatile field, means racing
			// first callers end up with one array, and later calls take no lock.
			if (cache == null) {
				synchronized (com.b.b.a.c.c) {
					if (cache == null) {
						cache = new CreditExtMessages.ReportTypeInfo[0];
					}
				}
			}
			return cache;
		}

		public int typeId;

		public String label;

		public int priority;

		public ReportTypeInfo() {
			reset();
		}


		public CreditExtMessages.ReportTypeInfo reset() {
			typeId = 0;
			label = "";
			priority = 0;
			a = -1;
			return this;
		}

		@Override
		public void a(b_2 output)
				throws IOException {
			if (typeId != 0) {
				output.a(1, typeId);
			}
			if (!label.equals("")) {
				output.a(2, label);
			}
			if (priority != 0) {
				output.a(3, priority);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (typeId != 0) {
				size += b_2.g(1, typeId);
			}
			if (!label.equals("")) {
				size += b_2.b(2, label);
			}
			if (priority != 0) {
				size += b_2.g(3, priority);
			}
			return size;
		}

		public CreditExtMessages.ReportTypeInfo mergeFrom(a_2 input) {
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
					case 8: {
						typeId = input.g();
						break;
					}
					case 18: {
						label = input.k();
						break;
					}
					case 24: {
						priority = input.g();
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

}
