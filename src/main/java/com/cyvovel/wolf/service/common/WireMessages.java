/*
 * Defines protocol buffer message classes, each extending f, whose public fields map to numbered
 * wire fields. For every class with fields, a(b_2) writes each field that differs from the value
 * clear() gives it and then calls the superclass, and c() adds sizes under the same tests. The
 * abstract a(a_2) hands off to a typed mergeFrom, which reads keys in a loop and assigns the
 * matching field. Each constructor calls clear(), but mergeFrom never does, so reading into a used
 * object merges over its current values. Switch keys follow the protobuf rule field number times
 * eight plus wire type: field 1 as a string is 10, and field 3 as a varint is 24.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c;
import com.b.b.a.e;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Protocol buffer message types.
 */
public interface WireMessages {

    /**
     * Holds one string at field 1. An empty text is never written, so an empty value and an absent
     * one read back the same way.
     */
    final class StringValue extends f {

        /**
         * Must not be null, because a(b_2) and c() both call text.equals, which throws
         * NullPointerException on a null receiver.
         */
        public String text;

        public StringValue() {
            clear();
        }

        /**
         * Sets text to the empty string and a to -1 and returns this for chaining. The constructor
         * relies on it, so text is non-null right after construction.
         */
        public StringValue clear() {
            text = "";
            a = -1;
            return this;
        }

        /**
         * Writes field 1 only when text is non-empty. The superclass a(output) runs last, so
         * anything it writes follows field 1.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (!text.equals("")) {
                output.a(1, text);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // Starts from the superclass total and adds b_2.b(1, text) under the same non-empty
            // test as a(b_2), so both methods cover the same fields. A field added to one needs
            // the same condition in the other.
            int size = super.c();
            if (!text.equals("")) {
                size += b_2.b(1, text);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            // Lets callers that hold only the base type reach the typed mergeFrom. The same object
            // comes back, so the result can be cast to StringValue.
            return mergeFrom(input);
        }

        /**
         * Reads values from input.a() until one is 0, or until h.a returns false for a key it is
         * given. Nothing is cleared first, so a text from an earlier merge stays unless key 10
         * appears again. A repeated key 10 keeps the last value.
         */
        public StringValue mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    // 10 is field 1 times eight plus wire type 2, the protobuf key for the
                    // length-delimited field 1 that a(b_2) writes.
                    case 10:
                        text = input.k();
                        continue;
                    default: {
                        // Any key other than 0 and 10 goes to h.a. A true result continues the
                        // loop, and a false one ends it with this returned as parsed so far.
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                // Reached only from case 0 or a false h.a result, since every handled field ends
                // its case with continue.
                break;
            }
            return this;
        }
    }

    /**
     * Same wire layout as StringValue under the field name value: one string at field 1, read at
     * key 10. Bytes written by either class read into the other.
     */
    final class TextOne extends f {

        /**
         * Must be non-null for a(b_2) and c() to run, since both call value.equals on it.
         */
        public String value;

        public TextOne() {
            clear();
        }

        /**
         * Resets value to the empty string, which a(b_2) and c() treat as absent, and sets a to
         * -1.
         */
        public TextOne clear() {
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // An empty value is skipped, so the encoded form of a cleared TextOne holds nothing
            // from this class.
            if (!value.equals("")) {
                output.a(1, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // Counts field 1 only under the same non-empty test used in a(b_2).
            int size = super.c();
            if (!value.equals("")) {
                size += b_2.b(1, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Keeps the last key 10 seen. A stream without key 10 leaves value as it was before the
         * call, so call clear() first when a fresh read is wanted.
         */
        public TextOne mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    // Key 10 is field 1 with wire type 2, matching output.a(1, value).
                    case 10:
                        value = input.k();
                        continue;
                    default: {
                        // Keys this class does not know are passed to h.a, and its result decides
                        // whether the loop keeps reading.
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * A third single-string message with field 1 at key 10. It is a distinct type, so it cannot be
     * passed where TextOne or StringValue is expected.
     */
    final class TextTwo extends f {

        public String value;

        public TextTwo() {
            clear();
        }

        /**
         * Like the other single-string types, clear() leaves value empty rather than null, which
         * the equals checks in a(b_2) and c() depend on.
         */
        public TextTwo clear() {
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Writing and sizing skip an empty value in the same way, so a round trip of "" gives
            // "".
            if (!value.equals("")) {
                output.a(1, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!value.equals("")) {
                size += b_2.b(1, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Merge order matters only for key 10: with two entries, such as "x" and then "y", value
         * ends as "y".
         */
        public TextTwo mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        value = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Holds a repeated string at field 1. Each non-null element becomes its own key-10 entry, so
     * order is kept and null elements drop out.
     */
    final class StringList extends f {

        /**
         * May hold null elements, or be null itself if a caller sets it. The writer and size code
         * skip both cases, and mergeFrom treats a null array as having zero existing elements.
         */
        public String[] values;

        public StringList() {
            clear();
        }

        /**
         * Assigns h.f to values and resets a. mergeFrom copies out of values into a new array
         * before adding, so the array clear() assigns is never written into here.
         */
        public StringList clear() {
            values = h.f;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Writes one key-10 entry per non-null element in array order. An empty or null array
            // writes nothing for field 1.
            if (values != null && values.length > 0) {
                for (String value : values) {
                    if (value != null) {
                        output.a(1, value);
                    }
                }
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (values != null && values.length > 0) {
                // dataSize sums b_2.b(value) over the non-null elements, and count counts them.
                // Each counted element then adds 1 for its key, because key 10 is below 128 and
                // takes one byte as a varint.
                int dataSize = 0;
                int count = 0;
                for (String value : values) {
                    if (value != null) {
                        count++;
                        dataSize += b_2.b(value);
                    }
                }
                size += dataSize;
                // For example, with {"ab", null, "c"}, count is 2, so 2 is added on top of
                // b_2.b("ab") + b_2.b("c"), and the null adds nothing.
                size += 1 * count;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public StringList mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10: {
                        // arrayLength comes from h.b(input, 10) and is used as the number of new
                        // slots. i starts at the current element count, so existing elements stay
                        // in front and new ones are appended.
                        int arrayLength = h.b(input, 10);
                        int i = values == null ? 0 : values.length;
                        // With 2 existing values and arrayLength 3, the new array has 5 slots:
                        // slots 0 and 1 are copied, the loop fills 2 and 3, and slot 4 is filled
                        // after the loop.
                        String[] newValues = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(values, 0, newValues, 0, i);
                        }
                        // The loop stops one slot short of the end and calls input.a() after each
                        // read. The final slot is read after the loop with no input.a() after it,
                        // so the outer loop's input.a() comes next.
                        for (; i < newValues.length - 1; i++) {
                            newValues[i] = input.k();
                            input.a();
                        }
                        newValues[i] = input.k();
                        // The new array is stored only after every read has finished, so an
                        // exception thrown while reading leaves values pointing at the old array.
                        values = newValues;
                        continue;
                    }
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Another single-string message with field 1 at key 10. Its encoded form matches TextOne and
     * TextTwo byte for byte for the same string.
     */
    final class TextThree extends f {

        public String value;

        public TextThree() {
            clear();
        }

        /**
         * Returns this so clear() can be chained after construction or before a fresh mergeFrom.
         */
        public TextThree clear() {
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Field 1 is omitted when value is empty. A reader then keeps its own default, which
            // is "" after clear().
            if (!value.equals("")) {
                output.a(1, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!value.equals("")) {
                size += b_2.b(1, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads until input.a() yields 0 or h.a returns false. Only key 10 changes value.
         */
        public TextThree mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        value = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Single string at field 1 read from key 10, with the same write, size and merge rules as the
     * other Text classes.
     */
    final class TextFour extends f {

        public String value;

        public TextFour() {
            clear();
        }

        /**
         * Sets value to "" so the equals tests in a(b_2) and c() never meet null after
         * construction.
         */
        public TextFour clear() {
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!value.equals("")) {
                output.a(1, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // Must stay in step with a(b_2): both test value against "" before touching field 1.
            int size = super.c();
            if (!value.equals("")) {
                size += b_2.b(1, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Merges over the current value; without key 10 in the input, value is untouched.
         */
        public TextFour mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        value = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Single string at field 1 read from key 10. The only difference from the other Text types is
     * the class name.
     */
    final class TextFive extends f {

        public String value;

        public TextFive() {
            clear();
        }

        public TextFive clear() {
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // A value such as "a" is written as key 10 followed by the string. "" writes nothing
            // for this field.
            if (!value.equals("")) {
                output.a(1, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!value.equals("")) {
                size += b_2.b(1, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Each key 10 overwrites value, so the last entry in the input wins.
         */
        public TextFive mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        value = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Last of the single-string Text types: field 1, key 10, and empty meaning absent.
     */
    final class TextSix extends f {

        public String value;

        public TextSix() {
            clear();
        }

        /**
         * Resets value and a. Nothing else in the class carries state between calls.
         */
        public TextSix clear() {
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!value.equals("")) {
                output.a(1, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!value.equals("")) {
                size += b_2.b(1, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Any non-zero key other than 10 goes to h.a, and reading continues only while it returns
         * true.
         */
        public TextSix mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        value = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Carries a name, an optional nested Record at field 2, and two ints at fields 3 and 4.
     * ItemRef2 has the identical layout and keys.
     */
    final class ItemRef extends f {

        public String name;

        /**
         * Null means field 2 is absent: a(b_2) and c() skip it, and mergeFrom creates a Record
         * only on the first key 18.
         */
        public Record detail;

        /**
         * Zero is the unwritten default, so a zero offset and a missing one read back the same.
         * The same holds for limit.
         */
        public int offset;

        public int limit;

        public ItemRef() {
            clear();
        }

        /**
         * Drops detail to null instead of clearing it, so a Record that other code still
         * references keeps its contents.
         */
        public ItemRef clear() {
            name = "";
            detail = null;
            offset = 0;
            limit = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!name.equals("")) {
                output.a(1, name);
            }
            // The nested Record goes through output.b with field 2, while strings use output.a.
            // c() mirrors this with b_2.d(2, detail).
            if (detail != null) {
                output.b(2, detail);
            }
            if (offset != 0) {
                output.a(3, offset);
            }
            if (limit != 0) {
                output.a(4, limit);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!name.equals("")) {
                size += b_2.b(1, name);
            }
            if (detail != null) {
                // Adds the size for the nested Record under the same non-null test as the writer.
                size += b_2.d(2, detail);
            }
            if (offset != 0) {
                // The ints use b_2.g for size, paired with output.a on the write side.
                size += b_2.g(3, offset);
            }
            if (limit != 0) {
                size += b_2.g(4, limit);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public ItemRef mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        name = input.k();
                        continue;
                    // 18 is field 2 with wire type 2. An existing detail is reused and passed to
                    // input.a, so repeated key 18 entries all go to the same Record object.
                    case 18:
                        if (detail == null) {
                            detail = new Record();
                        }
                        input.a(detail);
                        continue;
                    // 24 and 32 are fields 3 and 4 with wire type 0, the varint keys that match
                    // output.a(3, offset) and output.a(4, limit).
                    case 24:
                        offset = input.g();
                        continue;
                    case 32:
                        limit = input.g();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Same fields, numbers and merge behaviour as ItemRef. As a separate type, one cannot be
     * passed where the other is expected.
     */
    final class ItemRef2 extends f {

        public String name;

        public Record detail;

        public int offset;

        public int limit;

        public ItemRef2() {
            clear();
        }

        /**
         * Like ItemRef.clear(), this sets detail to null rather than clearing the Record it
         * pointed to.
         */
        public ItemRef2 clear() {
            name = "";
            detail = null;
            offset = 0;
            limit = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!name.equals("")) {
                output.a(1, name);
            }
            // detail is written only when set, and its absence costs nothing in c().
            if (detail != null) {
                output.b(2, detail);
            }
            if (offset != 0) {
                output.a(3, offset);
            }
            if (limit != 0) {
                output.a(4, limit);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!name.equals("")) {
                size += b_2.b(1, name);
            }
            if (detail != null) {
                size += b_2.d(2, detail);
            }
            if (offset != 0) {
                size += b_2.g(3, offset);
            }
            if (limit != 0) {
                size += b_2.g(4, limit);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads name at 10, detail at 18 (reusing any existing Record), offset at 24 and limit at
         * 32. Other keys go to h.a.
         */
        public ItemRef2 mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        name = input.k();
                        continue;
                    // Keeping the existing Record means that data merged earlier into detail stays
                    // unless later entries overwrite it.
                    case 18:
                        if (detail == null) {
                            detail = new Record();
                        }
                        input.a(detail);
                        continue;
                    case 24:
                        offset = input.g();
                        continue;
                    case 32:
                        limit = input.g();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Fourteen fields numbered 1 to 14 in declaration order, mixing a long, strings, ints, a level
     * limited to 0-2 on read, and a Map<Long, Boolean> at field 13.
     */
    final class Record extends f {

        public long timestamp;

        public String name;

        public String kind;

        public String owner;

        public String title;

        public String description;

        public String url;

        public int width;

        public int height;

        public int depth;

        /**
         * Has the same name as the local key variable in mergeFrom, which is why that method
         * writes this.tag.
         */
        public String tag;

        public int level;

        /**
         * Null after clear(). a(b_2) and c() skip field 13 when it is null, and mergeFrom replaces
         * it with whatever c.a returns.
         */
        public Map<Long, Boolean> flags;

        public int version;

        public Record() {
            clear();
        }

        /**
         * Sets flags to null rather than emptying it, so a map a caller still holds keeps its
         * entries.
         */
        public Record clear() {
            timestamp = 0;
            name = "";
            kind = "";
            owner = "";
            title = "";
            description = "";
            url = "";
            width = 0;
            height = 0;
            depth = 0;
            tag = "";
            level = 0;
            flags = null;
            version = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // timestamp is written with output.b and sized with b_2.g, while the int fields use
            // output.a. A field changed between long and int needs both sides updated.
            if (timestamp != 0L) {
                output.b(1, timestamp);
            }
            if (!name.equals("")) {
                output.a(2, name);
            }
            if (!kind.equals("")) {
                output.a(3, kind);
            }
            if (!owner.equals("")) {
                output.a(4, owner);
            }
            if (!title.equals("")) {
                output.a(5, title);
            }
            if (!description.equals("")) {
                output.a(6, description);
            }
            if (!url.equals("")) {
                output.a(7, url);
            }
            if (width != 0) {
                output.a(8, width);
            }
            if (height != 0) {
                output.a(9, height);
            }
            if (depth != 0) {
                output.a(10, depth);
            }
            if (!tag.equals("")) {
                output.a(11, tag);
            }
            if (level != 0) {
                output.a(12, level);
            }
            if (flags != null) {
                // 13 matches the field number. The 3 and 8 are passed unchanged to both c.a calls,
                // here and in c(), so any change must be made in both.
                c.a(output, flags, 13, 3, 8);
            }
            if (version != 0) {
                output.a(14, version);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (timestamp != 0L) {
                size += b_2.g(1, timestamp);
            }
            if (!name.equals("")) {
                size += b_2.b(2, name);
            }
            if (!kind.equals("")) {
                size += b_2.b(3, kind);
            }
            if (!owner.equals("")) {
                size += b_2.b(4, owner);
            }
            if (!title.equals("")) {
                size += b_2.b(5, title);
            }
            if (!description.equals("")) {
                size += b_2.b(6, description);
            }
            if (!url.equals("")) {
                size += b_2.b(7, url);
            }
            if (width != 0) {
                size += b_2.g(8, width);
            }
            if (height != 0) {
                size += b_2.g(9, height);
            }
            if (depth != 0) {
                size += b_2.g(10, depth);
            }
            if (!tag.equals("")) {
                size += b_2.b(11, tag);
            }
            if (level != 0) {
                size += b_2.g(12, level);
            }
            if (flags != null) {
                // Uses the same arguments as the write call, keeping the size and the written map
                // in step.
                size += c.a(flags, 13, 3, 8);
            }
            if (version != 0) {
                size += b_2.g(14, version);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Record mergeFrom(a_2 input) {
            // registry is obtained once per mergeFrom call, before the loop, and used only by the
            // field 13 branch.
            e.b_2 registry = e.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    // 8 is field 1 with wire type 0, matching the timestamp written as field 1.
                    case 8:
                        timestamp = input.f();
                        continue;
                    // 18 through 58 step by eight for string fields 2 to 7, each with wire type 2.
                    // For example, 34 = 4 × 8 + 2 for owner.
                    case 18:
                        name = input.k();
                        continue;
                    case 26:
                        kind = input.k();
                        continue;
                    case 34:
                        owner = input.k();
                        continue;
                    case 42:
                        title = input.k();
                        continue;
                    case 50:
                        description = input.k();
                        continue;
                    case 58:
                        url = input.k();
                        continue;
                    // 64, 72 and 80 are fields 8, 9 and 10 with wire type 0 for width, height and
                    // depth.
                    case 64:
                        width = input.g();
                        continue;
                    case 72:
                        height = input.g();
                        continue;
                    case 80:
                        depth = input.g();
                        continue;
                    // 90 is field 11 with wire type 2. The local int tag shadows the String field,
                    // so this. is needed; without it the assignment would target the int and not
                    // compile.
                    case 90:
                        this.tag = input.k();
                        continue;
                    // 96 is field 12 as a varint. Values other than 0, 1 and 2 match no inner
                    // case, so a read of 7 leaves level at whatever it held before the call.
                    case 96: {
                        {
                            int temp = input.g();
                            switch (temp) {
                                // Unknown enum values are ignored
                                case 0:
                                case 1:
                                case 2:
                                {
                                    level = temp;
                                    break;
                                }
                            }
                        }
                        continue;
                    }
                    // 106 is field 13 with wire type 2. The current flags map goes in, and c.a's
                    // result is stored back into flags each time this key appears.
                    case 106: {
                        flags = c.a(input,
                                flags,
                                registry,
                                3,
                                8,
                                null,
                                8,
                                16);
                        continue;
                    }
                    // 112 is field 14 with wire type 0, the key for version written by
                    // output.a(14, version).
                    case 112:
                        version = input.g();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Six fields: id, slug, headline, summary and body as strings at 1, 2, 4, 5 and 6, and status
     * as an int at 3.
     */
    final class ArticleDetail extends f {

        public String id;

        public String slug;

        public int status;

        public String headline;

        public String summary;

        public String body;

        public ArticleDetail() {
            clear();
        }

        /**
         * Resets every string to "" and status to 0, the values the writer treats as absent.
         */
        public ArticleDetail clear() {
            id = "";
            slug = "";
            status = 0;
            headline = "";
            summary = "";
            body = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!id.equals("")) {
                output.a(1, id);
            }
            if (!slug.equals("")) {
                output.a(2, slug);
            }
            // status is written whenever it is non-zero, with no range limit on the write side.
            if (status != 0) {
                output.a(3, status);
            }
            if (!headline.equals("")) {
                output.a(4, headline);
            }
            if (!summary.equals("")) {
                output.a(5, summary);
            }
            if (!body.equals("")) {
                output.a(6, body);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!id.equals("")) {
                size += b_2.b(1, id);
            }
            if (!slug.equals("")) {
                size += b_2.b(2, slug);
            }
            if (status != 0) {
                size += b_2.g(3, status);
            }
            if (!headline.equals("")) {
                size += b_2.b(4, headline);
            }
            if (!summary.equals("")) {
                size += b_2.b(5, summary);
            }
            if (!body.equals("")) {
                size += b_2.b(6, body);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads keys 10, 18, 34, 42 and 50 as strings and key 24 as status. Other keys go to h.a.
         */
        public ArticleDetail mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        id = input.k();
                        continue;
                    case 18:
                        slug = input.k();
                        continue;
                    // Unlike ArticleInfo, status is stored as read with no range check, so any
                    // int, such as 5, is kept.
                    case 24:
                        status = input.g();
                        continue;
                    case 34:
                        headline = input.k();
                        continue;
                    case 42:
                        summary = input.k();
                        continue;
                    case 50:
                        body = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Extends the ArticleDetail field list with footer at 7 and views at 8, keeping the same
     * numbers for the first six. Bytes for fields 1 to 6 therefore read the same way into either
     * type.
     */
    final class ArticleSummary extends f {

        public String id;

        public String slug;

        public int status;

        public String headline;

        public String summary;

        public String body;

        public String footer;

        public int views;

        public ArticleSummary() {
            clear();
        }

        /**
         * Clears all eight fields to their unwritten defaults and resets a.
         */
        public ArticleSummary clear() {
            id = "";
            slug = "";
            status = 0;
            headline = "";
            summary = "";
            body = "";
            footer = "";
            views = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!id.equals("")) {
                output.a(1, id);
            }
            if (!slug.equals("")) {
                output.a(2, slug);
            }
            if (status != 0) {
                output.a(3, status);
            }
            if (!headline.equals("")) {
                output.a(4, headline);
            }
            if (!summary.equals("")) {
                output.a(5, summary);
            }
            if (!body.equals("")) {
                output.a(6, body);
            }
            // footer and views are written after the six shared fields, in field-number order.
            if (!footer.equals("")) {
                output.a(7, footer);
            }
            if (views != 0) {
                output.a(8, views);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!id.equals("")) {
                size += b_2.b(1, id);
            }
            if (!slug.equals("")) {
                size += b_2.b(2, slug);
            }
            if (status != 0) {
                size += b_2.g(3, status);
            }
            if (!headline.equals("")) {
                size += b_2.b(4, headline);
            }
            if (!summary.equals("")) {
                size += b_2.b(5, summary);
            }
            if (!body.equals("")) {
                size += b_2.b(6, body);
            }
            if (!footer.equals("")) {
                size += b_2.b(7, footer);
            }
            if (views != 0) {
                size += b_2.g(8, views);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * As in ArticleDetail, status at key 24 is taken as any int with no range check.
         */
        public ArticleSummary mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        id = input.k();
                        continue;
                    case 18:
                        slug = input.k();
                        continue;
                    case 24:
                        status = input.g();
                        continue;
                    case 34:
                        headline = input.k();
                        continue;
                    case 42:
                        summary = input.k();
                        continue;
                    case 50:
                        body = input.k();
                        continue;
                    // 58 is field 7 with wire type 2, and 64 is field 8 with wire type 0.
                    case 58:
                        footer = input.k();
                        continue;
                    case 64:
                        views = input.g();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Adds createdAt, language and rank at fields 9 to 11 on top of the ArticleSummary fields. It
     * is the only one of the three article types that range-checks status on read.
     */
    final class ArticleInfo extends f {

        public String id;

        public String slug;

        public int status;

        public String headline;

        public String summary;

        public String body;

        public String footer;

        public int views;

        /**
         * Written with output.b(9, ...) like Record.timestamp. A zero value is not written.
         */
        public long createdAt;

        public String language;

        public int rank;

        public ArticleInfo() {
            clear();
        }

        /**
         * Resets all eleven fields and a. createdAt uses 0 and language uses "", matching the
         * writer's absence tests.
         */
        public ArticleInfo clear() {
            id = "";
            slug = "";
            status = 0;
            headline = "";
            summary = "";
            body = "";
            footer = "";
            views = 0;
            createdAt = 0;
            language = "";
            rank = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!id.equals("")) {
                output.a(1, id);
            }
            if (!slug.equals("")) {
                output.a(2, slug);
            }
            if (status != 0) {
                output.a(3, status);
            }
            if (!headline.equals("")) {
                output.a(4, headline);
            }
            if (!summary.equals("")) {
                output.a(5, summary);
            }
            if (!body.equals("")) {
                output.a(6, body);
            }
            if (!footer.equals("")) {
                output.a(7, footer);
            }
            if (views != 0) {
                output.a(8, views);
            }
            // createdAt uses output.b, while views and rank use output.a, and the size side pairs
            // each with b_2.g.
            if (createdAt != 0L) {
                output.b(9, createdAt);
            }
            if (!language.equals("")) {
                output.a(10, language);
            }
            if (rank != 0) {
                output.a(11, rank);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!id.equals("")) {
                size += b_2.b(1, id);
            }
            if (!slug.equals("")) {
                size += b_2.b(2, slug);
            }
            if (status != 0) {
                size += b_2.g(3, status);
            }
            if (!headline.equals("")) {
                size += b_2.b(4, headline);
            }
            if (!summary.equals("")) {
                size += b_2.b(5, summary);
            }
            if (!body.equals("")) {
                size += b_2.b(6, body);
            }
            if (!footer.equals("")) {
                size += b_2.b(7, footer);
            }
            if (views != 0) {
                size += b_2.g(8, views);
            }
            if (createdAt != 0L) {
                size += b_2.g(9, createdAt);
            }
            if (!language.equals("")) {
                size += b_2.b(10, language);
            }
            if (rank != 0) {
                size += b_2.g(11, rank);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public ArticleInfo mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        id = input.k();
                        continue;
                    case 18:
                        slug = input.k();
                        continue;
                    // 24 is field 3 as a varint. Only 0, 1 and 2 reach status, so merging a
                    // message with status 3 keeps the earlier status, and a fresh object reads it
                    // as 0.
                    case 24:
                        {
                            int temp = input.g();
                            switch (temp) {
                                // Unknown enum values are ignored
                                case 0:
                                case 1:
                                case 2:
                                {
                                    status = temp;
                                    break;
                                }
                            }
                        }
                        continue;
                    case 34:
                        headline = input.k();
                        continue;
                    case 42:
                        summary = input.k();
                        continue;
                    case 50:
                        body = input.k();
                        continue;
                    case 58:
                        footer = input.k();
                        continue;
                    case 64:
                        views = input.g();
                        continue;
                    // 72 = 9 × 8 + 0 for createdAt, 82 = 10 × 8 + 2 for language, and 88 = 11 × 8
                    // + 0 for rank.
                    case 72:
                        createdAt = input.f();
                        continue;
                    case 82:
                        language = input.k();
                        continue;
                    case 88:
                        rank = input.g();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Eight fields, including a kind limited to 0-2 on read, a long timestamp at 6, and a boolean
     * at 7 that is written only when true.
     */
    final class PageItem extends f {

        public String title;

        public String author;

        public int kind;

        public String url;

        public int count;

        public long timestamp;

        public boolean enabled;

        public String note;

        public PageItem() {
            clear();
        }

        /**
         * Resets enabled to false and timestamp to 0L, both of which the writer leaves out.
         */
        public PageItem clear() {
            title = "";
            author = "";
            kind = 0;
            url = "";
            count = 0;
            timestamp = 0L;
            enabled = false;
            note = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!title.equals("")) {
                output.a(1, title);
            }
            if (!author.equals("")) {
                output.a(2, author);
            }
            if (kind != 0) {
                output.a(3, kind);
            }
            if (!url.equals("")) {
                output.a(4, url);
            }
            if (count != 0) {
                output.a(5, count);
            }
            // The long timestamp uses output.b, as in Record and ArticleInfo.
            if (timestamp != 0L) {
                output.b(6, timestamp);
            }
            // false is the unwritten default, so enabled appears on the wire only as true.
            if (enabled) {
                output.a(7, enabled);
            }
            if (!note.equals("")) {
                output.a(8, note);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!title.equals("")) {
                size += b_2.b(1, title);
            }
            if (!author.equals("")) {
                size += b_2.b(2, author);
            }
            if (kind != 0) {
                size += b_2.g(3, kind);
            }
            if (!url.equals("")) {
                size += b_2.b(4, url);
            }
            if (count != 0) {
                size += b_2.g(5, count);
            }
            if (timestamp != 0L) {
                size += b_2.g(6, timestamp);
            }
            // The boolean size comes from b_2.b(7, enabled), under the same true-only test as the
            // writer.
            if (enabled) {
                size += b_2.b(7, enabled);
            }
            if (!note.equals("")) {
                size += b_2.b(8, note);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public PageItem mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        title = input.k();
                        continue;
                    case 18:
                        author = input.k();
                        continue;
                    // 24 is field 3 as a varint. kind accepts only 0, 1 and 2, and any other
                    // number leaves kind unchanged.
                    case 24:
                        {
                            int temp = input.g();
                            switch (temp) {
                                // Unknown enum values are ignored
                                case 0:
                                case 1:
                                case 2:
                                {
                                    kind = temp;
                                    break;
                                }
                            }
                        }
                        continue;
                    case 34:
                        url = input.k();
                        continue;
                    // 40 is field 5 with wire type 0, for count.
                    case 40:
                        count = input.g();
                        continue;
                    // 48 is field 6 and 56 is field 7, both with wire type 0. 66 is field 8 with
                    // wire type 2.
                    case 48:
                        timestamp = input.f();
                        continue;
                    case 56:
                        enabled = input.j();
                        continue;
                    case 66:
                        note = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Wraps one map from string keys to PageItem at field 1. A null map writes nothing.
     */
    final class PageMap extends f {

        /**
         * Null after clear(). mergeFrom stores back whatever c.a returns each time key 10 appears.
         */
        public Map<String, PageItem> pages;

        public PageMap() {
            clear();
        }

        public PageMap clear() {
            pages = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (pages != null) {
                // The field number 1 and the values 9 and 11 here must match the c.a call in c()
                // and the 9 and 11 passed in mergeFrom.
                c.a(output, pages, 1, 9, 11);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (pages != null) {
                size += c.a(pages, 1, 9, 11);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public PageMap mergeFrom(a_2 input) {
            // The registry is fetched once before the loop and passed to every c.a call for key
            // 10.
            e.b_2 registry = e.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // A new PageItem is created for every key 10 read and passed to c.a
                        // together with the current map and the registry.
                        pages = c.a(input,
                                                 pages,
                                                 registry,
                                                 9,
                                                 11,
                                                 new PageItem(),
                                                 10,
                                                 18);
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Three strings at fields 1, 2 and 3 with keys 10, 18 and 26. TripleStrings has the same wire
     * layout under other names, so bytes written by one read into the other field by field.
     */
    final class NameTriple extends f {

        public String first;

        public String middle;

        public String last;

        public NameTriple() {
            clear();
        }

        /**
         * Empties all three strings so the equals tests never meet null.
         */
        public NameTriple clear() {
            first = "";
            middle = "";
            last = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Each string is written on its own, so a NameTriple with only last set writes just
            // field 3.
            if (!first.equals("")) {
                output.a(1, first);
            }
            if (!middle.equals("")) {
                output.a(2, middle);
            }
            if (!last.equals("")) {
                output.a(3, last);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!first.equals("")) {
                size += b_2.b(1, first);
            }
            if (!middle.equals("")) {
                size += b_2.b(2, middle);
            }
            if (!last.equals("")) {
                size += b_2.b(3, last);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public NameTriple mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        first = input.k();
                        continue;
                    case 18:
                        middle = input.k();
                        continue;
                    // 26 is field 3 with wire type 2.
                    case 26:
                        last = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Same three-string layout as NameTriple, keyed 10, 18 and 26, as a separate type.
     */
    final class TripleStrings extends f {

        public String first;

        public String second;

        public String third;

        public TripleStrings() {
            clear();
        }

        public TripleStrings clear() {
            first = "";
            second = "";
            third = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Fields go out in number order 1, 2, 3, each skipped when empty.
            if (!first.equals("")) {
                output.a(1, first);
            }
            if (!second.equals("")) {
                output.a(2, second);
            }
            if (!third.equals("")) {
                output.a(3, third);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!first.equals("")) {
                size += b_2.b(1, first);
            }
            if (!second.equals("")) {
                size += b_2.b(2, second);
            }
            if (!third.equals("")) {
                size += b_2.b(3, third);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads first, second and third from keys 10, 18 and 26. Any other key goes to h.a.
         */
        public TripleStrings mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        first = input.k();
                        continue;
                    case 18:
                        second = input.k();
                        continue;
                    case 26:
                        third = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Six strings at fields 1 to 6. Keys step by 8 from 10, so field n is read at 8n + 2; for
     * example, field 6 is read at 50.
     */
    final class SixStrings extends f {

        public String first;

        public String second;

        public String third;

        public String fourth;

        public String fifth;

        public String sixth;

        public SixStrings() {
            clear();
        }

        /**
         * All six strings start as "", meaning none of them is written until set.
         */
        public SixStrings clear() {
            first = "";
            second = "";
            third = "";
            fourth = "";
            fifth = "";
            sixth = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!first.equals("")) {
                output.a(1, first);
            }
            if (!second.equals("")) {
                output.a(2, second);
            }
            if (!third.equals("")) {
                output.a(3, third);
            }
            if (!fourth.equals("")) {
                output.a(4, fourth);
            }
            if (!fifth.equals("")) {
                output.a(5, fifth);
            }
            if (!sixth.equals("")) {
                output.a(6, sixth);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // Adds one b_2.b term per non-empty string, in the same order and under the same tests
            // as a(b_2).
            int size = super.c();
            if (!first.equals("")) {
                size += b_2.b(1, first);
            }
            if (!second.equals("")) {
                size += b_2.b(2, second);
            }
            if (!third.equals("")) {
                size += b_2.b(3, third);
            }
            if (!fourth.equals("")) {
                size += b_2.b(4, fourth);
            }
            if (!fifth.equals("")) {
                size += b_2.b(5, fifth);
            }
            if (!sixth.equals("")) {
                size += b_2.b(6, sixth);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Merges over current values, so only strings present in the input change.
         */
        public SixStrings mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        first = input.k();
                        continue;
                    case 18:
                        second = input.k();
                        continue;
                    case 26:
                        third = input.k();
                        continue;
                    case 34:
                        fourth = input.k();
                        continue;
                    case 42:
                        fifth = input.k();
                        continue;
                    case 50:
                        sixth = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Three strings and an int mode. On read, mode accepts only 0 and 1, a narrower range than the
     * 0-2 checks elsewhere.
     */
    final class LabelledEntry extends f {

        public String label;

        public String value;

        public String unit;

        public int mode;

        public LabelledEntry() {
            clear();
        }

        /**
         * Resets mode to 0, which is both the unwritten default and an accepted read value.
         */
        public LabelledEntry clear() {
            label = "";
            value = "";
            unit = "";
            mode = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!label.equals("")) {
                output.a(1, label);
            }
            if (!value.equals("")) {
                output.a(2, value);
            }
            if (!unit.equals("")) {
                output.a(3, unit);
            }
            // Any non-zero mode is written, including values the reader would not accept.
            if (mode != 0) {
                output.a(4, mode);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!label.equals("")) {
                size += b_2.b(1, label);
            }
            if (!value.equals("")) {
                size += b_2.b(2, value);
            }
            if (!unit.equals("")) {
                size += b_2.b(3, unit);
            }
            if (mode != 0) {
                size += b_2.g(4, mode);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public LabelledEntry mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        label = input.k();
                        continue;
                    case 18:
                        value = input.k();
                        continue;
                    case 26:
                        unit = input.k();
                        continue;
                    // 32 is field 4 as a varint. A read of 2 or more leaves mode as it was, so a
                    // mode of 2 written by a(b_2) reads back as 0 into a fresh object.
                    case 32:
                        {
                            int temp = input.g();
                            switch (temp) {
                                // Unknown enum values are ignored
                                case 0:
                                case 1:
                                {
                                    mode = temp;
                                    break;
                                }
                            }
                        }
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * A key string at field 1 and a value string at field 2. Both are omitted when empty.
     */
    final class PairStrings extends f {

        public String key;

        public String value;

        public PairStrings() {
            clear();
        }

        /**
         * Empties both strings, so a fresh PairStrings writes nothing of its own.
         */
        public PairStrings clear() {
            key = "";
            value = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!key.equals("")) {
                output.a(1, key);
            }
            if (!value.equals("")) {
                output.a(2, value);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!key.equals("")) {
                size += b_2.b(1, key);
            }
            if (!value.equals("")) {
                size += b_2.b(2, value);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads key at 10 and value at 18. Each key overwrites the matching field, and the last
         * entry wins.
         */
        public PairStrings mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        key = input.k();
                        continue;
                    case 18:
                        value = input.k();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Like ItemRef for fields 1 and 2, then a type limited to 0-2 on read at 3, and width, height
     * and depth at 4 to 6. Record has fields with those names too, but at 8 to 10.
     */
    final class ItemContainer extends f {

        public String name;

        /**
         * Null until set or until the first key 18 is read. Writing and sizing skip it while null.
         */
        public Record detail;

        public int type;

        public int width;

        public int height;

        public int depth;

        public ItemContainer() {
            clear();
        }

        /**
         * Sets detail to null and every int to 0, all of which the writer omits.
         */
        public ItemContainer clear() {
            name = "";
            detail = null;
            type = 0;
            width = 0;
            height = 0;
            depth = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!name.equals("")) {
                output.a(1, name);
            }
            if (detail != null) {
                output.b(2, detail);
            }
            if (type != 0) {
                output.a(3, type);
            }
            if (width != 0) {
                output.a(4, width);
            }
            if (height != 0) {
                output.a(5, height);
            }
            if (depth != 0) {
                output.a(6, depth);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!name.equals("")) {
                size += b_2.b(1, name);
            }
            if (detail != null) {
                size += b_2.d(2, detail);
            }
            if (type != 0) {
                size += b_2.g(3, type);
            }
            if (width != 0) {
                size += b_2.g(4, width);
            }
            if (height != 0) {
                size += b_2.g(5, height);
            }
            if (depth != 0) {
                size += b_2.g(6, depth);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public ItemContainer mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        name = input.k();
                        continue;
                    // 18 is field 2 with wire type 2. An existing Record is reused, and a new one
                    // is made only when detail is null.
                    case 18:
                        if (detail == null) {
                            detail = new Record();
                        }
                        input.a(detail);
                        continue;
                    // 24 is field 3 as a varint. Values outside 0-2 leave type unchanged.
                    case 24:
                    {
                        {
                            int temp = input.g();
                            switch (temp) {
                                // Unknown enum values are ignored
                                case 0:
                                case 1:
                                case 2:
                                {
                                    type = temp;
                                    break;
                                }
                            }
                        }
                        continue;
                    }
                    // 32, 40 and 48 are fields 4, 5 and 6 with wire type 0, lower than Record's
                    // 64, 72 and 80 for the same-named fields.
                    case 32:
                        width = input.g();
                        continue;
                    case 40:
                        height = input.g();
                        continue;
                    case 48:
                        depth = input.g();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * A name string at field 1 and raw bytes at field 2.
     */
    final class BinaryBlob extends f {

        public String name;

        /**
         * Compared by content with h.h, the array clear() assigns. An array equal to it is not
         * written.
         */
        public byte[] data;

        public BinaryBlob() {
            clear();
        }

        public BinaryBlob clear() {
            name = "";
            data = h.h;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!name.equals("")) {
                output.a(1, name);
            }
            // Arrays.equals compares lengths and elements, so a different array object with the
            // same contents as h.h is treated like the cleared value and skipped.
            if (!Arrays.equals(data, h.h)) {
                output.a(2, data);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!name.equals("")) {
                size += b_2.b(1, name);
            }
            // Uses the same content test as the writer, so the size counts field 2 only when it
            // will be written.
            if (!Arrays.equals(data, h.h)) {
                size += b_2.b(2, data);
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public BinaryBlob mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        name = input.k();
                        continue;
                    // 18 is field 2 with wire type 2. Each key 18 replaces data with the array
                    // from input.l(), so the last one wins.
                    case 18:
                        data = input.l();
                        continue;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Has no fields and overrides neither a(b_2) nor c(), so writing and sizing come from the
     * superclass alone.
     */
    final class EmptyMessage extends f {

        public EmptyMessage() {
            clear();
        }

        /**
         * Only a is reset, since there are no fields.
         */
        public EmptyMessage clear() {
            a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * With no field cases, every non-zero value goes to the default branch, so h.a's result
         * alone decides whether reading goes on.
         */
        public EmptyMessage mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * Same shape as EmptyMessage as a distinct type: no fields, no write or size overrides, and a
     * merge loop with only the default branch.
     */
    final class EmptyRequest extends f {

        public EmptyRequest() {
            clear();
        }

        public EmptyRequest clear() {
            a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads until input.a() yields 0 or h.a returns false, changing no fields.
         */
        public EmptyRequest mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }

    /**
     * A third field-less type with the same behaviour as EmptyMessage and EmptyRequest.
     */
    final class EmptyReply extends f {

        public EmptyReply() {
            clear();
        }

        public EmptyReply clear() {
            a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * As in the other empty types, only case 0 and h.a's result end the loop.
         */
        public EmptyReply mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    default: {
                        if (!h.a(input, tag)) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }
            return this;
        }
    }
}
