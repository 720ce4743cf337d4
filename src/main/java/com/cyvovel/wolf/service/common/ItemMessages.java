/*
 * Three nested message types, Counters inside Item inside ItemList, plus a separate ItemInfo, keep
 * their data in public fields and move it to and from a tagged encoding through the inherited base
 * f. Writing goes through a(b_2): it emits each field that differs from its cleared value, in
 * ascending field number, and then calls super; c() totals the same fields under the same
 * conditions. Reading goes through a(a_2), which hands off to mergeFrom. mergeFrom loops over
 * tags, overwrites scalar and string fields and appends nested messages, so parsing an ItemList
 * recurses into Item and Item into Counters.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface ItemMessages {

    /**
     * Holds one long and three ints as fields 1 to 4; Item carries any number of these under its
     * field 6.
     */
    final class Counters extends f {

        /**
         * Zero-length array shared by every caller of emptyArray; it has no slots to change, so
         * one instance can serve every cleared Item.
         */
        private static volatile Counters[] emptyCache;

        /**
         * Fields 1 to 4 in declaration order; zero counts as absent, so a zero value is neither
         * written nor counted and reads back as zero after clear.
         */
        public long stamp;
        public int first;
        public int second;
        public int third;

        @Override
        public f a(com.b.b.a.a_2 owner) {
            return mergeFrom(owner);
        }

        /**
         * Double-checked lazy initialization: the unlocked null test skips the lock after the
         * first call, the second test under the lock stops two racing threads from each assigning
         * an array, and volatile makes the assigned array visible to threads that skip the lock.
         */
        public static Counters[] emptyArray() {
            if (emptyCache == null) {
                synchronized (com.b.b.a.c.c) {
                    if (emptyCache == null) {
                        emptyCache = new Counters[0];
                    }
                }
            }
            return emptyCache;
        }

        public Counters() {
            // Relies on clear for defaults, so a new instance and a cleared one write and count
            // the same.
            clear();
        }

        /**
         * Every reset value is one that a(output) and c() treat as absent; returning this allows
         * chaining, as in counters.clear().mergeFrom(in).
         */
        public Counters clear() {
            this.stamp = 0L;
            this.first = 0;
            this.second = 0;
            this.third = 0;

            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Each field is emitted only when it differs from its cleared value, in ascending
            // field number; super.a runs last, so whatever it writes follows these fields.
            if (this.stamp != 0L) {
                // The long goes through output.b while the ints go through output.a; mergeFrom
                // pairs them with owner_.f() and owner_.g().
                output.b(1, this.stamp);
            }
            if (this.first != 0) {
                output.a(2, this.first);
            }
            if (this.second != 0) {
                output.a(3, this.second);
            }
            if (this.third != 0) {
                output.a(4, this.third);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // Starts from the base total and adds one term per field under exactly the conditions
            // a(output) uses; a field added to one method but not the other makes the two
            // disagree.
            int size = super.c();
            if (this.stamp != 0L) {
                size += b_2.g(1, this.stamp);
            }
            if (this.first != 0) {
                size += b_2.g(2, this.first);
            }
            if (this.second != 0) {
                size += b_2.g(3, this.second);
            }
            if (this.third != 0) {
                size += b_2.g(4, this.third);
            }
            return size;
        }

        // Reads tagged fields until the end of input or a tag that cannot be skipped.
        public Counters mergeFrom(a_2 owner_) {
            // Nothing is cleared first: if the same tag appears twice the later value wins, and
            // fields absent from the input keep what this instance already held.
            while (true) {
                int i = owner_.a();
                switch (i) {
                    // A tag of 0 ends parsing.
                    case 0:
                        return this;
                    default: {
                        // Tags without a case of their own go to h.a; a false result stops parsing
                        // and keeps the fields read so far.
                        if (!h.a(owner_, i)) {
                            return this;
                        }
                        break;
                    }
                    // Case values are the field number times eight plus a low part: 8, 16, 24 and
                    // 32 match fields 1 to 4 of a(output), each with low part 0.
                    case 8: {
                        this.stamp = owner_.f();
                        break;
                    }
                    case 16: {
                        this.first = owner_.g();
                        break;
                    }
                    case 24: {
                        this.second = owner_.g();
                        break;
                    }
                    case 32: {
                        this.third = owner_.g();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeats the four numeric fields of Counters as fields 1 to 4 and adds three strings, a
     * status and a repeated Counters field 6, which a(output) writes one element at a time.
     */
    final class Item extends f {

        private static volatile Item[] emptyCache;

        public long stamp;
        public int first;
        public int second;
        public int third;
        /**
         * The string fields start as empty strings after clear, and an empty string is the absent
         * case for a(output) and c().
         */
        public String name;
        /**
         * Field 6; starts as the shared array from Counters.emptyArray and is replaced by a longer
         * array each time mergeFrom appends.
         */
        public Counters[] counters;
        public String title;
        public String description;
        /**
         * Field 9, an int written with output.a like first to third.
         */
        public int status;

        @Override
        public f a(a_2 owner) {
            return mergeFrom(owner);
        }

        public static Item[] emptyArray() {
            if (emptyCache == null) {
                synchronized (c.c) {
                    if (emptyCache == null) {
                        emptyCache = new Item[0];
                    }
                }
            }
            return emptyCache;
        }

        public Item() {
            clear();
        }

        public Item clear() {
            this.stamp = 0L;
            this.first = 0;
            this.second = 0;
            this.third = 0;
            this.name = "";
            // Using Counters.emptyArray avoids a new zero-length array per Item; mergeFrom copies
            // into a freshly built array, so the shared one is never assigned into.
            this.counters = Counters.emptyArray();
            this.title = "";
            this.description = "";
            this.status = 0;

            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.stamp != 0L) {
                output.b(1, this.stamp);
            }
            if (this.first != 0) {
                output.a(2, this.first);
            }
            if (this.second != 0) {
                output.a(3, this.second);
            }
            if (this.third != 0) {
                output.a(4, this.third);
            }
            if (!this.name.equals("")) {
                output.a(5, this.name);
            }
            // Null slots are skipped, and each present element is written as its own field 6
            // entry, so three non-null elements give three entries.
            if (this.counters != null && this.counters.length > 0) {
                for (int i = 0; i < this.counters.length; i++) {
                    Counters element = this.counters[i];
                    if (element != null) {
                        output.b(6, element);
                    }
                }
            }
            if (!this.title.equals("")) {
                output.a(7, this.title);
            }
            if (!this.description.equals("")) {
                output.a(8, this.description);
            }
            if (this.status != 0) {
                output.a(9, this.status);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.stamp != 0L) {
                size += b_2.g(1, this.stamp);
            }
            if (this.first != 0) {
                size += b_2.g(2, this.first);
            }
            if (this.second != 0) {
                size += b_2.g(3, this.second);
            }
            if (this.third != 0) {
                size += b_2.g(4, this.third);
            }
            if (!this.name.equals("")) {
                size += b_2.b(5, this.name);
            }
            // The per-element terms mirror the loop in a(output), including the skipped null
            // slots.
            if (this.counters != null && this.counters.length > 0) {
                for (int i = 0; i < this.counters.length; i++) {
                    Counters element = this.counters[i];
                    if (element != null) {
                        size += b_2.d(6, element);
                    }
                }
            }
            if (!this.title.equals("")) {
                size += b_2.b(7, this.title);
            }
            if (!this.description.equals("")) {
                size += b_2.b(8, this.description);
            }
            if (this.status != 0) {
                size += b_2.g(9, this.status);
            }
            return size;
        }

        // Reads tagged fields until the end of input or a tag that cannot be skipped.
        public Item mergeFrom(a_2 owner_) {
            while (true) {
                int i = owner_.a();
                switch (i) {
                    case 0:
                        return this;
                    default: {
                        if (!h.a(owner_, i)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.stamp = owner_.f();
                        break;
                    }
                    case 16: {
                        this.first = owner_.g();
                        break;
                    }
                    case 24: {
                        this.second = owner_.g();
                        break;
                    }
                    case 32: {
                        this.third = owner_.g();
                        break;
                    }
                    // Tags 42, 50, 58 and 66 have low part 2 (5*8+2 up to 8*8+2) and carry the
                    // string and nested-message fields; 72 is 9*8 for status.
                    case 42: {
                        this.name = owner_.k();
                        break;
                    }
                    case 50: {
                        // Repeated messages are appended to the existing array.
                        int arrayLength = h.b(owner_, 50);
                        // A null array counts as length 0, so the copy is skipped.
                        int length = (this.counters == null) ? 0 : this.counters.length;
                        Counters[] newCounters = new Counters[length + arrayLength];
                        if (length != 0) {
                            System.arraycopy(this.counters, 0, newCounters, 0, length);
                        }
                        // Every element but the last is followed by owner_.a(), which consumes the
                        // tag in front of the next element without checking it.
                        for (; length < newCounters.length - 1; length++) {
                            newCounters[length] = new Counters();
                            owner_.a(newCounters[length]);
                            owner_.a();
                        }
                        // The last element is read without consuming a following tag, so the outer
                        // loop's owner_.a() reads the next tag itself.
                        newCounters[length] = new Counters();
                        owner_.a(newCounters[length]);
                        this.counters = newCounters;
                        break;
                    }
                    case 58: {
                        this.title = owner_.k();
                        break;
                    }
                    case 66: {
                        this.description = owner_.k();
                        break;
                    }
                    case 72: {
                        this.status = owner_.g();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Outer message whose only field, field 1, holds Items; writing, sizing and parsing follow the
     * same pattern as Item's counters field.
     */
    final class ItemList extends f {

        /**
         * Starts as the shared Item.emptyArray; each tag 10 case in mergeFrom replaces it with a
         * longer copy.
         */
        public Item[] items;

        @Override
        public f a(a_2 owner) {
            return mergeFrom(owner);
        }

        public ItemList() {
            clear();
        }

        public ItemList clear() {
            this.items = Item.emptyArray();

            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Null entries are skipped; each present Item is written as one field 1 entry that
            // nests its own fields.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.b(1, element);
                    }
                }
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += b_2.d(1, element);
                    }
                }
            }
            return size;
        }

        // Reads tagged fields until the end of input or a tag that cannot be skipped.
        public ItemList mergeFrom(a_2 owner_) {
            while (true) {
                int i = owner_.a();
                switch (i) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!h.a(owner_, i)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Repeated messages are appended to the existing array.
                        int arrayLength = h.b(owner_, 10);
                        int length = (this.items == null) ? 0 : this.items.length;
                        Item[] newItems = new Item[length + arrayLength];
                        if (length != 0) {
                            System.arraycopy(this.items, 0, newItems, 0, length);
                        }
                        for (; length < newItems.length - 1; length++) {
                            newItems[length] = new Item();
                            owner_.a(newItems[length]);
                            owner_.a();
                        }
                        newItems[length] = new Item();
                        owner_.a(newItems[length]);
                        this.items = newItems;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Separate message with a name, a count and a label as fields 1 to 3; its reset method plays
     * the part that clear plays in the other types, and the constructor depends on it.
     */
    public static final class ItemInfo extends f {

        public String name;
        public int count;
        public String label;

        public ItemInfo() {
            reset();
        }

        /**
         * Empty strings and zero are the values a(output) and c() skip, so after reset the message
         * adds nothing of its own.
         */
        public ItemInfo reset() {
            name = "";
            count = 0;
            label = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Same write rule as the other types: only non-empty strings and a non-zero count are
            // emitted, in field order.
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
         * Tags 10, 16 and 26 are fields 1, 2 and 3 (1*8+2, 2*8, 3*8+2); tag 0 or a false result
         * from h.a ends the loop and keeps earlier values.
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
