/*
 * Defines the feed messages: three messages with no fields, and FeedPage, which holds a map of
 * ItemList entries, a title, a total, an array of StatsMessage items and a map of Long to Integer
 * counts. Every constructor calls reset to set the defaults, and every a(a_2) override hands off
 * to mergeFrom. mergeFrom loops over the values of input.a() as tags. It stops on 0, or when h.a
 * returns false for a tag no case matches. FeedPage writes fields 1 to 5 in a(b_2) and sums their
 * sizes in c(), and both skip any field that is still at its default.
 */
package com.cyvovel.wolf.service.feed;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.e;
import com.b.b.a.f;
import com.b.b.a.h;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.common.StatsProto;

import java.io.IOException;
import java.util.Map;

public interface FeedMessages {
	
	/**
	 * Holds nothing: mergeFrom keeps reading tags and stores none of them.
	 */
	public static final class EmptyRequest extends f {

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}

		public EmptyRequest() {
			reset();
		}

		public EmptyRequest reset() {
			a = -1;
			return this;
		}


		public EmptyRequest mergeFrom(a_2 input) {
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
	 * Built the same way as EmptyRequest, and it stores nothing it reads.
	 */
	public static final class EmptyResponse extends f {

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}

		public EmptyResponse() {
			reset();
		}

		public EmptyResponse reset() {
			a = -1;
			return this;
		}


		public EmptyResponse mergeFrom(a_2 input) {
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
		
	public static final class FeedPage extends f {
	
		/**
		 * Stays null until a tag 10 entry is read; while null, field 1 is neither written nor
		 * counted.
		 */
		public Map<Integer, ItemMessages.ItemList> entries;

		public String title;
		public int total;
		public StatsProto.StatsMessage[] items;
		
		/**
		 * Like entries, null means field 5 is left out of both output and size.
		 */
		public Map<Long, Integer> counts;

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}
	
		public FeedPage() {
			reset();
		}
	
		public FeedPage reset() {
			entries = null;
			title = "";
			total = 0;
			items = StatsProto.StatsMessage.getDefaults();
			counts = null;
			
			a = -1;
			return this;
		}
	
		/**
		 * Fields are written in ascending number, and each is written only when it differs from
		 * what reset sets.
		 */
		@Override
		public void a(b_2 output) throws IOException {
			if (entries != null) {
				com.b.b.a.c.a(output, entries, 1, 5, 11);
			}
			if (!title.equals("")) {
				output.a(2, title);
			}
			if (total != 0) {
				output.a(3, total);
			}
			if (items != null && items.length > 0) {
				// Null slots in items are skipped here and in c() alike.
				for (int i = 0; i < items.length; i++) {
					StatsProto.StatsMessage element = items[i];
					if (element != null) {
						output.b(4, element);
					}
				}
			}
			if (counts != null) {
				com.b.b.a.c.a(output, counts, 5, 3, 5);
			}
			super.a(output);
		}
	
		@Override
		protected int c() {
			// c() must test the same conditions as a(b_2) so the size matches what is written;
			// with only title set, both skip fields 1, 3, 4 and 5.
			int size = super.c();
			if (entries != null) {
				size += com.b.b.a.c.a(entries, 1, 5, 11);
			}
			if (!title.equals("")) {
				size += b_2.b(2, title);
			}
			if (total != 0) {
				size += b_2.g(3, total);
			}
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					StatsProto.StatsMessage element = items[i];
					if (element != null) {
						size += b_2.d(4, element);
					}
				}
			}
			if (counts != null) {
				size += com.b.b.a.c.a(counts, 5, 3, 5);
			}
			return size;
		}
	
		public FeedPage mergeFrom(a_2 input) {
			// A single mapFactory serves both map fields read during this call.
			e.b_2 mapFactory = e.a();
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
					entries = com.b.b.a.c.a(input, entries, mapFactory, 5, 11, new ItemMessages.ItemList(), 8, 18);
					break;
				}
				case 18: {
					title = input.k();
					break;
				}
				case 24: {
					total = input.g();
					break;
				}
				case 34: {
					// Append all consecutive entries of the repeated field to the existing array.
					int length;
					StatsProto.StatsMessage[] newArray;
					// h.b gets the tag 34, and its result is used as the number of new items.
					// Earlier items stay at the front. Example: with 2 items and a result of 3,
					// newArray has 5 slots. The loop fills slots 2 and 3 and calls input.a() after
					// each one, and slot 4 is filled after the loop without that call.
					length = h.b(input, 34);
					int i = (items == null) ? 0 : items.length;
					newArray = new StatsProto.StatsMessage[i + length];
					if (i != 0) {
						System.arraycopy(items, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new StatsProto.StatsMessage();
						input.a(newArray[i]);
						input.a();
					}
					newArray[i] = new StatsProto.StatsMessage();
					input.a(newArray[i]);
					items = newArray;
					break;
				}
				case 42: {
					// The 3 and 5 match those a(b_2) and c() use for counts, as 5 and 11 do for
					// entries.
					counts = com.b.b.a.c.a(input, counts, mapFactory, 3, 5, null, 8, 16);
					break;
				}
				}
			}
		}
	}

	/**
	 * Like the other empty feed messages, it discards every tag it reads.
	 */
	public static final class EmptyAck extends f {

		@Override
		public f a(a_2 input) {
			return mergeFrom(input);
		}

		public EmptyAck() {
			reset();
		}

		public EmptyAck reset() {
			a = -1;
			return this;
		}


		public EmptyAck mergeFrom(a_2 input) {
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
