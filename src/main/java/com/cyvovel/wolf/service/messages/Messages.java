/*
 * Defines protocol buffer messages as nested classes of one interface, each a subclass of f that
 * encodes and decodes its own fields by hand. Each class keeps public fields with fixed starting
 * values, and its constructor calls reset to restore them. Where a class has fields, a(out) writes
 * each one only when it differs from its default and then calls super.a(out), and c() adds up a
 * size under the same conditions, starting from super.c(). readFrom loops over tags: tag 0
 * returns, a known tag assigns or appends to a field, and any other tag goes to h.a, whose false
 * result also ends the read. Some classes nest others: Envelope, Wrapper and Holder carry a
 * Record, Record maps Integer keys to ItemRef values, ItemRef holds an Item, and several list
 * classes hold Item arrays.
 */
package com.cyvovel.wolf.service.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c;
import com.b.b.a.e;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;
import java.util.Map;

/** Protocol buffer message classes. */
public interface Messages {
    /**
     * Seven scalar fields numbered in declaration order. createdAt, start and end are longs on
     * fields 1, 4 and 5, and title, body, source and target are strings on fields 2, 3, 6 and 7.
     */
    final class ContactInfo extends f {
        public long createdAt = 0L;
        public String title = "";
        public String body = "";
        public long start = 0L;
        public long end = 0L;
        public String source = "";
        public String target = "";

        /**
         * Calling reset here puts every field at the value that a(out) skips, so a new instance
         * writes none of its own fields until one is set.
         */
        public ContactInfo() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        /**
         * reset returns this so that a call can be chained, as in msg.reset().readFrom(in).
         * Because readFrom never clears anything, calling reset first is the way to reuse an
         * instance for a new message rather than merging the new message into the old one.
         */
        public ContactInfo reset() {
            createdAt = 0L;
            title = "";
            body = "";
            start = 0L;
            end = 0L;
            source = "";
            target = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // A field equal to its default is left out, so a reader sees it as absent and keeps
            // its own reset value. For example, a start of 0 and a start that was never set look
            // the same once written.
            if (createdAt != 0L) out.b(1, createdAt);
            if (!title.equals("")) out.a(2, title);
            if (!body.equals("")) out.a(3, body);
            if (start != 0L) out.b(4, start);
            if (end != 0L) out.b(5, end);
            if (!source.equals("")) out.a(6, source);
            if (!target.equals("")) out.a(7, target);
            // super.a(out) runs after this class's own fields, so whatever f adds comes after
            // field 7.
            super.a(out);
        }

        @Override
        protected int c() {
            // The sum starts from super.c() and adds one term per field, under the same test that
            // a(out) uses to write that field. A field added to one of the two methods has to be
            // added to the other as well.
            int s = super.c();
            if (createdAt != 0L) s += b_2.g(1, createdAt);
            if (!title.equals("")) s += b_2.b(2, title);
            if (!body.equals("")) s += b_2.b(3, body);
            if (start != 0L) s += b_2.g(4, start);
            if (end != 0L) s += b_2.g(5, end);
            if (!source.equals("")) s += b_2.b(6, source);
            if (!target.equals("")) s += b_2.b(7, target);
            return s;
        }

        /**
         * readFrom does not reset first. Fields absent from the input keep their current values,
         * and a field number seen twice leaves the later value in place. Reading two messages back
         * to back into one instance therefore merges them.
         */
        public ContactInfo readFrom(a_2 in) {
            while (true) {
                // Tags follow the protocol buffer rule tag = field number × 8 + wire type. For
                // example, 8 is field 1 as a varint (1×8+0), 18 is field 2 length-delimited
                // (2×8+2), and 58 is field 7 length-delimited (7×8+2).
                int tag = in.a();
                switch (tag) {
                    // Tag 0 ends the message and returns this, holding whatever was read up to
                    // that point.
                    case 0:
                        return this;
                    case 8: createdAt = in.f(); break;
                    case 18: title = in.k(); break;
                    case 26: body = in.k(); break;
                    case 32: start = in.f(); break;
                    case 40: end = in.f(); break;
                    case 50: source = in.k(); break;
                    case 58: target = in.k(); break;
                    // A tag not listed here goes to h.a along with the tag. That includes a known
                    // field number on an unexpected wire type, such as 10 for field 1. If h.a
                    // returns false, the method returns this at once and the loop reads no
                    // further.
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Two longs on fields 1 and 2 and an int count on field 3. The fields are independent, and
     * nothing requires endTime to be at or after startTime.
     */
    final class Counters extends f {
        public long startTime = 0L;
        public long endTime = 0L;
        public int count = 0;

        public Counters() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Counters reset() {
            startTime = 0L;
            endTime = 0L;
            count = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // The longs go through out.b and the int count through out.a. The reader mirrors this
            // split: in.f for the longs and in.g for count.
            if (startTime != 0L) out.b(1, startTime);
            if (endTime != 0L) out.b(2, endTime);
            if (count != 0) out.a(3, count);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // Each term here is added under the same non-zero test that a(out) uses, so a Counters
            // with all three fields at zero adds nothing beyond super.c().
            if (startTime != 0L) s += b_2.g(1, startTime);
            if (endTime != 0L) s += b_2.g(2, endTime);
            if (count != 0) s += b_2.g(3, count);
            return s;
        }

        public Counters readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1, 2 and 3, all varints (n×8+0). They may
                    // arrive in any order, since each one is matched on its own.
                    case 8: startTime = in.f(); break;
                    case 16: endTime = in.f(); break;
                    case 24: count = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Five fields: timestamp on field 1 and size on field 3 are longs, and subject, mimeType and
     * url on fields 2, 4 and 5 are strings.
     */
    final class Attachment extends f {
        public long timestamp = 0L;
        public String subject = "";
        public long size = 0L;
        public String mimeType = "";
        public String url = "";

        public Attachment() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Attachment reset() {
            timestamp = 0L;
            subject = "";
            size = 0L;
            mimeType = "";
            url = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // The fields are written in ascending field-number order. readFrom does not rely on
            // that order, but c() lists its terms in the same sequence so the two methods are easy
            // to compare.
            if (timestamp != 0L) out.b(1, timestamp);
            if (!subject.equals("")) out.a(2, subject);
            if (size != 0L) out.b(3, size);
            if (!mimeType.equals("")) out.a(4, mimeType);
            if (!url.equals("")) out.a(5, url);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (timestamp != 0L) s += b_2.g(1, timestamp);
            if (!subject.equals("")) s += b_2.b(2, subject);
            if (size != 0L) s += b_2.g(3, size);
            if (!mimeType.equals("")) s += b_2.b(4, mimeType);
            if (!url.equals("")) s += b_2.b(5, url);
            return s;
        }

        public Attachment readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 24 (3×8+0) carries size as a varint, and 34 (4×8+2) and 42 (5×8+2) carry
                    // the two length-delimited strings.
                    case 8: timestamp = in.f(); break;
                    case 18: subject = in.k(); break;
                    case 24: size = in.f(); break;
                    case 34: mimeType = in.k(); break;
                    case 42: url = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A single int on field 1. A code of 0 is never written, so it reads back as the reset value,
     * not as an explicit zero.
     */
    final class Count extends f {
        public int code = 0;

        public Count() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Count reset() {
            code = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (code != 0) out.a(1, code);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (code != 0) s += b_2.g(1, code);
            return s;
        }

        public Count readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Any int is accepted here, unlike the fields checked against a list of codes
                    // in Selection, ModeSetting, Options and Record.
                    case 8: code = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Same shape as Count: one int on field 1 (tag 8), omitted from the output when 0.
     */
    final class Level extends f {
        public int level = 0;

        public Level() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Level reset() {
            level = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (level != 0) out.a(1, level);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // Counted only when level is non-zero, which matches the write above. A Level holding
            // 0 sizes to super.c() alone.
            if (level != 0) s += b_2.g(1, level);
            return s;
        }

        public Level readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: level = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Holds an optional Record on field 1. Here null means absent, and reset returns it to null.
     */
    final class Envelope extends f {
        public Record payload = null;

        public Envelope() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Envelope reset() {
            payload = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Presence is decided by null, not by value. A non-null payload is passed to out.b
            // even when every field inside it is at its default, unlike the scalar fields, which
            // drop out at their defaults.
            if (payload != null) out.b(1, payload);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // Counted under the same null test as the write above, so the size and the output
            // agree on whether field 1 is present.
            if (payload != null) s += b_2.d(1, payload);
            return s;
        }

        public Envelope readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited (1×8+2). An existing payload is handed to
                    // in.a instead of a new one, so if field 1 appears twice, or the Envelope
                    // already held a Record, the later data lands on the same Record object and
                    // later values win field by field.
                    case 10:
                        if (payload == null) payload = new Record();
                        in.a(payload);
                        break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Two longs, minimum on field 1 and maximum on field 2. No code here relates the two values,
     * so a read stores whatever pair arrives.
     */
    final class Bounds extends f {
        public long minimum = 0L;
        public long maximum = 0L;

        public Bounds() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Bounds reset() {
            minimum = 0L;
            maximum = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Each bound is written only when non-zero, so a range of 0 to 10 writes only field 2,
            // and reading it back leaves minimum at its reset value of 0.
            if (minimum != 0L) out.b(1, minimum);
            if (maximum != 0L) out.b(2, maximum);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (minimum != 0L) s += b_2.g(1, minimum);
            if (maximum != 0L) s += b_2.g(2, maximum);
            return s;
        }

        public Bounds readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: minimum = in.f(); break;
                    case 16: maximum = in.f(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One boolean on field 1. false is the default and is not written, so only true produces
     * output for this field.
     */
    final class Enabled extends f {
        public boolean active = false;

        public Enabled() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Enabled reset() {
            active = false;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (active) out.a(1, active);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (active) s += b_2.b(1, active);
            return s;
        }

        public Enabled readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint, read with in.j. Repeating the field leaves the
                    // last value read.
                    case 8: active = in.j(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One long on field 1 (tag 8), omitted when 0.
     */
    final class Tick extends f {
        public long value = 0L;

        public Tick() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Tick reset() {
            value = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (value != 0L) out.b(1, value);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (value != 0L) s += b_2.g(1, value);
            return s;
        }

        public Tick readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // A later tag 8 overwrites value, since this is a single field and not a list.
                    case 8: value = in.f(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One int on field 1 (tag 8). Values are stored as read, with no range check.
     */
    final class Priority extends f {
        public int priority = 0;

        public Priority() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Priority reset() {
            priority = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (priority != 0) out.a(1, priority);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (priority != 0) s += b_2.g(1, priority);
            return s;
        }

        public Priority readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: priority = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A repeated int on field 1. a(out) writes each value under its own tag 8, while readFrom
     * accepts both that form (tag 8) and the packed form (tag 10, 1×8+2), and appends to values in
     * either case.
     */
    final class IntList extends f {
        public int[] values = h.a;

        public IntList() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public IntList reset() {
            values = h.a;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Zeros inside the array are written like any other element, because the default test
            // applies to the array as a whole (null or length 0), not to its elements.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    out.a(1, values[i]);
                }
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (values != null && values.length > 0) {
                int len = 0;
                for (int i = 0; i < values.length; i++) {
                    len += b_2.g(values[i]);
                }
                // Each element carries its own one-byte tag, because 8 is below 128 and fits in a
                // single varint byte. The total is therefore len plus one byte per element; three
                // elements add 3 to len.
                s = s + len + values.length * 1;
            }
            return s;
        }

        public IntList readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // cap comes from h.b with tag 8. The array grows to old + cap with the
                    // existing values copied to the front, so reading appends rather than
                    // replaces. With old = 2 and cap = 3, the new array has 5 slots, and slots 2,
                    // 3 and 4 are filled in this pass.
                    case 8: {
                        int cap = h.b(in, 8);
                        int old = values == null ? 0 : values.length;
                        int[] fresh = new int[old + cap];
                        if (old != 0) System.arraycopy(values, 0, fresh, 0, old);
                        // Between values, the loop calls in.a(), the same call that yields tags in
                        // the outer loop. The last value is read after the loop with no such call,
                        // so the next tag comes from the outer while instead.
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = in.g();
                            in.a();
                        }
                        fresh[fresh.length - 1] = in.g();
                        values = fresh;
                        break;
                    }
                    case 10: {
                        // packed form: count the values first, then rewind and read them
                        int sz = in.d(in.s());
                        // The mark from in.y() is taken before counting and given back to
                        // in.f(mark) after it, so the counting pass and the reading pass cover the
                        // same bytes. Without that step, the second loop would start where
                        // counting ended. For packed bytes holding 1 and 300, cnt is 2 and the
                        // array grows by 2.
                        int mark = in.y();
                        int cnt = 0;
                        while (in.w() > 0) { in.g(); cnt++; }
                        in.f(mark);
                        // old is measured from the array as it stands now, so unpacked and packed
                        // chunks for field 1 can alternate and their values end up in arrival
                        // order.
                        int old = values == null ? 0 : values.length;
                        int[] fresh = new int[old + cnt];
                        if (old != 0) System.arraycopy(values, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length; i++) {
                            fresh[i] = in.g();
                        }
                        values = fresh;
                        // sz, obtained before the count, goes to in.e only after both passes, so
                        // it applies to the whole packed block.
                        in.e(sz);
                        break;
                    }
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A repeated int on field 1, with the same handling as IntList under the field name packed.
     * a(out) emits one tag-8 entry per element, and readFrom takes either the per-element form or
     * the packed form.
     */
    final class PackedIntList extends f {
        public int[] packed = h.a;

        public PackedIntList() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public PackedIntList reset() {
            packed = h.a;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Skipped when packed is null or empty, so the default array produces no bytes.
            if (packed != null && packed.length > 0) {
                for (int i = 0; i < packed.length; i++) {
                    out.a(1, packed[i]);
                }
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (packed != null && packed.length > 0) {
                int len = 0;
                for (int i = 0; i < packed.length; i++) {
                    len += b_2.g(packed[i]);
                }
                // As in IntList, len plus one tag byte per element. Five elements add 5 to len.
                s = s + len + packed.length * 1;
            }
            return s;
        }

        public PackedIntList readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Appends cap values after the old ones. The last value is read outside
                        // the loop, so the tag that follows is left for the outer loop.
                        int cap = h.b(in, 8);
                        int old = packed == null ? 0 : packed.length;
                        int[] fresh = new int[old + cap];
                        if (old != 0) System.arraycopy(packed, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = in.g();
                            in.a();
                        }
                        fresh[fresh.length - 1] = in.g();
                        packed = fresh;
                        break;
                    }
                    case 10: {
                        // packed form: count the values first, then rewind and read them
                        int sz = in.d(in.s());
                        int mark = in.y();
                        int cnt = 0;
                        // Counting reads each value once just to find cnt. The values are then
                        // read again after in.f(mark), so every element goes through in.g twice.
                        while (in.w() > 0) { in.g(); cnt++; }
                        in.f(mark);
                        int old = packed == null ? 0 : packed.length;
                        int[] fresh = new int[old + cnt];
                        if (old != 0) System.arraycopy(packed, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length; i++) {
                            fresh[i] = in.g();
                        }
                        packed = fresh;
                        in.e(sz);
                        break;
                    }
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A repeated Item on field 1 plus an int total on field 2. total is stored as given or as
     * read, and is not checked against entries.length.
     */
    final class ItemBatch extends f {
        public Item[] entries = Item.emptyArray();
        public int total = 0;

        public ItemBatch() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemBatch reset() {
            entries = Item.emptyArray();
            total = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (entries != null && entries.length > 0) {
                for (Item entry : entries) {
                    // Null slots are skipped here and in c(), so a reader gets back a shorter
                    // array with no gaps. For example, {x, null, y} is written as two items.
                    if (entry != null) out.b(1, entry);
                }
            }
            if (total != 0) out.a(2, total);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (entries != null && entries.length > 0) {
                for (Item entry : entries) {
                    // Each non-null entry is counted with b_2.d under the same null test as the
                    // write, keeping the size in step with the output.
                    if (entry != null) s += b_2.d(1, entry);
                }
            }
            if (total != 0) s += b_2.g(2, total);
            return s;
        }

        public ItemBatch readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // n comes from h.b with tag 10. A new Item is created for each new slot
                        // and passed to in.a, with an in.a() call between items and none after the
                        // last, so the outer loop picks up the next tag.
                        int n = h.b(in, 10);
                        int old = entries == null ? 0 : entries.length;
                        Item[] fresh = new Item[old + n];
                        // Earlier entries are kept at the front, so items from several field-1
                        // runs accumulate in arrival order.
                        if (old != 0) System.arraycopy(entries, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = new Item();
                            in.a(fresh[i]);
                            in.a();
                        }
                        fresh[fresh.length - 1] = new Item();
                        in.a(fresh[fresh.length - 1]);
                        entries = fresh;
                        break;
                    }
                    // Tag 16 is field 2 as a varint. total may arrive before, after or between
                    // item runs, since the switch accepts tags in any order.
                    case 16: total = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * The same layout as ItemBatch, with the fields named list and length. length is an ordinary
     * int on field 2 and is not tied to list.length.
     */
    final class ItemSet extends f {
        public Item[] list = Item.emptyArray();
        public int length = 0;

        public ItemSet() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemSet reset() {
            list = Item.emptyArray();
            length = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (list != null && list.length > 0) {
                for (Item item : list) {
                    // A null entry in list is not written, so list.length after a round trip can
                    // be smaller than before.
                    if (item != null) out.b(1, item);
                }
            }
            if (length != 0) out.a(2, length);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (list != null && list.length > 0) {
                for (Item item : list) {
                    if (item != null) s += b_2.d(1, item);
                }
            }
            if (length != 0) s += b_2.g(2, length);
            return s;
        }

        public ItemSet readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Grows list by n slots from h.b with tag 10. Slots from old onward get
                        // fresh Item objects, and the final one is filled after the loop.
                        int n = h.b(in, 10);
                        int old = list == null ? 0 : list.length;
                        Item[] fresh = new Item[old + n];
                        if (old != 0) System.arraycopy(list, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = new Item();
                            in.a(fresh[i]);
                            in.a();
                        }
                        fresh[fresh.length - 1] = new Item();
                        in.a(fresh[fresh.length - 1]);
                        list = fresh;
                        break;
                    }
                    // length is taken as sent. It can differ from the number of items read.
                    case 16: length = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Again a repeated Item on field 1 with an int on field 2, here called elements and size.
     */
    final class ItemGroup extends f {
        public Item[] elements = Item.emptyArray();
        public int size = 0;

        public ItemGroup() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemGroup reset() {
            elements = Item.emptyArray();
            size = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (elements != null && elements.length > 0) {
                for (Item element : elements) {
                    // Nulls in elements are skipped, matching the null test in c().
                    if (element != null) out.b(1, element);
                }
            }
            if (size != 0) out.a(2, size);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (elements != null && elements.length > 0) {
                for (Item element : elements) {
                    if (element != null) s += b_2.d(1, element);
                }
            }
            if (size != 0) s += b_2.g(2, size);
            return s;
        }

        public ItemGroup readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int n = h.b(in, 10);
                        int old = elements == null ? 0 : elements.length;
                        Item[] fresh = new Item[old + n];
                        // Copying the old elements first means a second tag-10 run extends
                        // elements instead of replacing it.
                        if (old != 0) System.arraycopy(elements, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = new Item();
                            in.a(fresh[i]);
                            in.a();
                        }
                        fresh[fresh.length - 1] = new Item();
                        in.a(fresh[fresh.length - 1]);
                        elements = fresh;
                        break;
                    }
                    // Tag 16 (2×8+0) sets size, with no check against elements.length.
                    case 16: size = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A repeated Item on field 1 and an int itemCount on field 2, encoded the same way as
     * ItemBatch.
     */
    final class ItemPage extends f {
        public Item[] items = Item.emptyArray();
        public int itemCount = 0;

        public ItemPage() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemPage reset() {
            items = Item.emptyArray();
            itemCount = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (items != null && items.length > 0) {
                for (Item item : items) {
                    if (item != null) out.b(1, item);
                }
            }
            if (itemCount != 0) out.a(2, itemCount);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (items != null && items.length > 0) {
                for (Item item : items) {
                    if (item != null) s += b_2.d(1, item);
                }
            }
            // itemCount is counted only when non-zero, just as a(out) writes it only then.
            if (itemCount != 0) s += b_2.g(2, itemCount);
            return s;
        }

        public ItemPage readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // For old = 0 and n = 2, fresh has two slots: slot 0 is filled in the loop
                        // followed by one in.a() call, and slot 1 after the loop.
                        int n = h.b(in, 10);
                        int old = items == null ? 0 : items.length;
                        Item[] fresh = new Item[old + n];
                        if (old != 0) System.arraycopy(items, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = new Item();
                            in.a(fresh[i]);
                            in.a();
                        }
                        fresh[fresh.length - 1] = new Item();
                        in.a(fresh[fresh.length - 1]);
                        items = fresh;
                        break;
                    }
                    // itemCount is stored as read. The switch does not compare it with
                    // items.length.
                    case 16: itemCount = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A repeated string on field 1.
     */
    final class StringList extends f {
        public String[] names = h.f;

        public StringList() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public StringList reset() {
            names = h.f;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (names != null && names.length > 0) {
                for (String name : names) {
                    // Null names are not written. Empty strings are written, because only the
                    // array as a whole is tested for emptiness.
                    if (name != null) out.a(1, name);
                }
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (names != null && names.length > 0) {
                int len = 0;
                int cnt = 0;
                for (String name : names) {
                    if (name != null) {
                        cnt++;
                        len += b_2.b(name);
                    }
                }
                // cnt counts only the non-null names, which are the ones a(out) writes, and each
                // of those carries a one-byte tag 10. For {"a", null, "b"}, cnt is 2 and two tag
                // bytes are added to len.
                s = s + len + cnt;
            }
            return s;
        }

        public StringList readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // n comes from h.b with tag 10, and each new slot gets a string from
                        // in.k(). As in the other list readers, in.a() is called between strings
                        // but not after the last one.
                        int n = h.b(in, 10);
                        int old = names == null ? 0 : names.length;
                        String[] fresh = new String[old + n];
                        if (old != 0) System.arraycopy(names, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = in.k();
                            in.a();
                        }
                        fresh[fresh.length - 1] = in.k();
                        names = fresh;
                        break;
                    }
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One string on field 1 (tag 10), omitted when empty.
     */
    final class Name extends f {
        public String name = "";

        public Name() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Name reset() {
            name = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // An empty name is not written, so it cannot be told apart from an unset one after a
            // read.
            if (!name.equals("")) out.a(1, name);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (!name.equals("")) s += b_2.b(1, name);
            return s;
        }

        public Name readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited (1×8+2). A second occurrence replaces the
                    // first.
                    case 10: name = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields of its own. It overrides neither a(out) nor c(), so writing and sizing are
     * left entirely to f.
     */
    final class Heartbeat extends f {
        public Heartbeat() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Heartbeat reset() {
            a = -1;
            return this;
        }

        /**
         * With no case but 0, every nonzero tag goes to h.a. A message that arrives with fields
         * still reads through, and this object keeps no field values from it.
         */
        public Heartbeat readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One boolean on field 1, written only when true.
     */
    final class Toggle extends f {
        public boolean enabled = false;

        public Toggle() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Toggle reset() {
            enabled = false;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (enabled) out.a(1, enabled);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (enabled) s += b_2.b(1, enabled);
            return s;
        }

        public Toggle readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is read with in.j, the same call Enabled and Status use for their
                    // boolean fields.
                    case 8: enabled = in.j(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A string text on field 1 and a long amount on field 2.
     */
    final class Label extends f {
        public String text = "";
        public long amount = 0L;

        public Label() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Label reset() {
            text = "";
            amount = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Each field is tested on its own, so a Label with text "x" and amount 0 writes only
            // field 1.
            if (!text.equals("")) out.a(1, text);
            if (amount != 0L) out.b(2, amount);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (!text.equals("")) s += b_2.b(1, text);
            if (amount != 0L) s += b_2.g(2, amount);
            return s;
        }

        public Label readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: text = in.k(); break;
                    // Tag 16 is field 2 as a varint (2×8+0), read with in.f like the other long
                    // fields.
                    case 16: amount = in.f(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields, like Heartbeat. It overrides neither a(out) nor c(), and any tags it receives
     * go to h.a.
     */
    final class Marker extends f {
        public Marker() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Marker reset() {
            a = -1;
            return this;
        }

        public Marker readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One long on field 1 (tag 8). interval is stored exactly as read; no unit or range is applied
     * here.
     */
    final class Duration extends f {
        public long interval = 0L;

        public Duration() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Duration reset() {
            interval = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (interval != 0L) out.b(1, interval);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // An interval of 0 contributes nothing, matching the write above.
            if (interval != 0L) s += b_2.g(1, interval);
            return s;
        }

        public Duration readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: interval = in.f(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. readFrom stops at tag 0, or as soon as h.a returns false for any other tag.
     */
    final class Ping extends f {
        public Ping() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Ping reset() {
            a = -1;
            return this;
        }

        public Ping readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One string heading on field 1 (tag 10), with the same handling as Name.
     */
    final class Title extends f {
        public String heading = "";

        public Title() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Title reset() {
            heading = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (!heading.equals("")) out.a(1, heading);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // An empty heading adds nothing to the size and nothing to the output.
            if (!heading.equals("")) s += b_2.b(1, heading);
            return s;
        }

        public Title readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: heading = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A boolean ok on field 1, a string reason on field 2 and a boolean retry on field 3. No code
     * ties them together: a(out) writes reason whenever it is non-empty, whatever ok holds.
     */
    final class Status extends f {
        public boolean ok = false;
        public String reason = "";
        public boolean retry = false;

        public Status() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Status reset() {
            ok = false;
            reason = "";
            retry = false;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Both booleans are written only when true, so a reader cannot tell an explicit false
            // from an absent one.
            if (ok) out.a(1, ok);
            if (!reason.equals("")) out.a(2, reason);
            if (retry) out.a(3, retry);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (ok) s += b_2.b(1, ok);
            if (!reason.equals("")) s += b_2.b(2, reason);
            if (retry) s += b_2.b(3, retry);
            return s;
        }

        public Status readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8 and 24 are fields 1 and 3 as varints, and 18 is field 2
                    // length-delimited (2×8+2).
                    case 8: ok = in.j(); break;
                    case 18: reason = in.k(); break;
                    case 24: retry = in.j(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. The reset method is the only one besides readFrom and the a(in) bridge.
     */
    final class Reset extends f {
        public Reset() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Reset reset() {
            a = -1;
            return this;
        }

        public Reset readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields, like Heartbeat. a(out) and c() are inherited unchanged from f.
     */
    final class Goodbye extends f {
        public Goodbye() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Goodbye reset() {
            a = -1;
            return this;
        }

        public Goodbye readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Tags other than 0 go to h.a, and nothing is stored.
     */
    final class Ack extends f {
        public Ack() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Ack reset() {
            a = -1;
            return this;
        }

        public Ack readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Its readFrom is the same loop as every other field-less class here.
     */
    final class Close extends f {
        public Close() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Close reset() {
            a = -1;
            return this;
        }

        public Close readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. A false result from h.a ends the read early, just as tag 0 does.
     */
    final class Cancel extends f {
        public Cancel() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Cancel reset() {
            a = -1;
            return this;
        }

        public Cancel readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. The constructor's reset touches only the inherited a.
     */
    final class Done extends f {
        public Done() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Done reset() {
            a = -1;
            return this;
        }

        public Done readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One long delay on field 1 (tag 8), omitted when 0.
     */
    final class Delay extends f {
        public long delay = 0L;

        public Delay() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Delay reset() {
            delay = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // A delay of 0 writes nothing, so reading back yields the reset value 0, not an
            // explicit one.
            if (delay != 0L) out.b(1, delay);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (delay != 0L) s += b_2.g(1, delay);
            return s;
        }

        public Delay readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: delay = in.f(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A long offset on field 1 and two booleans, forced and silent, on fields 2 and 3.
     */
    final class Flags extends f {
        public long offset = 0L;
        public boolean forced = false;
        public boolean silent = false;

        public Flags() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Flags reset() {
            offset = 0L;
            forced = false;
            silent = false;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // The three fields are tested independently. With offset 0, forced true and silent
            // false, only field 2 is written.
            if (offset != 0L) out.b(1, offset);
            if (forced) out.a(2, forced);
            if (silent) out.a(3, silent);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (offset != 0L) s += b_2.g(1, offset);
            if (forced) s += b_2.b(2, forced);
            if (silent) s += b_2.b(3, silent);
            return s;
        }

        public Flags readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 map to fields 1, 2 and 3, all varints. offset is read with
                    // in.f and the booleans with in.j.
                    case 8: offset = in.f(); break;
                    case 16: forced = in.j(); break;
                    case 24: silent = in.j(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. It relies on f for writing and sizing.
     */
    final class Ready extends f {
        public Ready() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Ready reset() {
            a = -1;
            return this;
        }

        public Ready readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields, and its readFrom stores nothing.
     */
    final class Hello extends f {
        public Hello() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Hello reset() {
            a = -1;
            return this;
        }

        public Hello readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One int version on field 1 (tag 8). Any value is accepted on read, with no check against
     * known versions.
     */
    final class Version extends f {
        public int version = 0;

        public Version() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Version reset() {
            version = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (version != 0) out.a(1, version);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // Counted only when non-zero. A version of 0 leaves only super.c().
            if (version != 0) s += b_2.g(1, version);
            return s;
        }

        public Version readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: version = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Nonzero tags go to h.a, and the loop returns when that call returns false.
     */
    final class Pong extends f {
        public Pong() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Pong reset() {
            a = -1;
            return this;
        }

        public Pong readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields, with the same reset and readFrom shape as Heartbeat.
     */
    final class Refresh extends f {
        public Refresh() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Refresh reset() {
            a = -1;
            return this;
        }

        public Refresh readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Reading one consumes tags until tag 0 or until h.a returns false.
     */
    final class Sync extends f {
        public Sync() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Sync reset() {
            a = -1;
            return this;
        }

        public Sync readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One int choice on field 1, which readFrom limits to the codes 0 and 1.
     */
    final class Selection extends f {
        public int choice = 0;

        public Selection() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Selection reset() {
            choice = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // choice is written as it stands. A value outside 0 and 1 set directly on the field
            // goes out, but this class's readFrom would not accept it back.
            if (choice != 0) out.a(1, choice);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (choice != 0) s += b_2.g(1, choice);
            return s;
        }

        public Selection readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unknown enum values are ignored
                        int code = in.g();
                        // Code 1 sets choice to 1. Code 2 matches no case, so choice keeps its
                        // current value: 0 after reset, or the last accepted code if field 1 came
                        // earlier.
                        switch (code) {
                            case 0: case 1:
                                choice = code;
                                break;
                        }
                        break;
                    }
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A repeated Item on field 1 with no count field beside it. It is read and grown the same way
     * as the Item arrays in ItemBatch.
     */
    final class ItemList extends f {
        public Item[] items = Item.emptyArray();

        public ItemList() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemList reset() {
            items = Item.emptyArray();
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (items != null && items.length > 0) {
                for (Item item : items) {
                    // Nulls in items are skipped here, matching the null test in c(), so both
                    // methods cover the same entries.
                    if (item != null) out.b(1, item);
                }
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (items != null && items.length > 0) {
                for (Item item : items) {
                    if (item != null) s += b_2.d(1, item);
                }
            }
            return s;
        }

        public ItemList readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The array grows by n from h.b with tag 10, and each new slot gets a
                        // fresh Item passed to in.a.
                        int n = h.b(in, 10);
                        int old = items == null ? 0 : items.length;
                        Item[] fresh = new Item[old + n];
                        if (old != 0) System.arraycopy(items, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = new Item();
                            in.a(fresh[i]);
                            in.a();
                        }
                        fresh[fresh.length - 1] = new Item();
                        in.a(fresh[fresh.length - 1]);
                        items = fresh;
                        break;
                    }
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields, like Heartbeat.
     */
    final class Poll extends f {
        public Poll() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Poll reset() {
            a = -1;
            return this;
        }

        public Poll readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Its readFrom keeps nothing from the input.
     */
    final class Query extends f {
        public Query() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Query reset() {
            a = -1;
            return this;
        }

        public Query readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. It inherits a(out) and c() from f.
     */
    final class Fetch extends f {
        public Fetch() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Fetch reset() {
            a = -1;
            return this;
        }

        public Fetch readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Tag 0 or a false result from h.a ends its read.
     */
    final class Notice extends f {
        public Notice() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Notice reset() {
            a = -1;
            return this;
        }

        public Notice readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * An int mode on field 1, limited on read to codes 0 to 3, a boolean flag on field 2 and a
     * string text on field 3.
     */
    final class ModeSetting extends f {
        public int mode = 0;
        public boolean flag = false;
        public String text = "";

        public ModeSetting() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ModeSetting reset() {
            mode = 0;
            flag = false;
            text = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // mode is written as stored, with no range check, while readFrom accepts only 0 to 3.
            if (mode != 0) out.a(1, mode);
            if (flag) out.a(2, flag);
            if (!text.equals("")) out.a(3, text);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (mode != 0) s += b_2.g(1, mode);
            if (flag) s += b_2.b(2, flag);
            if (!text.equals("")) s += b_2.b(3, text);
            return s;
        }

        public ModeSetting readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unknown enum values are ignored
                        int code = in.g();
                        // Code 3 sets mode to 3. Code 4 or a negative code leaves mode unchanged,
                        // and the read moves on to the next tag.
                        switch (code) {
                            case 0: case 1: case 2: case 3:
                                mode = code;
                                break;
                        }
                        break;
                    }
                    case 16: flag = in.j(); break;
                    // Tag 26 is field 3 length-delimited (3×8+2). A repeat replaces the earlier
                    // text.
                    case 26: text = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. reset and readFrom follow the same pattern as the other field-less classes.
     */
    final class Signal extends f {
        public Signal() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Signal reset() {
            a = -1;
            return this;
        }

        public Signal readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One int quantity on field 1 (tag 8). Negative values are stored as read.
     */
    final class Quantity extends f {
        public int quantity = 0;

        public Quantity() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Quantity reset() {
            quantity = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (quantity != 0) out.a(1, quantity);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // A quantity of 0 adds nothing, since a(out) writes nothing for it.
            if (quantity != 0) s += b_2.g(1, quantity);
            return s;
        }

        public Quantity readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: quantity = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. It inherits writing and sizing from f.
     */
    final class Trigger extends f {
        public Trigger() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Trigger reset() {
            a = -1;
            return this;
        }

        public Trigger readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Reading one stores nothing.
     */
    final class Probe extends f {
        public Probe() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Probe reset() {
            a = -1;
            return this;
        }

        public Probe readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Carries an optional Record on field 1, encoded exactly as in Envelope.
     */
    final class Wrapper extends f {
        public Record payload = null;

        public Wrapper() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Wrapper reset() {
            payload = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // A non-null payload is passed to out.b even when all of its fields are at their
            // defaults.
            if (payload != null) out.b(1, payload);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (payload != null) s += b_2.d(1, payload);
            return s;
        }

        public Wrapper readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing payload is reused, so data for field 1 arriving twice goes
                        // to one Record object.
                        if (payload == null) payload = new Record();
                        in.a(payload);
                        break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * A long token on field 1 and a string value on field 2.
     */
    final class Tag extends f {
        public long token = 0L;
        public String value = "";

        public Tag() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Tag reset() {
            token = 0L;
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // The two fields are independent: a Tag with token 0 and value "x" writes only field
            // 2.
            if (token != 0L) out.b(1, token);
            if (!value.equals("")) out.a(2, value);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (token != 0L) s += b_2.g(1, token);
            if (!value.equals("")) s += b_2.b(2, value);
            return s;
        }

        public Tag readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint, and tag 18 is field 2 length-delimited
                    // (2×8+2).
                    case 8: token = in.f(); break;
                    case 18: value = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Carries an optional Record on field 1. Null is the absent state, and reset restores it.
     */
    final class Holder extends f {
        public Record payload = null;

        public Holder() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Holder reset() {
            payload = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (payload != null) out.b(1, payload);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // Counted under the same null test as the write, so a null payload adds nothing.
            if (payload != null) s += b_2.d(1, payload);
            return s;
        }

        public Holder readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // An existing Record is passed to in.a instead of being replaced, so
                        // repeated field-1 data merges into it.
                        if (payload == null) payload = new Record();
                        in.a(payload);
                        break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * An int mode on field 1, limited on read to codes 0 to 3, a boolean verbose on field 2, a
     * string tag on field 3 and a long limit on field 4.
     */
    final class Options extends f {
        public int mode = 0;
        public boolean verbose = false;
        public String tag = "";
        public long limit = 0L;

        public Options() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Options reset() {
            mode = 0;
            verbose = false;
            tag = "";
            limit = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // mode is written as stored. A value outside 0 to 3 set directly on the field is
            // written, but readFrom below would drop it.
            if (mode != 0) out.a(1, mode);
            if (verbose) out.a(2, verbose);
            if (!tag.equals("")) out.a(3, tag);
            if (limit != 0L) out.b(4, limit);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (mode != 0) s += b_2.g(1, mode);
            if (verbose) s += b_2.b(2, verbose);
            if (!tag.equals("")) s += b_2.b(3, tag);
            if (limit != 0L) s += b_2.g(4, limit);
            return s;
        }

        public Options readFrom(a_2 in) {
            while (true) {
                // The local int tag shadows the String field of the same name inside this method.
                // The default branch passes the local int to h.a, while case 26 has to write
                // through this.tag.
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // unknown enum values are ignored
                        int code = in.g();
                        // Code 2 sets mode to 2. Code 7 matches nothing, so mode keeps its current
                        // value and reading continues.
                        switch (code) {
                            case 0: case 1: case 2: case 3:
                                mode = code;
                                break;
                        }
                        break;
                    }
                    case 16: verbose = in.j(); break;
                    // Tag 26 is field 3 length-delimited (3×8+2). Without this., the assignment
                    // would target the local int and would not compile.
                    case 26: this.tag = in.k(); break;
                    case 32: limit = in.f(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Eight fields: kind and rank are ints (1, 7), title, description and url are strings (2, 3,
     * 8), deleted and pinned are booleans (4, 6), and updatedAt is a long (5). Unlike Record.kind,
     * kind here is stored as read, with no check against a set of codes.
     */
    final class Item extends f {
        /**
         * Holds the zero-length array that emptyArray hands out. It is volatile so that a thread
         * reading it without the lock sees the array assigned under the lock.
         */
        private static volatile Item[] cachedEmpty;
        public int kind = 0;
        public String title = "";
        public String description = "";
        public boolean deleted = false;
        public long updatedAt = 0L;
        public boolean pinned = false;
        public int rank = 0;
        public String url = "";

        @Override
        public f a(a_2 in) { return readFrom(in); }

        /**
         * Creates one zero-length Item array on first use and returns the same instance on every
         * later call. The list classes use it as their default, and their length > 0 tests keep it
         * from producing output. The outer null check avoids taking the lock once the array
         * exists. The inner check, made while holding c.c, stops a thread that waited on the lock
         * from creating a second array.
         */
        public static Item[] emptyArray() {
            if (cachedEmpty == null) {
                synchronized (c.c) {
                    if (cachedEmpty == null) cachedEmpty = new Item[0];
                }
            }
            return cachedEmpty;
        }

        /**
         * Unlike the other classes, Item declares its constructor after emptyArray. The order
         * makes no difference, and reset still runs on construction.
         */
        public Item() { reset(); }

        public Item reset() {
            kind = 0;
            title = "";
            description = "";
            deleted = false;
            updatedAt = 0L;
            pinned = false;
            rank = 0;
            url = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Fields are written in field-number order from 1 to 8. Booleans appear only when
            // true, and ints, longs and strings only when non-default.
            if (kind != 0) out.a(1, kind);
            if (!title.equals("")) out.a(2, title);
            if (!description.equals("")) out.a(3, description);
            if (deleted) out.a(4, deleted);
            if (updatedAt != 0L) out.b(5, updatedAt);
            if (pinned) out.a(6, pinned);
            if (rank != 0) out.a(7, rank);
            if (!url.equals("")) out.a(8, url);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // The terms match a(out) one for one. A change to one field's write test has to be
            // repeated here.
            if (kind != 0) s += b_2.g(1, kind);
            if (!title.equals("")) s += b_2.b(2, title);
            if (!description.equals("")) s += b_2.b(3, description);
            if (deleted) s += b_2.b(4, deleted);
            if (updatedAt != 0L) s += b_2.g(5, updatedAt);
            if (pinned) s += b_2.b(6, pinned);
            if (rank != 0) s += b_2.g(7, rank);
            if (!url.equals("")) s += b_2.b(8, url);
            return s;
        }

        public Item readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags run from 8 (field 1, varint) to 66 (field 8, length-delimited: 8×8+2).
                    // Each tag is the field number times 8, plus 2 for the three strings and 0 for
                    // everything else.
                    case 8: kind = in.g(); break;
                    case 18: title = in.k(); break;
                    case 26: description = in.k(); break;
                    case 32: deleted = in.j(); break;
                    case 40: updatedAt = in.f(); break;
                    case 48: pinned = in.j(); break;
                    case 56: rank = in.g(); break;
                    case 66: url = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * An optional Item on field 1 and two booleans, selected and hidden, on fields 2 and 3.
     * Records map their attributes to ItemRef values.
     */
    final class ItemRef extends f {
        public Item item = null;
        public boolean selected = false;
        public boolean hidden = false;

        public ItemRef() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemRef reset() {
            item = null;
            selected = false;
            hidden = false;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // A non-null item is passed to out.b even when empty. The booleans are written only
            // when true.
            if (item != null) out.b(1, item);
            if (selected) out.a(2, selected);
            if (hidden) out.a(3, hidden);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (item != null) s += b_2.d(1, item);
            if (selected) s += b_2.b(2, selected);
            if (hidden) s += b_2.b(3, hidden);
            return s;
        }

        public ItemRef readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tag 10 is field 1 length-delimited (1×8+2). An existing item is reused,
                        // so two runs of field 1 combine into one Item, with later values
                        // replacing earlier ones field by field.
                        if (item == null) item = new Item();
                        in.a(item);
                        break;
                    case 16: selected = in.j(); break;
                    case 24: hidden = in.j(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Sixteen fields, the widest message here. Field 3 is a map from Integer to ItemRef, kind on
     * field 4 is limited on read to codes 0 to 3, and the rest are plain longs, strings, ints and
     * booleans.
     */
    final class Record extends f {
        public long created = 0L;
        public String slug = "";
        /**
         * The map starts as null after reset. Null means absent, and an empty but non-null map is
         * still handed to c.a on write and on size.
         */
        public Map<Integer, ItemRef> attributes = null;
        public int kind = 0;
        public int score = 0;
        public boolean flagA = false;
        public boolean flagB = false;
        public boolean flagC = false;
        public boolean flagD = false;
        public String note = "";
        public long expires = 0L;
        public boolean flagE = false;
        public boolean flagF = false;
        public int level = 0;
        public String label = "";
        public int rank = 0;

        public Record() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Record reset() {
            created = 0L;
            slug = "";
            attributes = null;
            kind = 0;
            score = 0;
            flagA = false; flagB = false; flagC = false; flagD = false;
            note = "";
            expires = 0L;
            flagE = false; flagF = false;
            level = 0;
            label = "";
            rank = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Fields go out in order 1 to 16. Field 3 goes through c.a instead of out, taking the
            // field number 3 and the same 5 and 11 that c() passes.
            if (created != 0L) out.b(1, created);
            if (!slug.equals("")) out.a(2, slug);
            // Only a null test guards this call, unlike the array fields elsewhere, which also
            // test for length > 0.
            if (attributes != null) c.a(out, attributes, 3, 5, 11);
            if (kind != 0) out.a(4, kind);
            if (score != 0) out.a(5, score);
            if (flagA) out.a(6, flagA);
            if (flagB) out.a(7, flagB);
            if (flagC) out.a(8, flagC);
            if (flagD) out.a(9, flagD);
            if (!note.equals("")) out.a(10, note);
            if (expires != 0L) out.b(11, expires);
            if (flagE) out.a(12, flagE);
            if (flagF) out.a(13, flagF);
            if (level != 0) out.a(14, level);
            if (!label.equals("")) out.a(15, label);
            if (rank != 0) out.a(16, rank);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (created != 0L) s += b_2.g(1, created);
            if (!slug.equals("")) s += b_2.b(2, slug);
            // Uses the same 3, 5 and 11 as the write above, under the same null test.
            if (attributes != null) s += c.a(attributes, 3, 5, 11);
            if (kind != 0) s += b_2.g(4, kind);
            if (score != 0) s += b_2.g(5, score);
            if (flagA) s += b_2.b(6, flagA);
            if (flagB) s += b_2.b(7, flagB);
            if (flagC) s += b_2.b(8, flagC);
            if (flagD) s += b_2.b(9, flagD);
            if (!note.equals("")) s += b_2.b(10, note);
            if (expires != 0L) s += b_2.g(11, expires);
            if (flagE) s += b_2.b(12, flagE);
            if (flagF) s += b_2.b(13, flagF);
            if (level != 0) s += b_2.g(14, level);
            if (!label.equals("")) s += b_2.b(15, label);
            if (rank != 0) s += b_2.g(16, rank);
            return s;
        }

        public Record readFrom(a_2 in) {
            // attrCodec is obtained once per readFrom call, before the loop, and the same instance
            // is passed for every field-3 entry read in that call.
            e.b_2 attrCodec = e.a();
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: created = in.f(); break;
                    case 18: slug = in.k(); break;
                    // Tag 26 is field 3 length-delimited (3×8+2). The current attributes map, null
                    // right after reset, is passed in with attrCodec and a new ItemRef, and the
                    // map that c.a returns is stored back. Each occurrence of field 3 goes through
                    // this one call.
                    case 26: attributes = c.a(in, attributes, attrCodec, 5, 11, new ItemRef(), 8, 18); break;
                    case 32: {
                        // unknown enum values are ignored
                        int code = in.g();
                        // Code 2 sets kind to 2. Code 9 matches no case, so kind keeps its current
                        // value, 0 after reset, and reading continues with the next tag.
                        switch (code) {
                            case 0: case 1: case 2: case 3:
                                kind = code;
                                break;
                        }
                        break;
                    }
                    case 40: score = in.g(); break;
                    case 48: flagA = in.j(); break;
                    case 56: flagB = in.j(); break;
                    case 64: flagC = in.j(); break;
                    case 72: flagD = in.j(); break;
                    case 82: note = in.k(); break;
                    case 88: expires = in.f(); break;
                    case 96: flagE = in.j(); break;
                    case 104: flagF = in.j(); break;
                    case 112: level = in.g(); break;
                    case 122: label = in.k(); break;
                    // Field 16 gives tag 16×8+0 = 128, the first tag here that needs two varint
                    // bytes. The switch compares the whole tag value, so it is matched in the same
                    // way as the one-byte tags.
                    case 128: rank = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Its readFrom stops on tag 0, or when h.a returns false for any other tag.
     */
    final class Resume extends f {
        public Resume() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Resume reset() {
            a = -1;
            return this;
        }

        public Resume readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields, with the same handling as Heartbeat.
     */
    final class Pause extends f {
        public Pause() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Pause reset() {
            a = -1;
            return this;
        }

        public Pause readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Writing and sizing come from f unchanged.
     */
    final class Flush extends f {
        public Flush() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Flush reset() {
            a = -1;
            return this;
        }

        public Flush readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Reading one stores nothing.
     */
    final class Retry extends f {
        public Retry() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Retry reset() {
            a = -1;
            return this;
        }

        public Retry readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. reset touches only the inherited a.
     */
    final class Init extends f {
        public Init() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Init reset() {
            a = -1;
            return this;
        }

        public Init readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Unrecognised tags go to h.a.
     */
    final class Stop extends f {
        public Stop() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Stop reset() {
            a = -1;
            return this;
        }

        public Stop readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Has no fields. Its readFrom loop is the same as in every other field-less class in this
     * interface.
     */
    final class Start extends f {
        public Start() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Start reset() {
            a = -1;
            return this;
        }

        public Start readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One int index on field 1 (tag 8). Negative values are stored as read, with no bounds check.
     */
    final class Index extends f {
        public int index = 0;

        public Index() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Index reset() {
            index = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (index != 0) out.a(1, index);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            // An index of 0 is neither written nor counted, so reading back gives the reset value.
            if (index != 0) s += b_2.g(1, index);
            return s;
        }

        public Index readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: index = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * One int kind on field 1 (tag 8). Unlike Record.kind, it is not checked against a set of
     * codes.
     */
    final class Kind extends f {
        public int kind = 0;

        public Kind() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Kind reset() {
            kind = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (kind != 0) out.a(1, kind);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (kind != 0) s += b_2.g(1, kind);
            return s;
        }

        public Kind readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Any int read for field 1 replaces kind directly.
                    case 8: kind = in.g(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * An int, a boolean and a string as fields 1 to 3, each written only when set.
     */
    final class Result extends f {
        /**
         * The three fields are independent. a(out) checks each against its own default, so a
         * Result with status 0 and dirty false writes only a non-empty label.
         */
        public int status = 0;
        public boolean dirty = false;
        public String label = "";

        public Result() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public Result reset() {
            status = 0;
            dirty = false;
            label = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // An int goes through out.a, a boolean through out.a on a true value, and a string
            // through out.a when non-empty. The reader matches these with in.g, in.j and in.k.
            if (status != 0) out.a(1, status);
            if (dirty) out.a(2, dirty);
            if (!label.equals("")) out.a(3, label);
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (status != 0) s += b_2.g(1, status);
            if (dirty) s += b_2.b(2, dirty);
            if (!label.equals("")) s += b_2.b(3, label);
            return s;
        }

        public Result readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8 and 16 are fields 1 and 2 as varints, and 26 is field 3
                    // length-delimited (3×8+2).
                    case 8: status = in.g(); break;
                    case 16: dirty = in.j(); break;
                    case 26: label = in.k(); break;
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Repeated `Item` as field 1, read and grown in the same way as `ItemList`.
     */
    final class ItemArray extends f {
        /**
         * Defaults to the shared array from Item.emptyArray, which reset assigns again. An empty
         * records array writes nothing.
         */
        public Item[] records = Item.emptyArray();

        public ItemArray() { reset(); }

        @Override
        public f a(a_2 in) { return readFrom(in); }

        public ItemArray reset() {
            records = Item.emptyArray();
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (records != null && records.length > 0) {
                for (Item item : records) {
                    // Null entries are left out here and in c(), so both methods see the same
                    // items.
                    if (item != null) out.b(1, item);
                }
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int s = super.c();
            if (records != null && records.length > 0) {
                for (Item item : records) {
                    if (item != null) s += b_2.d(1, item);
                }
            }
            return s;
        }

        public ItemArray readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // For old = 1 and n = 2, fresh has 3 slots. Slot 0 keeps the existing
                        // Item, slot 1 is filled inside the loop followed by one in.a() call, and
                        // slot 2 is filled after the loop, leaving the next tag to the outer
                        // while.
                        int n = h.b(in, 10);
                        int old = records == null ? 0 : records.length;
                        Item[] fresh = new Item[old + n];
                        if (old != 0) System.arraycopy(records, 0, fresh, 0, old);
                        for (int i = old; i < fresh.length - 1; i++) {
                            fresh[i] = new Item();
                            in.a(fresh[i]);
                            in.a();
                        }
                        fresh[fresh.length - 1] = new Item();
                        in.a(fresh[fresh.length - 1]);
                        records = fresh;
                        break;
                    }
                    default:
                        if (!h.a(in, tag)) return this;
                }
            }
        }
    }

}
