package com.cyvovel.wolf.service.common.item;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface ItemMessages {

	public static final class ItemInfo extends f {

		public String name;
		public int count;
		public String label;

		public ItemInfo() {
			reset();
		}

		public ItemInfo reset() {
			name = "";
			count = 0;
			label = "";
			a = -1;
			return this;
		}

		/**
		 * name and label must be non-null, and empty strings are not written. c() must apply the
		 * same tests.
		 */
		@Override
		public void a(b_2 output) throws IOException {
			if (!name.equals("")) {
				output.a(1, name);
			}
			if (count != 0) {
				output.a(2, count);
			}
			if (!label.equals("")) {
				output.a(3, label);
			}
			super.a(output);
		}

		@Override
		protected int c() {
			int size = super.c();
			if (!name.equals("")) {
				size += b_2.b(1, name);
			}
			if (count != 0) {
				size += b_2.g(2, count);
			}
			if (!label.equals("")) {
				size += b_2.b(3, label);
			}
			return size;
		}

		/**
		 * Tags 10, 16 and 26 are fields 1, 2 and 3 (for 26: 3 << 3 | 2). Fields not present keep
		 * their current values, so call reset first for a fresh read.
		 */
		public ItemInfo mergeFrom(a_2 input) {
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
					name = input.k();
					break;
				}
				case 16: {
					count = input.g();
					break;
				}
				case 26: {
					label = input.k();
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
