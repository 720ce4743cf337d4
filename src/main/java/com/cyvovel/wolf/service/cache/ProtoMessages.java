/*
 * Defines a family of message classes nested in one interface, each keeping its data in public
 * fields and encoding and decoding them through the superclass f and the stream types a_2 and b_2.
 * Each constructor calls clear() to set defaults. The writer a(b_2) emits each field whose value
 * differs from its default, in ascending field-number order, and then calls the superclass writer.
 * c() sums per-field amounts from b_2 under exactly the same guards, and a(a_2) hands off to a
 * typed mergeFrom that loops over incoming tags until it reads tag 0 or h.a(input, tag) returns
 * false. Tags follow the protobuf layout, field number times eight plus wire type, and repeated
 * fields append across merges, so clear() has to run before an instance is reused for unrelated
 * input.
 */
package com.cyvovel.wolf.service.cache;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c;
import com.b.b.a.e;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;
import java.util.Map;

public interface ProtoMessages {

    /**
     * A message with no data fields. It overrides neither the writer nor c(), so f's own versions
     * apply, and decoding only walks the incoming tags.
     */
    public static final class EmptyMessage extends f {

        /**
         * Calls clear() so that a new instance and a reset one are left in the same state.
         */
        public EmptyMessage() {
            clear();
        }

        /**
         * With no fields of its own, the reset only sets the inherited a to -1. It returns this,
         * so a reset can be chained straight into another call.
         */
        public EmptyMessage clear() {
            this.a = -1;
            return this;
        }

        /**
         * Routes the superclass entry point to the typed mergeFrom, so callers that only know the
         * object as an f still reach this loop. The narrower return type of mergeFrom is widened
         * back to f here.
         */
        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Stores nothing. It keeps reading tags until one is 0 or h.a(input, tag) returns false,
         * and it returns this in either case.
         */
        public EmptyMessage mergeFrom(a_2 input) {
            while (true) {
                // In the protobuf layout each tag is the field number times eight plus the wire
                // type. That rule maps the case labels in every mergeFrom in this file to field
                // numbers.
                int tag = input.a();
                switch (tag) {
                default:
                    // A false result from h.a ends the merge at once. A true result reaches break,
                    // and the loop asks for the next tag.
                    if(!h.a(input, tag))
                        return this;
                    break;
                // Tag 0 ends the merge. Protobuf never assigns field number 0, so no real field
                // can arrive as this tag.
                case 0:
                    return this;
                }
            }
        }
    }

    /**
     * Wraps one int in field 1 and shows the pattern the other single-int messages repeat: skip
     * zero on write, size it under the same test, and let the last entry win on read.
     */
    public static final class IntValue extends f {

        /**
         * Zero serves as both the default and the absent value: clear() sets it, the writer leaves
         * it out, and a decode without field 1 leaves it in place.
         */
        public int value;

        public IntValue() {
            clear();
        }

        /**
         * Restores value to 0 and a to -1, and returns this so calls can be chained.
         */
        public IntValue clear() {
            this.value = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes nothing for a value of 0. A non-zero value goes out as field 1 before the
         * superclass writer runs.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.value != 0)
                output.a(1, this.value);
            super.a(output);
        }

        /**
         * Starts from the superclass total and adds b_2.g(1, value) under the writer's own
         * non-zero test. If the two tests ever differ, this total no longer matches what the
         * writer emits.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.value != 0)
                size += b_2.g(1, this.value);
            return size;
        }

        /**
         * Hands the generic decode entry point to mergeFrom so the decoded value lands in this
         * class's field.
         */
        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Overwrites value on each field-1 entry. Two entries of 3 and then 7 leave the object
         * holding 7. Unknown tags go to h.a.
         */
        public IntValue mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 8 is field 1 with wire type 0, that is 1 × 8 + 0.
                case 8:
                    this.value = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Carries a map from Long keys to Boolean values as field 1. All map encoding is left to the
     * c.a overloads, and the class holds nothing else.
     */
    public static final class FlagMap extends f {

        /**
         * Null after construction or clear(). The writer and c() both treat null as nothing to
         * emit.
         */
        public Map<Long, Boolean> flags;

        public FlagMap() {
            clear();
        }

        /**
         * Only drops the reference, so a map that a caller still holds keeps its entries after
         * this reset.
         */
        public FlagMap clear() {
            this.flags = null;
            this.a = -1;
            return this;
        }

        /**
         * Passes the whole map to c.a with field number 1 and the constants 3 and 8. c() and
         * mergeFrom pass the same 3 and 8, so a change to one of these calls belongs in all three.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.flags != null)
                c.a(output, this.flags, 1, 3, 8);
            super.a(output);
        }

        /**
         * Adds c.a's amount for the map only when the map is non-null, the same guard the writer
         * uses.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.flags != null)
                size += c.a(this.flags, 1, 3, 8);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Loops over tags like the scalar messages. Each field-1 entry instead goes through c.a
         * with the current map, and the returned map replaces the field.
         */
        public FlagMap mergeFrom(a_2 input) {
            // Obtained once from e.a() before the loop and reused for every map entry in this
            // merge.
            e.b_2 extensionRegistry = e.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), the length-delimited form
                // protobuf uses for each map entry.
                case 10:
                    // The map may still be null on the first entry, since clear() leaves it null.
                    // The trailing null, 8 and 16 are passed to c.a unchanged.
                    this.flags = c.a(input, this.flags, extensionRegistry, 3, 8, null, 8, 16);
                    break;
                }
            }
        }

    }

    /**
     * A single int count in field 1, encoded with the same zero-skipping rule as IntValue. A count
     * of 0 produces no output of its own.
     */
    public static final class CountValue extends f {

        public int count;

        public CountValue() {
            clear();
        }

        /**
         * Sets count to 0 and a to -1. A fresh instance holds the same values, because the
         * constructor calls this method.
         */
        public CountValue clear() {
            this.count = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.count != 0)
                output.a(1, this.count);
            super.a(output);
        }

        /**
         * Adds the term for count only when it is non-zero, matching the writer.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.count != 0)
                size += b_2.g(1, this.count);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Reads count from each tag-8 entry. Later entries replace earlier ones rather than adding
         * to them, so nothing here accumulates.
         */
        public CountValue mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.count = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int in field 1, named size, with the same encode and decode rules as the other
     * single-int messages.
     */
    public static final class SizeValue extends f {

        public int size;

        public SizeValue() {
            clear();
        }

        /**
         * Resets size to 0. The field shares its name with the running total in c(), which matters
         * only inside that method.
         */
        public SizeValue clear() {
            this.size = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.size != 0)
                output.a(1, this.size);
            super.a(output);
        }

        @Override
        protected int c() {
            // The running total is also named size and hides the field, so the field has to be
            // reached as this.size. Without that prefix, the test and the addition would use the
            // running total instead of the stored value.
            int size = super.c();
            if (this.size != 0)
                size += b_2.g(1, this.size);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 sets this.size. This loop has no local of the same name, so no shadowing arises
         * here.
         */
        public SizeValue mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.size = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Holds one int time in field 1. A time of 0 is never written and is what clear() restores, so
     * after a decode a zero time and a missing one look the same.
     */
    public static final class TimeValue extends f {

        public int time;

        public TimeValue() {
            clear();
        }

        /**
         * Sets time to 0 along with a, and returns this.
         */
        public TimeValue clear() {
            this.time = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.time != 0)
                output.a(1, this.time);
            super.a(output);
        }

        /**
         * Adds the time term only when time is non-zero, as the writer does.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.time != 0)
                size += b_2.g(1, this.time);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Each tag-8 entry replaces time. Tags other than 0 and 8 go to h.a.
         */
        public TimeValue mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.time = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Two separate ints: start in field 1 and end in field 2. Each is zero-skipped on its own, and
     * nothing in this class checks that start does not exceed end.
     */
    public static final class Range extends f {

        public int start;
        public int end;

        public Range() {
            clear();
        }

        /**
         * Resets both ends to 0 together with a.
         */
        public Range clear() {
            this.start = 0;
            this.end = 0;
            this.a = -1;
            return this;
        }

        /**
         * Emits start before end, keeping the ascending field order that every writer in this file
         * follows.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.start != 0)
                output.a(1, this.start);
            if (this.end != 0)
                output.a(2, this.end);
            super.a(output);
        }

        /**
         * Each bound adds its own term only when it is non-zero. A range with start 0 and end 5
         * counts only field 2.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.start != 0)
                size += b_2.g(1, this.start);
            if (this.end != 0)
                size += b_2.g(2, this.end);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Either field may arrive first or more than once. Each tag sets only its own field.
         */
        public Range mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 8 is field 1, start.
                case 8:
                    this.start = input.g();
                    break;

                // Tag 16 is field 2 with wire type 0 (2 × 8), end.
                case 16:
                    this.end = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Pairs an Integer-to-Integer map in field 1 with an int total in field 2. total is stored
     * exactly as given and is never derived from the map here.
     */
    public static final class IntMap extends f {

        /**
         * Null until a caller sets it or a field-1 entry arrives. clear() drops the reference.
         */
        public Map<Integer, Integer> entries;
        /**
         * Field 2, zero-skipped like the other int fields.
         */
        public int total;

        public IntMap() {
            clear();
        }

        /**
         * Drops the map reference and zeroes total. A map still held elsewhere keeps its entries.
         */
        public IntMap clear() {
            this.entries = null;
            this.total = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes the map first, through c.a with the constants 5 and 5, and then total. c() and
         * mergeFrom repeat the same pair.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.entries != null)
                c.a(output, this.entries, 1, 5, 5);
            if (this.total != 0)
                output.a(2, this.total);
            super.a(output);
        }

        /**
         * Mirrors the writer's guards: nothing for a null map and nothing for a zero total.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.entries != null)
                size += c.a(this.entries, 1, 5, 5);
            if (this.total != 0)
                size += b_2.g(2, this.total);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Map entries and total are independent: a field-2 entry never touches the map, and a
         * field-1 entry never touches total.
         */
        public IntMap mergeFrom(a_2 input) {
            // The value from e.a() is fetched before the loop. Only the tag-10 branch uses it.
            e.b_2 extensionRegistry = e.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 10 is field 1 in length-delimited form. c.a receives the current map, which
                // may be null, and its result replaces the field.
                case 10:
                    this.entries = c.a(input, this.entries, extensionRegistry, 5, 5, null, 8, 16);
                    break;

                // Tag 16 is field 2 with wire type 0.
                case 16:
                    this.total = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Composite message. It has scalars, three nested Label messages, a map, a
     * repeated Item, a repeated int and a long. Fields 1 to 10 are emitted in ascending order.
     */
    public static final class Snapshot extends f {

        /**
         * Field 1, read from tag 8 and written only when non-zero.
         */
        public int version;

        /**
         * Field 2. Only true is written, so a false flag leaves no trace in the output.
         */
        public boolean enabled;

        /**
         * Field 3. Null means absent, and nothing is written for it. The first tag-26 entry
         * creates the Label, and later entries reuse it.
         */
        public Label header;

        /**
         * Field 4, handled like header but under tag 34.
         */
        public Label body;

        /**
         * Field 5, tag 42. mergeFrom creates a separate Label for each of header, body and
         * trailer.
         */
        public Label trailer;

        /**
         * Field 6, a map from Integer to Boolean. It starts null and goes through c.a with the
         * constants 5 and 8 in all three methods.
         */
        public Map<Integer, Boolean> flagsById;

        /**
         * Field 7, one Item per entry. clear() points it at the shared zero-length array from
         * Item.emptyArray, and merges replace it with a new, longer array.
         */
        public Item[] items;

        /**
         * Field 8, read from tag 64.
         */
        public int mode;

        /**
         * Field 9. The writer emits one tag per element, while mergeFrom accepts both that form
         * and a length-delimited packed block.
         */
        public int[] codes;

        /**
         * Field 10 and the only long here. It is written with output.b and read with input.f().
         */
        public long stamp;

        /**
         * Runs clear() so that every field, including the three Labels and the map, starts from
         * its default.
         */
        public Snapshot() {
            clear();
        }

        /**
         * Assigns each field a new default instead of emptying the objects it held. An items or
         * codes array, or a Label, that a caller still references keeps its contents.
         */
        public Snapshot clear() {
            this.version = 0;
            this.enabled = false;
            this.header = null;
            this.body = null;
            this.trailer = null;
            this.flagsById = null;
            // Item.emptyArray() returns one array shared by every cleared Snapshot and Batch. It
            // has no slots, and merges build a new array instead of writing into it.
            this.items = Item.emptyArray();
            this.mode = 0;
            // codes starts from h.a, the same starting value that every repeated-int field in this
            // file uses.
            this.codes = h.a;
            this.stamp = 0L;
            this.a = -1;
            return this;
        }

        /**
         * Writes fields 1 to 10 in order. Repeated fields produce one entry per element, each with
         * its own field tag.
         */
        @Override
        public void a(b_2 output) throws IOException {
            int i;
            if (this.version != 0)
                output.a(1, this.version);
            if (this.enabled)
                output.a(2, this.enabled);
            // The three nested Labels go through output.b with their field numbers, the same call
            // used for each Item in field 7. A null Label is left out.
            if (this.header != null)
                output.b(3, this.header);
            if (this.body != null)
                output.b(4, this.body);
            if (this.trailer != null)
                output.b(5, this.trailer);
            // A non-null but empty map is still handed to c.a. Only null skips it.
            if (this.flagsById != null)
                c.a(output, this.flagsById, 6, 5, 8);
            // Null and zero-length arrays write nothing, and null elements inside are skipped one
            // by one. A decoded copy can therefore hold fewer items than this array.
            if (this.items != null && this.items.length > 0)
                for (i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null)
                        output.b(7, element);
                }
            if (this.mode != 0)
                output.a(8, this.mode);
            // Each element becomes its own field-9 entry. This writer never produces the packed
            // block that the tag-74 branch of mergeFrom reads.
            if (this.codes != null && this.codes.length > 0)
                for (i = 0; i < this.codes.length; i++)
                    output.a(9, this.codes[i]);
            // stamp goes through output.b with a long, whereas the int fields use output.a.
            if (this.stamp != 0L)
                output.b(10, this.stamp);
            super.a(output);
        }

        /**
         * Follows the writer field by field with the same guards. A field added to the writer
         * needs a matching term here, so that the total keeps describing what is written.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.version != 0)
                size += b_2.g(1, this.version);
            if (this.enabled)
                size += b_2.b(2, this.enabled);
            if (this.header != null)
                size += b_2.d(3, this.header);
            if (this.body != null)
                size += b_2.d(4, this.body);
            if (this.trailer != null)
                size += b_2.d(5, this.trailer);
            if (this.flagsById != null)
                size += c.a(this.flagsById, 6, 5, 8);
            // Skips null items exactly as the writer does. Counting them would make this total
            // larger than the output.
            if (this.items != null && this.items.length > 0)
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null)
                        size += b_2.d(7, element);
                }
            if (this.mode != 0)
                size += b_2.g(8, this.mode);
            // The one-argument b_2.g takes no field number, so this loop sums the per-element
            // amounts only, and the tags are added separately just below.
            if (this.codes != null && this.codes.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.codes.length; i++)
                    dataSize += b_2.g(this.codes[i]);
                size += dataSize;
                // One byte per element pays for the tags, because protobuf field numbers up to 15
                // fit a one-byte tag and codes is field 9. For example, four codes add 4 here on
                // top of the four b_2.g amounts.
                size += 1 * this.codes.length;
            }
            // The long overload of b_2.g pairs with the output.b call that writes stamp.
            if (this.stamp != 0L)
                size += b_2.g(10, this.stamp);
            return size;
        }

        /**
         * Routes the generic decode entry point into this class's mergeFrom.
         */
        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Decodes into the current object: scalars are overwritten, existing Labels are reused,
         * and items and codes grow by appending. Call clear() first if the old content is not
         * wanted.
         */
        public Snapshot mergeFrom(a_2 input) {
            // Only the tag-50 map branch uses this value, and it is fetched once for the whole
            // merge.
            e.b_2 extensionRegistry = e.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 8 is field 1 with wire type 0.
                case 8:
                    this.version = input.g();
                    break;

                // Tag 16 is field 2 with wire type 0. Booleans come through input.j() and ints
                // through input.g().
                case 16:
                    this.enabled = input.j();
                    break;

                // Tag 26 is field 3 (3 × 8 + 2). An existing header is passed to input.a again
                // rather than replaced, so several field-3 entries all reach the same Label.
                case 26:
                    if (this.header == null)
                        this.header = new Label();
                    input.a(this.header);
                    break;

                // Tag 34 is field 4 (4 × 8 + 2), with the same create-once, reuse-after rule as
                // header.
                case 34:
                    if (this.body == null)
                        this.body = new Label();
                    input.a(this.body);
                    break;

                // Tag 42 is field 5 (5 × 8 + 2), with the same rule again.
                case 42:
                    if (this.trailer == null)
                        this.trailer = new Label();
                    input.a(this.trailer);
                    break;

                // Tag 50 is field 6 (6 × 8 + 2). The current map, null on first use after clear(),
                // goes to c.a, and the result replaces the field.
                case 50:
                    this.flagsById = c.a(input, this.flagsById, extensionRegistry, 5, 8, null, 8, 16);
                    break;

                // Tag 58 is field 7 (7 × 8 + 2). The new array's length is the old length plus the
                // count h.b gives for tag 58, and a null items array counts as length 0.
                case 58:
                    int arrayLength = h.b(input, 58);
                    int oldLength = (this.items == null) ? 0 : this.items.length;
                    Item[] newArray = new Item[oldLength + arrayLength];
                    // Copies the old items to the front, so earlier entries keep their positions
                    // and new ones follow them.
                    if (oldLength != 0)
                        System.arraycopy(this.items, 0, newArray, 0, oldLength);
                    // Fills every slot but the last in this loop, each followed by input.a(), the
                    // outer loop's tag call, whose result is discarded here. The final slot is
                    // filled after the loop without that call, which leaves the next tag for the
                    // outer loop. For example, 2 old items and a count of 3 give length 5: the
                    // loop fills slots 2 and 3, and the line after fills slot 4.
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = new Item();
                        input.a(newArray[oldLength]);
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = new Item();
                    input.a(newArray[oldLength]);
                    // Replaces items only after every new slot holds an Item.
                    this.items = newArray;
                    break;

                // Tag 64 is field 8 (8 × 8 + 0).
                case 64:
                    this.mode = input.g();
                    break;

                // Tag 72 is field 9 with one value per tag (9 × 8 + 0). The array grows by the
                // same count, copy and all-but-last steps as items, but stores input.g() values.
                case 72:
                    // arrayLength and oldLength are declared in the tag-58 case and share the
                    // switch block's scope. A jump to this label skips their initialisers, so Java
                    // requires these fresh assignments before use.
                    arrayLength = h.b(input, 72);
                    oldLength = (this.codes == null) ? 0 : this.codes.length;
                    int[] newArray2 = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.codes, 0, newArray2, 0, oldLength);
                    while (oldLength < newArray2.length - 1) {
                        newArray2[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray2[oldLength] = input.g();
                    this.codes = newArray2;
                    break;

                // Tag 74 is field 9 as a length-delimited packed block (9 × 8 + 2). The block is
                // read twice: the first loop only counts values, and the second stores exactly
                // that many after the old codes.
                case 74:
                    // The value input.d returns is kept in limit and passed to input.e only after
                    // both passes are done.
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    // The value saved from input.y() before counting is the one input.f receives
                    // once the counting loop ends.
                    int startPos = input.y();
                    // Counting calls input.g() and drops each result while input.w() stays
                    // positive. Only the resulting count is used, to size the array below.
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    // Because the array is sized from the count, the second loop writes every new
                    // slot. A null codes array is treated as length 0. oldLength is reassigned
                    // here for the same scope reason as in the tag-72 case.
                    oldLength = (this.codes == null) ? 0 : this.codes.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.codes, 0, newArray3, 0, oldLength);
                    // Fills from the first new index to the end. Unlike the one-per-tag branch,
                    // there is no tag call between values.
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.codes = newArray3;
                    input.e(limit);
                    break;

                // Tag 80 is field 10 (10 × 8 + 0). stamp is read with input.f(), matching the long
                // it holds.
                case 80:
                    this.stamp = input.f();
                    break;
                }
            }
        }

    }

    /**
     * Eleven scalar fields numbered 1 to 11: four booleans, one long, three ints and three
     * strings. Each is written only when it differs from its default. Snapshot field 7 and Batch
     * field 2 hold arrays of these.
     */
    public static final class Item extends f {

        /**
         * Field 1, read from tag 8.
         */
        public int index;

        /**
         * Field 2, read from tag 16 and written only when true.
         */
        public boolean visible;

        /**
         * Field 3, read from tag 24.
         */
        public boolean enabled;

        /**
         * Field 4, read from tag 32.
         */
        public boolean locked;

        /**
         * Field 5, read from tag 40. It is the only long, written with output.b and read with
         * input.f().
         */
        public long timestamp;

        /**
         * Field 6, read from tag 48.
         */
        public int count;

        /**
         * Field 7, read from tag 56.
         */
        public int kind;

        /**
         * Field 8, read from tag 64, and the last of the four booleans.
         */
        public boolean active;

        /**
         * Field 9, read from tag 74. It must be non-null whenever the writer or c() runs, because
         * both call equals on it directly. clear() sets it to "".
         */
        public String name;

        /**
         * Field 10, read from tag 82, with the same non-null requirement as name.
         */
        public String label;

        /**
         * Field 11, read from tag 90, with the same non-null requirement.
         */
        public String title;

        /**
         * Volatile, so a thread that reads a non-null reference also sees the fully built array.
         * It is assigned once and only read afterwards.
         */
        private static volatile Item[] emptyCache;

        /**
         * Creates the array with double-checked locking. The outer test skips the lock once the
         * array exists, and the inner test stops a thread that was waiting on the lock from making
         * a second array, so every caller receives one shared instance.
         */
        public static Item[] emptyArray() {
            // Shared empty array, created on first use under the library lock.
            if (emptyCache == null)
                synchronized (c.c) {
                    // Checked again under the lock, because another thread may have set the field
                    // between the outer test and entry to the block.
                    if (emptyCache == null)
                        emptyCache = new Item[0];
                }
            // Returns the one cached zero-length array. Callers must not expect a new array per
            // call.
            return emptyCache;
        }

        /**
         * Starts every Item from clear(), so its strings are "" rather than null.
         */
        public Item() {
            clear();
        }

        /**
         * Resets all eleven fields. Strings become "" rather than null, so the equals calls in the
         * writer and c() have an object to call after any reset.
         */
        public Item clear() {
            this.index = 0;
            this.visible = false;
            this.enabled = false;
            this.locked = false;
            this.timestamp = 0L;
            this.count = 0;
            this.kind = 0;
            this.active = false;
            this.name = "";
            this.label = "";
            this.title = "";
            this.a = -1;
            return this;
        }

        /**
         * Writes fields 1 to 11 in order, each under its own default test. Booleans go out only
         * when true.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.index != 0)
                output.a(1, this.index);
            if (this.visible)
                output.a(2, this.visible);
            if (this.enabled)
                output.a(3, this.enabled);
            if (this.locked)
                output.a(4, this.locked);
            // timestamp goes through output.b rather than the output.a used for the int fields.
            if (this.timestamp != 0L)
                output.b(5, this.timestamp);
            if (this.count != 0)
                output.a(6, this.count);
            if (this.kind != 0)
                output.a(7, this.kind);
            if (this.active)
                output.a(8, this.active);
            // name is the object equals is called on, so a null name throws here before field 9 is
            // written. A name equal to "" is left out.
            if (!this.name.equals(""))
                output.a(9, this.name);
            if (!this.label.equals(""))
                output.a(10, this.label);
            if (!this.title.equals(""))
                output.a(11, this.title);
            super.a(output);
        }

        /**
         * Uses the same eleven guards as the writer. b_2.b supplies the amounts for booleans and
         * strings, and b_2.g those for the numbers.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.index != 0)
                size += b_2.g(1, this.index);
            if (this.visible)
                size += b_2.b(2, this.visible);
            if (this.enabled)
                size += b_2.b(3, this.enabled);
            if (this.locked)
                size += b_2.b(4, this.locked);
            // The long overload of b_2.g, paired with output.b for timestamp.
            if (this.timestamp != 0L)
                size += b_2.g(5, this.timestamp);
            if (this.count != 0)
                size += b_2.g(6, this.count);
            if (this.kind != 0)
                size += b_2.g(7, this.kind);
            if (this.active)
                size += b_2.b(8, this.active);
            if (!this.name.equals(""))
                size += b_2.b(9, this.name);
            if (!this.label.equals(""))
                size += b_2.b(10, this.label);
            if (!this.title.equals(""))
                size += b_2.b(11, this.title);
            return size;
        }

        /**
         * Routes the generic decode entry point to this class's mergeFrom. Snapshot and Batch
         * reach Items through input.a.
         */
        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Each tag sets one field, and later entries replace earlier ones. Item has no repeated
         * fields, so nothing grows across entries.
         */
        public Item mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.index = input.g();
                    break;

                // Tags 16, 24, 32 and 64 are the four booleans, fields 2, 3, 4 and 8, all read
                // with input.j().
                case 16:
                    this.visible = input.j();
                    break;

                case 24:
                    this.enabled = input.j();
                    break;

                case 32:
                    this.locked = input.j();
                    break;

                // Tag 40 is field 5 (5 × 8 + 0), read as a long with input.f().
                case 40:
                    this.timestamp = input.f();
                    break;

                case 48:
                    this.count = input.g();
                    break;

                case 56:
                    this.kind = input.g();
                    break;

                case 64:
                    this.active = input.j();
                    break;

                // Tags 74, 82 and 90 are fields 9, 10 and 11 in length-delimited form (n × 8 + 2),
                // each read with input.k().
                case 74:
                    this.name = input.k();
                    break;

                case 82:
                    this.label = input.k();
                    break;

                case 90:
                    this.title = input.k();
                    break;
                }
            }
        }

    }

    /**
     * One int token in field 1, skipped on write when zero and replaced by each tag-8 entry on
     * read.
     */
    public static final class Token extends f {

        public int token;

        public Token() {
            clear();
        }

        /**
         * Resets token and a. The constructor relies on this for its starting state.
         */
        public Token clear() {
            this.token = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.token != 0)
                output.a(1, this.token);
            super.a(output);
        }

        /**
         * Uses the same non-zero test for token as the writer.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.token != 0)
                size += b_2.g(1, this.token);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Ends at tag 0 or on a false result from h.a. Only tag 8 touches token.
         */
        public Token mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.token = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int version in field 1 under the single-int rules. Nothing here compares versions or
     * rejects unknown ones.
     */
    public static final class Version extends f {

        public int version;

        public Version() {
            clear();
        }

        public Version clear() {
            this.version = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes version only when non-zero, then runs the superclass writer.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.version != 0)
                output.a(1, this.version);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.version != 0)
                size += b_2.g(1, this.version);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * A later version entry replaces an earlier one. There is no ordering check.
         */
        public Version mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.version = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int attempts in field 1. The value is stored as given and is never incremented here.
     */
    public static final class Attempt extends f {

        public int attempts;

        public Attempt() {
            clear();
        }

        public Attempt clear() {
            this.attempts = 0;
            this.a = -1;
            return this;
        }

        /**
         * Emits field 1 only for a non-zero attempts.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.attempts != 0)
                output.a(1, this.attempts);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.attempts != 0)
                size += b_2.g(1, this.attempts);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 overwrites attempts rather than adding to it.
         */
        public Attempt mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.attempts = input.g();
                    break;
                }
            }
        }

    }

    /**
     * An urgent flag in field 1, Items in field 2, and offset and limit ints in fields 3 and 4.
     * offset and limit are carried as given and never applied to items here.
     */
    public static final class Batch extends f {

        /**
         * Field 1, written only when true.
         */
        public boolean urgent;

        /**
         * Starts as the shared zero-length array from Item.emptyArray. Merges swap in a new,
         * longer array.
         */
        public Item[] items;

        /**
         * Field 3, read from tag 24.
         */
        public int offset;

        /**
         * Field 4, read from tag 32. It is not checked against items.length.
         */
        public int limit;

        public Batch() {
            clear();
        }

        /**
         * Resets to defaults and points items back at the shared empty array. An old items array
         * that a caller still holds keeps its Items.
         */
        public Batch clear() {
            this.urgent = false;
            this.items = Item.emptyArray();
            this.offset = 0;
            this.limit = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.urgent)
                output.a(1, this.urgent);
            // Null and zero-length arrays write nothing, and null elements are skipped. A decoded
            // Batch may therefore hold fewer Items than this one.
            if (this.items != null && this.items.length > 0)
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null)
                        output.b(2, element);
                }
            if (this.offset != 0)
                output.a(3, this.offset);
            if (this.limit != 0)
                output.a(4, this.limit);
            super.a(output);
        }

        /**
         * Uses the same guards as the writer, including the per-element null check on items.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.urgent)
                size += b_2.b(1, this.urgent);
            if (this.items != null && this.items.length > 0)
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null)
                        size += b_2.d(2, element);
                }
            if (this.offset != 0)
                size += b_2.g(3, this.offset);
            if (this.limit != 0)
                size += b_2.g(4, this.limit);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Appends Items across entries and across merges. urgent, offset and limit take the last
         * value seen.
         */
        public Batch mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.urgent = input.j();
                    break;

                // Tag 18 is field 2 (2 × 8 + 2). The array grows by the count h.b gives for tag
                // 18, old Items stay at the front, and each new slot gets a fresh Item before it
                // is passed to input.a.
                case 18:
                    int arrayLength = h.b(input, 18);
                    int oldLength = (this.items == null) ? 0 : this.items.length;
                    Item[] newArray = new Item[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.items, 0, newArray, 0, oldLength);
                    // Each slot before the last is followed by input.a(), the outer loop's tag
                    // call. The last slot is handled after the loop without it. For example, 0 old
                    // Items and a count of 1 skip the loop and fill slot 0 directly.
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = new Item();
                        input.a(newArray[oldLength]);
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = new Item();
                    input.a(newArray[oldLength]);
                    this.items = newArray;
                    break;

                // Tag 24 is field 3, and tag 32 below is field 4.
                case 24:
                    this.offset = input.g();
                    break;

                case 32:
                    this.limit = input.g();
                    break;
                }
            }
        }

    }

    /**
     * A page number and a page size, as ints in fields 1 and 2. Neither value is range-checked,
     * and both are zero-skipped on write.
     */
    public static final class Page extends f {

        public int pageNumber;

        public int pageSize;

        public Page() {
            clear();
        }

        public Page clear() {
            this.pageNumber = 0;
            this.pageSize = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes pageNumber before pageSize, in field order.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.pageNumber != 0)
                output.a(1, this.pageNumber);
            if (this.pageSize != 0)
                output.a(2, this.pageSize);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.pageNumber != 0)
                size += b_2.g(1, this.pageNumber);
            if (this.pageSize != 0)
                size += b_2.g(2, this.pageSize);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Either field can arrive on its own. A missing one stays 0.
         */
        public Page mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.pageNumber = input.g();
                    break;

                case 16:
                    this.pageSize = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One string in field 1. A title equal to "" writes nothing.
     */
    public static final class Title extends f {

        /**
         * Must be non-null when writing or sizing, since both call equals on it. clear() sets it
         * to "".
         */
        public String title;

        public Title() {
            clear();
        }

        public Title clear() {
            this.title = "";
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.title.equals(""))
                output.a(1, this.title);
            super.a(output);
        }

        /**
         * Adds b_2.b(1, title) under the same test as the writer.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (!this.title.equals(""))
                size += b_2.b(1, this.title);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Title mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), read with input.k().
                case 10:
                    this.title = input.k();
                    break;
                }
            }
        }

    }

    /**
     * Text in field 1 and an int color in field 2. Snapshot stores three of these, as header, body
     * and trailer.
     */
    public static final class Label extends f {

        /**
         * Must not be null when writing. clear() sets it to "".
         */
        public String text;

        public int color;

        public Label() {
            clear();
        }

        /**
         * Resets text and color. Snapshot reaches this only through the constructor, when it
         * creates a Label during a merge.
         */
        public Label clear() {
            this.text = "";
            this.color = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes text before color, each only when it differs from its default.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (!this.text.equals(""))
                output.a(1, this.text);
            if (this.color != 0)
                output.a(2, this.color);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.text.equals(""))
                size += b_2.b(1, this.text);
            if (this.color != 0)
                size += b_2.g(2, this.color);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Snapshot passes the same Label to input.a for every entry of one field, so the last text
         * and the last color seen each win independently.
         */
        public Label mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 10 is field 1, length-delimited. Tag 16 below is field 2 with wire type 0.
                case 10:
                    this.text = input.k();
                    break;

                case 16:
                    this.color = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One string note in field 1, handled like Title.
     */
    public static final class Note extends f {

        /**
         * Must be non-null whenever the writer or c() runs.
         */
        public String note;

        public Note() {
            clear();
        }

        public Note clear() {
            this.note = "";
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.note.equals(""))
                output.a(1, this.note);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.note.equals(""))
                size += b_2.b(1, this.note);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 10 replaces note. Other tags go to h.a.
         */
        public Note mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 10:
                    this.note = input.k();
                    break;
                }
            }
        }

    }

    /**
     * No data fields. It inherits f's writer and c(), and decoding only consumes tags until tag 0
     * or a false result from h.a.
     */
    public static final class Hangup extends f {

        public Hangup() {
            clear();
        }

        public Hangup clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Every non-zero tag is unknown here and goes to h.a.
         */
        public Hangup mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * Another message with no fields. Its merge loop is the same tag walk as Hangup's.
     */
    public static final class Pong extends f {

        public Pong() {
            clear();
        }

        public Pong clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Pong mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int rank in field 1. Zero is both the default and never written.
     */
    public static final class Rank extends f {

        public int rank;

        public Rank() {
            clear();
        }

        public Rank clear() {
            this.rank = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.rank != 0)
                output.a(1, this.rank);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.rank != 0)
                size += b_2.g(1, this.rank);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces rank. No ordering or range is applied.
         */
        public Rank mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.rank = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Four ints, left, top, right and bottom, in fields 1 to 4, each zero-skipped. No relation
     * between them is enforced.
     */
    public static final class Window2 extends f {

        public int left;

        public int top;

        public int right;

        public int bottom;

        public Window2() {
            clear();
        }

        /**
         * Resets all four edges and a.
         */
        public Window2 clear() {
            this.left = 0;
            this.top = 0;
            this.right = 0;
            this.bottom = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes the edges in field order 1 to 4.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.left != 0)
                output.a(1, this.left);
            if (this.top != 0)
                output.a(2, this.top);
            if (this.right != 0)
                output.a(3, this.right);
            if (this.bottom != 0)
                output.a(4, this.bottom);
            super.a(output);
        }

        /**
         * Adds one term per non-zero edge. A window with only right set counts only field 3.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (this.left != 0)
                size += b_2.g(1, this.left);
            if (this.top != 0)
                size += b_2.g(2, this.top);
            if (this.right != 0)
                size += b_2.g(3, this.right);
            if (this.bottom != 0)
                size += b_2.g(4, this.bottom);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tags 8, 16, 24 and 32 map to fields 1 to 4. The edges arrive, and are replaced,
         * independently.
         */
        public Window2 mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.left = input.g();
                    break;

                case 16:
                    this.top = input.g();
                    break;

                case 24:
                    this.right = input.g();
                    break;

                case 32:
                    this.bottom = input.g();
                    break;
                }
            }
        }

    }

    /**
     * width and height ints in fields 1 and 2 and a visible flag in field 3. No sign or range
     * check is made.
     */
    public static final class Dimensions extends f {

        public int width;

        public int height;

        public boolean visible;

        public Dimensions() {
            clear();
        }

        public Dimensions clear() {
            this.width = 0;
            this.height = 0;
            this.visible = false;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.width != 0)
                output.a(1, this.width);
            if (this.height != 0)
                output.a(2, this.height);
            // visible is written only when true.
            if (this.visible)
                output.a(3, this.visible);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.width != 0)
                size += b_2.g(1, this.width);
            if (this.height != 0)
                size += b_2.g(2, this.height);
            // b_2.b gives the boolean's amount, matching output.a(3, visible).
            if (this.visible)
                size += b_2.b(3, this.visible);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Dimensions mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.width = input.g();
                    break;

                case 16:
                    this.height = input.g();
                    break;

                // Tag 24 is field 3 (3 × 8 + 0), read with input.j().
                case 24:
                    this.visible = input.j();
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1, repeated Cells in field 2, repeated int weights in field 3 and spacing in
     * field 5. Field number 4 is unused, so an incoming field 4 goes to h.a like any other unknown
     * tag.
     */
    public static final class Grid extends f {

        public int kind;

        /**
         * Starts as the shared array from Cell.emptyArray, which Schema also uses. Merges replace
         * it with a new, longer array.
         */
        public Cell[] cells;

        /**
         * Starts from h.a. On input, weights are accepted one per tag or packed.
         */
        public int[] weights;

        /**
         * Field 5, read from tag 40.
         */
        public int spacing;

        public Grid() {
            clear();
        }

        /**
         * Points cells at the shared empty Cell array and weights at h.a. Arrays a caller still
         * holds are left as they were.
         */
        public Grid clear() {
            this.kind = 0;
            this.cells = Cell.emptyArray();
            this.weights = h.a;
            this.spacing = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            int i;
            if (this.kind != 0)
                output.a(1, this.kind);
            // Null or zero-length cells write nothing, and null Cells inside are skipped.
            if (this.cells != null && this.cells.length > 0)
                for (i = 0; i < this.cells.length; i++) {
                    Cell element = this.cells[i];
                    if (element != null)
                        output.b(2, element);
                }
            // Writes one field-3 entry per weight, never a packed block.
            if (this.weights != null && this.weights.length > 0)
                for (i = 0; i < this.weights.length; i++)
                    output.a(3, this.weights[i]);
            // spacing goes out as field 5, so the output jumps from field 3 to field 5.
            if (this.spacing != 0)
                output.a(5, this.spacing);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            if (this.cells != null && this.cells.length > 0)
                for (int i = 0; i < this.cells.length; i++) {
                    Cell element = this.cells[i];
                    if (element != null)
                        size += b_2.d(2, element);
                }
            // The one-argument b_2.g sums each weight without a tag, and one byte per weight is
            // added for the field-3 tags. For example, three weights add 3.
            if (this.weights != null && this.weights.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.weights.length; i++)
                    dataSize += b_2.g(this.weights[i]);
                size += dataSize;
                size += 1 * this.weights.length;
            }
            if (this.spacing != 0)
                size += b_2.g(5, this.spacing);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Appends cells and weights. kind and spacing take the last value seen.
         */
        public Grid mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 18 is field 2 (2 × 8 + 2). The array grows like Snapshot's items, but with
                // fresh Cell objects, and the last slot is filled after the loop so the following
                // tag is left to the outer loop.
                case 18:
                    int arrayLength = h.b(input, 18);
                    int oldLength = (this.cells == null) ? 0 : this.cells.length;
                    Cell[] newArray = new Cell[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.cells, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = new Cell();
                        input.a(newArray[oldLength]);
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = new Cell();
                    input.a(newArray[oldLength]);
                    this.cells = newArray;
                    break;

                // Tag 24 is field 3 with one value per tag. It uses the same count, copy and
                // all-but-last steps, taking each value from input.g().
                case 24:
                    int weightCount = h.b(input, 24);
                    int oldWeightCount = (this.weights == null) ? 0 : this.weights.length;
                    int[] newWeights = new int[oldWeightCount + weightCount];
                    if (oldWeightCount != 0)
                        System.arraycopy(this.weights, 0, newWeights, 0, oldWeightCount);
                    while (oldWeightCount < newWeights.length - 1) {
                        newWeights[oldWeightCount] = input.g();
                        input.a();
                        oldWeightCount++;
                    }
                    newWeights[oldWeightCount] = input.g();
                    this.weights = newWeights;
                    break;

                // Tag 26 is field 3 packed (3 × 8 + 2). A first pass counts the values, input.f
                // receives the saved input.y() value, and a second pass stores that many after the
                // old weights.
                case 26:
                    // limit, from input.d, is passed to input.e only after both passes.
                    int limit = input.d(input.s());
                    int packedCount = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        packedCount++;
                    }
                    input.f(startPos);
                    // oldWeightCount is declared in the tag-24 case. A jump to this label skips
                    // that initialiser, so Java requires assigning it again here.
                    oldWeightCount = (this.weights == null) ? 0 : this.weights.length;
                    int[] packedWeights = new int[oldWeightCount + packedCount];
                    if (oldWeightCount != 0)
                        System.arraycopy(this.weights, 0, packedWeights, 0, oldWeightCount);
                    while (oldWeightCount < packedWeights.length)
                        packedWeights[oldWeightCount++] = input.g();
                    this.weights = packedWeights;
                    input.e(limit);
                    break;

                // Tag 40 is field 5 (5 × 8 + 0).
                case 40:
                    this.spacing = input.g();
                    break;
                }
            }
        }

    }

    /**
     * A sequence number in field 1 and repeated int values in field 2. seqNo is replaced on each
     * entry, while values keeps growing.
     */
    public static final class Sequence extends f {

        public int seqNo;

        /**
         * Field 2. The writer, c() and mergeFrom all treat null as length 0.
         */
        public int[] values;

        public Sequence() {
            clear();
        }

        public Sequence clear() {
            this.seqNo = 0;
            this.values = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.seqNo != 0)
                output.a(1, this.seqNo);
            if (this.values != null && this.values.length > 0)
                for (int i = 0; i < this.values.length; i++)
                    output.a(2, this.values[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.seqNo != 0)
                size += b_2.g(1, this.seqNo);
            // Adds one tag byte per value on top of the per-value b_2.g sums, since field 2 fits a
            // one-byte tag.
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++)
                    dataSize += b_2.g(this.values[i]);
                size += dataSize;
                size += 1 * this.values.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Sequence mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.seqNo = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag (2 × 8 + 0).
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.values = newArray;
                    break;

                // Tag 18 is field 2 packed (2 × 8 + 2). The values are counted and then read, in
                // two passes.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    // Old values stay ahead of the new ones, so a mix of one-per-tag and packed
                    // runs ends up in arrival order. It is reassigned here because this jump skips
                    // the declaration's initialiser in the tag-16 case.
                    oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.values = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1 and two independent int arrays, first in field 2 and second in field 3.
     * Their lengths are not required to match.
     */
    public static final class Matrix2 extends f {

        public int kind;

        public int[] first;

        public int[] second;

        public Matrix2() {
            clear();
        }

        /**
         * Both arrays restart from h.a.
         */
        public Matrix2 clear() {
            this.kind = 0;
            this.first = h.a;
            this.second = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            // Writes first and second one element per tag, all of first before any of second.
            if (this.first != null && this.first.length > 0)
                for (int i = 0; i < this.first.length; i++)
                    output.a(2, this.first[i]);
            if (this.second != null && this.second.length > 0)
                for (int i = 0; i < this.second.length; i++)
                    output.a(3, this.second[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            // Each array adds its per-element sums plus one tag byte per element. With 2 firsts
            // and 3 seconds, the tag bytes come to 5.
            if (this.first != null && this.first.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.first.length; i++)
                    dataSize += b_2.g(this.first[i]);
                size += dataSize;
                size += 1 * this.first.length;
            }
            if (this.second != null && this.second.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.second.length; i++)
                    dataSize += b_2.g(this.second[i]);
                size += dataSize;
                size += 1 * this.second.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Matrix2 mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2, first, with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.first == null) ? 0 : this.first.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.first, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.first = newArray;
                    break;

                // Tag 18 is field 2 packed. The values are counted and then read into the tail of
                // a new first array.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.first == null) ? 0 : this.first.length;
                    int[] newArray2 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.first, 0, newArray2, 0, oldLength);
                    while (oldLength < newArray2.length)
                        newArray2[oldLength++] = input.g();
                    this.first = newArray2;
                    input.e(limit);
                    break;

                // Tag 24 is field 3, second, with one value per tag. arrayLength and oldLength
                // come from the tag-16 case's declarations and are assigned fresh here, because
                // this jump skips their initialisers.
                case 24:
                    arrayLength = h.b(input, 24);
                    oldLength = (this.second == null) ? 0 : this.second.length;
                    int[] newArray3 = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.second, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length - 1) {
                        newArray3[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray3[oldLength] = input.g();
                    this.second = newArray3;
                    break;

                // Tag 26 is field 3 packed. limit, arrayLength2 and startPos reuse the tag-18
                // case's declarations and are assigned anew for the same reason.
                case 26:
                    limit = input.d(input.s());
                    arrayLength2 = 0;
                    startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.second == null) ? 0 : this.second.length;
                    int[] newArray4 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.second, 0, newArray4, 0, oldLength);
                    while (oldLength < newArray4.length)
                        newArray4[oldLength++] = input.g();
                    this.second = newArray4;
                    // limit goes back to input.e only after both passes over second's block.
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * A message with no fields, like Pong. The two merge loops are identical.
     */
    public static final class Pong2 extends f {

        public Pong2() {
            clear();
        }

        public Pong2 clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Pong2 mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. It writes nothing of its own and decodes by consuming tags.
     */
    public static final class Flush extends f {

        public Flush() {
            clear();
        }

        public Flush clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Flush mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. A merge stops at tag 0 or when h.a returns false.
     */
    public static final class Sweep extends f {

        public Sweep() {
            clear();
        }

        public Sweep clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Sweep mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * begin in field 1 and finish in field 2, two ints with no ordering enforced.
     */
    public static final class Span extends f {

        public int begin;

        public int finish;

        public Span() {
            clear();
        }

        public Span clear() {
            this.begin = 0;
            this.finish = 0;
            this.a = -1;
            return this;
        }

        /**
         * Writes begin before finish, each only when non-zero.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (this.begin != 0)
                output.a(1, this.begin);
            if (this.finish != 0)
                output.a(2, this.finish);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.begin != 0)
                size += b_2.g(1, this.begin);
            if (this.finish != 0)
                size += b_2.g(2, this.finish);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tags 8 and 16 set begin and finish. Either can arrive without the other.
         */
        public Span mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.begin = input.g();
                    break;

                case 16:
                    this.finish = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int mark in field 1, zero-skipped on write.
     */
    public static final class Mark extends f {

        public int mark;

        public Mark() {
            clear();
        }

        public Mark clear() {
            this.mark = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.mark != 0)
                output.a(1, this.mark);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.mark != 0)
                size += b_2.g(1, this.mark);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Each tag-8 entry replaces mark.
         */
        public Mark mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.mark = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int sample in field 1. Only the last tag-8 entry survives a merge.
     */
    public static final class Sample extends f {

        public int sample;

        public Sample() {
            clear();
        }

        public Sample clear() {
            this.sample = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.sample != 0)
                output.a(1, this.sample);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.sample != 0)
                size += b_2.g(1, this.sample);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Sample mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.sample = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields. Every incoming tag other than 0 is handed to h.a.
     */
    public static final class Wake extends f {

        public Wake() {
            clear();
        }

        public Wake clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Wake mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields, with the same tag walk as Wake.
     */
    public static final class Sleep extends f {

        public Sleep() {
            clear();
        }

        public Sleep clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Sleep mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * kind in field 1 and repeated int points in field 2, kept in arrival order with no sorting.
     */
    public static final class Chart extends f {

        public int kind;

        public int[] points;

        public Chart() {
            clear();
        }

        public Chart clear() {
            this.kind = 0;
            this.points = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.points != null && this.points.length > 0)
                for (int i = 0; i < this.points.length; i++)
                    output.a(2, this.points[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            // Adds one tag byte per point on top of the per-point sums.
            if (this.points != null && this.points.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.points.length; i++)
                    dataSize += b_2.g(this.points[i]);
                size += dataSize;
                size += 1 * this.points.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Chart mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag. New points follow the old ones.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.points == null) ? 0 : this.points.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.points, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.points = newArray;
                    break;

                // Tag 18 is field 2 packed. The points are counted first, then read into a new
                // array sized old length plus count.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.points == null) ? 0 : this.points.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.points, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.points = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * version in field 1, Cell columns in field 2, keys in field 3, indexes in field 4 and flags
     * in field 5. keys and indexes are separate arrays with no enforced link to columns.
     */
    public static final class Schema extends f {

        public int version;

        /**
         * Starts from Cell.emptyArray, which Grid's cells also use.
         */
        public Cell[] columns;

        /**
         * Field 3, read from tag 24 or from packed tag 26.
         */
        public int[] keys;

        /**
         * Field 4, read from tag 32 or from packed tag 34.
         */
        public int[] indexes;

        public int flags;

        public Schema() {
            clear();
        }

        /**
         * Resets all five fields. Old arrays held elsewhere are not touched.
         */
        public Schema clear() {
            this.version = 0;
            this.columns = Cell.emptyArray();
            this.keys = h.a;
            this.indexes = h.a;
            this.flags = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            int i;
            if (this.version != 0)
                output.a(1, this.version);
            // Skips null Cells, and skips a null or zero-length columns array entirely.
            if (this.columns != null && this.columns.length > 0)
                for (i = 0; i < this.columns.length; i++) {
                    Cell element = this.columns[i];
                    if (element != null)
                        output.b(2, element);
                }
            // Writes keys and then indexes, one element per tag.
            if (this.keys != null && this.keys.length > 0)
                for (i = 0; i < this.keys.length; i++)
                    output.a(3, this.keys[i]);
            if (this.indexes != null && this.indexes.length > 0)
                for (i = 0; i < this.indexes.length; i++)
                    output.a(4, this.indexes[i]);
            if (this.flags != 0)
                output.a(5, this.flags);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.version != 0)
                size += b_2.g(1, this.version);
            if (this.columns != null && this.columns.length > 0)
                for (int i = 0; i < this.columns.length; i++) {
                    Cell element = this.columns[i];
                    if (element != null)
                        size += b_2.d(2, element);
                }
            // Both int arrays add one tag byte per element beside their sums, since fields 3 and 4
            // fit one-byte tags.
            if (this.keys != null && this.keys.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.keys.length; i++)
                    dataSize += b_2.g(this.keys[i]);
                size += dataSize;
                size += 1 * this.keys.length;
            }
            if (this.indexes != null && this.indexes.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.indexes.length; i++)
                    dataSize += b_2.g(this.indexes[i]);
                size += dataSize;
                size += 1 * this.indexes.length;
            }
            if (this.flags != 0)
                size += b_2.g(5, this.flags);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Schema mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.version = input.g();
                    break;

                // Tag 18 is field 2, columns. The array grows with fresh Cells, using the
                // all-but-last fill.
                case 18:
                    int arrayLength = h.b(input, 18);
                    int oldLength = (this.columns == null) ? 0 : this.columns.length;
                    Cell[] newArray = new Cell[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.columns, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = new Cell();
                        input.a(newArray[oldLength]);
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = new Cell();
                    input.a(newArray[oldLength]);
                    this.columns = newArray;
                    break;

                // Tag 24 is field 3, keys, one value per tag. It declares its own variable names.
                case 24:
                    int keyCount = h.b(input, 24);
                    int oldKeyCount = (this.keys == null) ? 0 : this.keys.length;
                    int[] newKeys = new int[oldKeyCount + keyCount];
                    if (oldKeyCount != 0)
                        System.arraycopy(this.keys, 0, newKeys, 0, oldKeyCount);
                    while (oldKeyCount < newKeys.length - 1) {
                        newKeys[oldKeyCount] = input.g();
                        input.a();
                        oldKeyCount++;
                    }
                    newKeys[oldKeyCount] = input.g();
                    this.keys = newKeys;
                    break;

                // Tag 26 is field 3 packed. keyLimit and keyStartPos are new names, and only
                // oldKeyCount, declared in the tag-24 case, needs reassigning.
                case 26:
                    int keyLimit = input.d(input.s());
                    int packedKeyCount = 0;
                    int keyStartPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        packedKeyCount++;
                    }
                    input.f(keyStartPos);
                    oldKeyCount = (this.keys == null) ? 0 : this.keys.length;
                    int[] packedKeys = new int[oldKeyCount + packedKeyCount];
                    if (oldKeyCount != 0)
                        System.arraycopy(this.keys, 0, packedKeys, 0, oldKeyCount);
                    while (oldKeyCount < packedKeys.length)
                        packedKeys[oldKeyCount++] = input.g();
                    this.keys = packedKeys;
                    input.e(keyLimit);
                    break;

                // Tag 32 is field 4, indexes, one value per tag.
                case 32:
                    int indexCount = h.b(input, 32);
                    int oldIndexCount = (this.indexes == null) ? 0 : this.indexes.length;
                    int[] newIndexes = new int[oldIndexCount + indexCount];
                    if (oldIndexCount != 0)
                        System.arraycopy(this.indexes, 0, newIndexes, 0, oldIndexCount);
                    while (oldIndexCount < newIndexes.length - 1) {
                        newIndexes[oldIndexCount] = input.g();
                        input.a();
                        oldIndexCount++;
                    }
                    newIndexes[oldIndexCount] = input.g();
                    this.indexes = newIndexes;
                    break;

                // Tag 34 is field 4 packed, read in a counting pass and a storing pass.
                case 34:
                    int indexLimit = input.d(input.s());
                    int packedIndexCount = 0;
                    int indexStartPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        packedIndexCount++;
                    }
                    input.f(indexStartPos);
                    oldIndexCount = (this.indexes == null) ? 0 : this.indexes.length;
                    int[] packedIndexes = new int[oldIndexCount + packedIndexCount];
                    if (oldIndexCount != 0)
                        System.arraycopy(this.indexes, 0, packedIndexes, 0, oldIndexCount);
                    while (oldIndexCount < packedIndexes.length)
                        packedIndexes[oldIndexCount++] = input.g();
                    this.indexes = packedIndexes;
                    input.e(indexLimit);
                    break;

                // Tag 40 is field 5, flags.
                case 40:
                    this.flags = input.g();
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1 and repeated int bins in field 2. The bins are stored in arrival order, not
     * summed or sorted here.
     */
    public static final class Histogram extends f {

        public int kind;

        public int[] bins;

        public Histogram() {
            clear();
        }

        public Histogram clear() {
            this.kind = 0;
            this.bins = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.bins != null && this.bins.length > 0)
                for (int i = 0; i < this.bins.length; i++)
                    output.a(2, this.bins[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            // Adds one tag byte per bin beside the per-bin sums.
            if (this.bins != null && this.bins.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.bins.length; i++)
                    dataSize += b_2.g(this.bins[i]);
                size += dataSize;
                size += 1 * this.bins.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Histogram mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.bins == null) ? 0 : this.bins.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.bins, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.bins = newArray;
                    break;

                // Tag 18 is field 2 packed. The new bins go after any already held.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.bins == null) ? 0 : this.bins.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.bins, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.bins = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * No fields. A merge only consumes tags.
     */
    public static final class Pause extends f {

        public Pause() {
            clear();
        }

        public Pause clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Pause mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int quota in field 1. The value is not enforced anywhere in this class.
     */
    public static final class Quota extends f {

        public int quota;

        public Quota() {
            clear();
        }

        public Quota clear() {
            this.quota = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.quota != 0)
                output.a(1, this.quota);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.quota != 0)
                size += b_2.g(1, this.quota);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces quota.
         */
        public Quota mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.quota = input.g();
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1 and repeated int parts in field 2.
     */
    public static final class Bundle2 extends f {

        public int kind;

        public int[] parts;

        public Bundle2() {
            clear();
        }

        public Bundle2 clear() {
            this.kind = 0;
            this.parts = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.parts != null && this.parts.length > 0)
                for (int i = 0; i < this.parts.length; i++)
                    output.a(2, this.parts[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            // Adds one tag byte per part beside the per-part sums.
            if (this.parts != null && this.parts.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.parts.length; i++)
                    dataSize += b_2.g(this.parts[i]);
                size += dataSize;
                size += 1 * this.parts.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Bundle2 mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.parts == null) ? 0 : this.parts.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.parts, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.parts = newArray;
                    break;

                // Tag 18 is field 2 packed, counted first and then read.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.parts == null) ? 0 : this.parts.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.parts, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.parts = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * Two ints, left and right, in fields 1 and 2, each zero-skipped.
     */
    public static final class Binding extends f {

        public int left;

        public int right;

        public Binding() {
            clear();
        }

        public Binding clear() {
            this.left = 0;
            this.right = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.left != 0)
                output.a(1, this.left);
            if (this.right != 0)
                output.a(2, this.right);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.left != 0)
                size += b_2.g(1, this.left);
            if (this.right != 0)
                size += b_2.g(2, this.right);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tags 8 and 16 set left and right independently.
         */
        public Binding mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.left = input.g();
                    break;

                case 16:
                    this.right = input.g();
                    break;
                }
            }
        }

    }

    /**
     * recordKind in field 1, recordNo in field 2 and repeated int entries in field 3.
     */
    public static final class Record extends f {

        public int recordKind;

        public int recordNo;

        public int[] entries;

        public Record() {
            clear();
        }

        public Record clear() {
            this.recordKind = 0;
            this.recordNo = 0;
            this.entries = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.recordKind != 0)
                output.a(1, this.recordKind);
            if (this.recordNo != 0)
                output.a(2, this.recordNo);
            if (this.entries != null && this.entries.length > 0)
                for (int i = 0; i < this.entries.length; i++)
                    output.a(3, this.entries[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.recordKind != 0)
                size += b_2.g(1, this.recordKind);
            if (this.recordNo != 0)
                size += b_2.g(2, this.recordNo);
            // Adds one tag byte per entry beside the per-entry sums, since field 3 fits a one-byte
            // tag.
            if (this.entries != null && this.entries.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.entries.length; i++)
                    dataSize += b_2.g(this.entries[i]);
                size += dataSize;
                size += 1 * this.entries.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Record mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.recordKind = input.g();
                    break;

                case 16:
                    this.recordNo = input.g();
                    break;

                // Tag 24 is field 3 with one value per tag.
                case 24:
                    int arrayLength = h.b(input, 24);
                    int oldLength = (this.entries == null) ? 0 : this.entries.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.entries, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.entries = newArray;
                    break;

                // Tag 26 is field 3 packed. New entries follow existing ones.
                case 26:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.entries == null) ? 0 : this.entries.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.entries, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.entries = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1 and repeated int values in field 2. The values are stored, not added up.
     */
    public static final class Total extends f {

        public int kind;

        public int[] values;

        public Total() {
            clear();
        }

        public Total clear() {
            this.kind = 0;
            this.values = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.values != null && this.values.length > 0)
                for (int i = 0; i < this.values.length; i++)
                    output.a(2, this.values[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++)
                    dataSize += b_2.g(this.values[i]);
                size += dataSize;
                size += 1 * this.values.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Total mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.values = newArray;
                    break;

                // Tag 18 is field 2 packed.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.values = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * No fields. Decoding walks tags until 0 or until h.a returns false.
     */
    public static final class Poke extends f {

        public Poke() {
            clear();
        }

        public Poke clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Poke mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int delay in field 1. No unit or bound is applied here.
     */
    public static final class Delay extends f {

        public int delay;

        public Delay() {
            clear();
        }

        public Delay clear() {
            this.delay = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.delay != 0)
                output.a(1, this.delay);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.delay != 0)
                size += b_2.g(1, this.delay);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces delay.
         */
        public Delay mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.delay = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields, with the same tag walk as Poke.
     */
    public static final class Nudge extends f {

        public Nudge() {
            clear();
        }

        public Nudge clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Nudge mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int offset in field 1, zero-skipped on write.
     */
    public static final class Offset extends f {

        public int offset;

        public Offset() {
            clear();
        }

        public Offset clear() {
            this.offset = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.offset != 0)
                output.a(1, this.offset);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.offset != 0)
                size += b_2.g(1, this.offset);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces offset.
         */
        public Offset mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.offset = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields. It inherits the writer and c() from f.
     */
    public static final class Heartbeat extends f {

        public Heartbeat() {
            clear();
        }

        public Heartbeat clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Heartbeat mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One string caption in field 1, handled like Title and Note.
     */
    public static final class Caption extends f {

        /**
         * Must be non-null when writing or sizing. clear() sets it to "".
         */
        public String caption;

        public Caption() {
            clear();
        }

        public Caption clear() {
            this.caption = "";
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.caption.equals(""))
                output.a(1, this.caption);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.caption.equals(""))
                size += b_2.b(1, this.caption);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Caption mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 10 is field 1, length-delimited, read with input.k().
                case 10:
                    this.caption = input.k();
                    break;
                }
            }
        }

    }

    /**
     * Repeated samples in field 1 and a checksum in field 2. The checksum is carried as given, and
     * nothing here computes it or checks it against the samples.
     */
    public static final class Readings extends f {

        /**
         * Field 1, read from tag 8 one per value or from packed tag 10.
         */
        public int[] samples;

        public int checksum;

        public Readings() {
            clear();
        }

        public Readings clear() {
            this.samples = h.a;
            this.checksum = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Writes samples before checksum, keeping field order.
            if (this.samples != null && this.samples.length > 0)
                for (int i = 0; i < this.samples.length; i++)
                    output.a(1, this.samples[i]);
            if (this.checksum != 0)
                output.a(2, this.checksum);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.samples != null && this.samples.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.samples.length; i++)
                    dataSize += b_2.g(this.samples[i]);
                size += dataSize;
                size += 1 * this.samples.length;
            }
            if (this.checksum != 0)
                size += b_2.g(2, this.checksum);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Readings mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 8 is field 1 with one value per tag. Here tag 8 belongs to a repeated field,
                // not to a scalar as in most classes.
                case 8:
                    int arrayLength = h.b(input, 8);
                    int oldLength = (this.samples == null) ? 0 : this.samples.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.samples, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.samples = newArray;
                    break;

                // Tag 10 is field 1 packed (1 × 8 + 2).
                case 10:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.samples == null) ? 0 : this.samples.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.samples, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.samples = newArray3;
                    input.e(limit);
                    break;

                // Tag 16 is field 2, checksum.
                case 16:
                    this.checksum = input.g();
                    break;
                }
            }
        }

    }

    /**
     * code in field 1 and repeated int bits in field 2. Grid and Schema hold arrays of Cells and
     * share its empty-array cache.
     */
    public static final class Cell extends f {

        public int code;

        public int[] bits;

        /**
         * Volatile and assigned once, like Item's cache but typed for Cell.
         */
        private static volatile Cell[] emptyCache;

        /**
         * Uses the same double-checked creation as Item.emptyArray, so all Grid and Schema
         * instances share one zero-length Cell array.
         */
        public static Cell[] emptyArray() {
            // Shared empty array, created on first use under the library lock.
            if (emptyCache == null)
                synchronized (c.c) {
                    // Checked again under the lock in case another thread set it first.
                    if (emptyCache == null)
                        emptyCache = new Cell[0];
                }
            return emptyCache;
        }

        public Cell() {
            clear();
        }

        /**
         * Resets code and points bits at h.a.
         */
        public Cell clear() {
            this.code = 0;
            this.bits = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.code != 0)
                output.a(1, this.code);
            if (this.bits != null && this.bits.length > 0)
                for (int i = 0; i < this.bits.length; i++)
                    output.a(2, this.bits[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.code != 0)
                size += b_2.g(1, this.code);
            if (this.bits != null && this.bits.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.bits.length; i++)
                    dataSize += b_2.g(this.bits[i]);
                size += dataSize;
                size += 1 * this.bits.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Cell mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.code = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.bits == null) ? 0 : this.bits.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.bits, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.bits = newArray;
                    break;

                // Tag 18 is field 2 packed. bits grows by the counted amount.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.bits == null) ? 0 : this.bits.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.bits, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.bits = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1, values in field 2 and current in field 3. current is not checked against
     * the length of values.
     */
    public static final class Selection extends f {

        public int kind;

        public int[] values;

        public int current;

        public Selection() {
            clear();
        }

        public Selection clear() {
            this.kind = 0;
            this.values = h.a;
            this.current = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.values != null && this.values.length > 0)
                for (int i = 0; i < this.values.length; i++)
                    output.a(2, this.values[i]);
            if (this.current != 0)
                output.a(3, this.current);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++)
                    dataSize += b_2.g(this.values[i]);
                size += dataSize;
                size += 1 * this.values.length;
            }
            if (this.current != 0)
                size += b_2.g(3, this.current);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Selection mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.values = newArray;
                    break;

                // Tag 18 is field 2 packed.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.values = newArray3;
                    input.e(limit);
                    break;

                // Tag 24 is field 3, current.
                case 24:
                    this.current = input.g();
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1, count in field 2, stops in field 3 and active in field 4. count is stored
     * as given and need not equal stops.length.
     */
    public static final class Route extends f {

        public int kind;

        public int count;

        public int[] stops;

        public boolean active;

        public Route() {
            clear();
        }

        public Route clear() {
            this.kind = 0;
            this.count = 0;
            this.stops = h.a;
            this.active = false;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.count != 0)
                output.a(2, this.count);
            if (this.stops != null && this.stops.length > 0)
                for (int i = 0; i < this.stops.length; i++)
                    output.a(3, this.stops[i]);
            // Writes active only when true.
            if (this.active)
                output.a(4, this.active);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            if (this.count != 0)
                size += b_2.g(2, this.count);
            if (this.stops != null && this.stops.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.stops.length; i++)
                    dataSize += b_2.g(this.stops[i]);
                size += dataSize;
                size += 1 * this.stops.length;
            }
            if (this.active)
                size += b_2.b(4, this.active);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Route mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                case 16:
                    this.count = input.g();
                    break;

                // Tag 24 is field 3 with one value per tag.
                case 24:
                    int arrayLength = h.b(input, 24);
                    int oldLength = (this.stops == null) ? 0 : this.stops.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.stops, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.stops = newArray;
                    break;

                // Tag 26 is field 3 packed.
                case 26:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.stops == null) ? 0 : this.stops.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.stops, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.stops = newArray3;
                    input.e(limit);
                    break;

                // Tag 32 is field 4, read with input.j().
                case 32:
                    this.active = input.j();
                    break;
                }
            }
        }

    }

    /**
     * Two flags, enabled and forced, and two ints, mode and level, in fields 1 to 4. Flags are
     * written only when true and ints only when non-zero.
     */
    public static final class Options extends f {

        public boolean enabled;

        public int mode;

        public int level;

        public boolean forced;

        public Options() {
            clear();
        }

        public Options clear() {
            this.enabled = false;
            this.mode = 0;
            this.level = 0;
            this.forced = false;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.enabled)
                output.a(1, this.enabled);
            if (this.mode != 0)
                output.a(2, this.mode);
            if (this.level != 0)
                output.a(3, this.level);
            if (this.forced)
                output.a(4, this.forced);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.enabled)
                size += b_2.b(1, this.enabled);
            if (this.mode != 0)
                size += b_2.g(2, this.mode);
            if (this.level != 0)
                size += b_2.g(3, this.level);
            if (this.forced)
                size += b_2.b(4, this.forced);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tags 8 and 32 carry the flags, read with input.j(). Tags 16 and 24 carry the ints.
         */
        public Options mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.enabled = input.j();
                    break;

                case 16:
                    this.mode = input.g();
                    break;

                case 24:
                    this.level = input.g();
                    break;

                case 32:
                    this.forced = input.j();
                    break;
                }
            }
        }

    }

    /**
     * kind in field 1 and repeated int values in field 2.
     */
    public static final class Series extends f {

        public int kind;

        public int[] values;

        public Series() {
            clear();
        }

        public Series clear() {
            this.kind = 0;
            this.values = h.a;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.values != null && this.values.length > 0)
                for (int i = 0; i < this.values.length; i++)
                    output.a(2, this.values[i]);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.values.length; i++)
                    dataSize += b_2.g(this.values[i]);
                size += dataSize;
                size += 1 * this.values.length;
            }
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Series mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Tag 16 is field 2 with one value per tag.
                case 16:
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.values = newArray;
                    break;

                // Tag 18 is field 2 packed.
                case 18:
                    int limit = input.d(input.s());
                    int arrayLength2 = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength2++;
                    }
                    input.f(startPos);
                    oldLength = (this.values == null) ? 0 : this.values.length;
                    int[] newArray3 = new int[oldLength + arrayLength2];
                    if (oldLength != 0)
                        System.arraycopy(this.values, 0, newArray3, 0, oldLength);
                    while (oldLength < newArray3.length)
                        newArray3[oldLength++] = input.g();
                    this.values = newArray3;
                    input.e(limit);
                    break;
                }
            }
        }

    }

    /**
     * Two ints, first and second, in fields 1 and 2.
     */
    public static final class Pair extends f {

        public int first;

        public int second;

        public Pair() {
            clear();
        }

        public Pair clear() {
            this.first = 0;
            this.second = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.first != 0)
                output.a(1, this.first);
            if (this.second != 0)
                output.a(2, this.second);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.first != 0)
                size += b_2.g(1, this.first);
            if (this.second != 0)
                size += b_2.g(2, this.second);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tags 8 and 16 set first and second independently.
         */
        public Pair mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.first = input.g();
                    break;

                case 16:
                    this.second = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Uses the same shape and constants as IntMap: an Integer map in field 1 through c.a with 5
     * and 5, and total in field 2.
     */
    public static final class IndexMap extends f {

        public Map<Integer, Integer> entries;
        public int total;

        public IndexMap() {
            clear();
        }

        public IndexMap clear() {
            this.entries = null;
            this.total = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.entries != null)
                c.a(output, this.entries, 1, 5, 5);
            if (this.total != 0)
                output.a(2, this.total);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.entries != null)
                size += c.a(this.entries, 1, 5, 5);
            if (this.total != 0)
                size += b_2.g(2, this.total);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public IndexMap mergeFrom(a_2 input) {
            e.b_2 extensionRegistry = e.a();
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                // Tag 10 is field 1, length-delimited. The current map, possibly null, goes to
                // c.a.
                case 10:
                    this.entries = c.a(input, this.entries, extensionRegistry, 5, 5, null, 8, 16);
                    break;

                // Tag 16 is field 2, total, independent of the map.
                case 16:
                    this.total = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int score in field 1, zero-skipped.
     */
    public static final class Score extends f {

        public int score;

        public Score() {
            clear();
        }

        public Score clear() {
            this.score = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.score != 0)
                output.a(1, this.score);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.score != 0)
                size += b_2.g(1, this.score);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces score.
         */
        public Score mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.score = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Ping extends f {

        public Ping() {
            clear();
        }

        public Ping clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Ping mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. A merge only consumes tags.
     */
    public static final class Ack extends f {

        public Ack() {
            clear();
        }

        public Ack clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Ack mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. Its decode loop is the same tag walk as Ack's.
     */
    public static final class Reset extends f {

        public Reset() {
            clear();
        }

        public Reset clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Reset mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Refresh extends f {

        public Refresh() {
            clear();
        }

        public Refresh clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Refresh mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. Every non-zero tag goes to h.a.
     */
    public static final class Cancel extends f {

        public Cancel() {
            clear();
        }

        public Cancel clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Cancel mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Close extends f {

        public Close() {
            clear();
        }

        public Close clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Close mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields, with the same tag walk as Close.
     */
    public static final class Open extends f {

        public Open() {
            clear();
        }

        public Open clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Open mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Start extends f {

        public Start() {
            clear();
        }

        public Start clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Start mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int level in field 1, zero-skipped.
     */
    public static final class Level extends f {

        public int level;

        public Level() {
            clear();
        }

        public Level clear() {
            this.level = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.level != 0)
                output.a(1, this.level);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.level != 0)
                size += b_2.g(1, this.level);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces level.
         */
        public Level mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.level = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Stop extends f {

        public Stop() {
            clear();
        }

        public Stop clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Stop mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Resume extends f {

        public Resume() {
            clear();
        }

        public Resume clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Resume mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. It inherits f's writer and c().
     */
    public static final class Sync extends f {

        public Sync() {
            clear();
        }

        public Sync clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Sync mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int limit in field 1. No bound is enforced here.
     */
    public static final class Limit extends f {

        public int limit;

        public Limit() {
            clear();
        }

        public Limit clear() {
            this.limit = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.limit != 0)
                output.a(1, this.limit);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.limit != 0)
                size += b_2.g(1, this.limit);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces limit.
         */
        public Limit mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.limit = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Reload extends f {

        public Reload() {
            clear();
        }

        public Reload clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Reload mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int priority in field 1, zero-skipped.
     */
    public static final class Priority extends f {

        public int priority;

        public Priority() {
            clear();
        }

        public Priority clear() {
            this.priority = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.priority != 0)
                output.a(1, this.priority);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.priority != 0)
                size += b_2.g(1, this.priority);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces priority.
         */
        public Priority mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.priority = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields. The class name Clear and its reset method clear() differ only in case, which Java
     * keeps apart.
     */
    public static final class Clear extends f {

        public Clear() {
            clear();
        }

        public Clear clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Clear mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int amount in field 1, zero-skipped.
     */
    public static final class Amount extends f {

        public int amount;

        public Amount() {
            clear();
        }

        public Amount clear() {
            this.amount = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.amount != 0)
                output.a(1, this.amount);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.amount != 0)
                size += b_2.g(1, this.amount);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces amount.
         */
        public Amount mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.amount = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Dismiss extends f {

        public Dismiss() {
            clear();
        }

        public Dismiss clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Dismiss mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int position in field 1, zero-skipped.
     */
    public static final class Position extends f {

        public int position;

        public Position() {
            clear();
        }

        public Position clear() {
            this.position = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.position != 0)
                output.a(1, this.position);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.position != 0)
                size += b_2.g(1, this.position);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces position.
         */
        public Position mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.position = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Confirm extends f {

        public Confirm() {
            clear();
        }

        public Confirm clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Confirm mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int attempt in field 1. The writer, c() and mergeFrom follow the single-int pattern.
     */
    public static final class Retry extends f {

        /** Seat the captain badge is handed to; 0 hands it to no one. */
        public int attempt;

        public Retry() {
            clear();
        }

        public Retry clear() {
            this.attempt = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.attempt != 0)
                output.a(1, this.attempt);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.attempt != 0)
                size += b_2.g(1, this.attempt);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces attempt. Other tags go to h.a.
         */
        public Retry mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.attempt = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Skip extends f {

        public Skip() {
            clear();
        }

        public Skip clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Skip mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Leave extends f {

        public Leave() {
            clear();
        }

        public Leave clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Leave mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields, with the same tag walk as Leave.
     */
    public static final class Join extends f {

        public Join() {
            clear();
        }

        public Join clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Join mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int duration in field 1, zero-skipped.
     */
    public static final class Duration extends f {

        public int duration;

        public Duration() {
            clear();
        }

        public Duration clear() {
            this.duration = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.duration != 0)
                output.a(1, this.duration);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.duration != 0)
                size += b_2.g(1, this.duration);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces duration.
         */
        public Duration mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.duration = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Ready extends f {

        public Ready() {
            clear();
        }

        public Ready clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Ready mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Done extends f {

        public Done() {
            clear();
        }

        public Done clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Done mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Idle extends f {

        public Idle() {
            clear();
        }

        public Idle clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Idle mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int interval in field 1, zero-skipped.
     */
    public static final class Interval extends f {

        public int interval;

        public Interval() {
            clear();
        }

        public Interval clear() {
            this.interval = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.interval != 0)
                output.a(1, this.interval);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.interval != 0)
                size += b_2.g(1, this.interval);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces interval.
         */
        public Interval mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.interval = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Tick extends f {

        public Tick() {
            clear();
        }

        public Tick clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Tick mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int weight in field 1, zero-skipped.
     */
    public static final class Weight extends f {

        public int weight;

        public Weight() {
            clear();
        }

        public Weight clear() {
            this.weight = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.weight != 0)
                output.a(1, this.weight);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.weight != 0)
                size += b_2.g(1, this.weight);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces weight.
         */
        public Weight mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.weight = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Poll extends f {

        public Poll() {
            clear();
        }

        public Poll clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Poll mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int counter in field 1. It is stored as given, not incremented here.
     */
    public static final class Counter extends f {

        public int counter;

        public Counter() {
            clear();
        }

        public Counter clear() {
            this.counter = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.counter != 0)
                output.a(1, this.counter);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.counter != 0)
                size += b_2.g(1, this.counter);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces counter.
         */
        public Counter mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.counter = input.g();
                    break;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Grant extends f {

        public Grant() {
            clear();
        }

        public Grant clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Grant mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Deny extends f {

        public Deny() {
            clear();
        }

        public Deny clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Deny mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Hint extends f {

        public Hint() {
            clear();
        }

        public Hint clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Hint mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields. A merge ends at tag 0 or on a false result from h.a.
     */
    public static final class Handshake extends f {

        public Handshake() {
            clear();
        }

        public Handshake clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Handshake mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Reconnect extends f {

        public Reconnect() {
            clear();
        }

        public Reconnect clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Reconnect mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Detach extends f {

        public Detach() {
            clear();
        }

        public Detach clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Detach mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Acknowledgement extends f {

        public Acknowledgement() {
            clear();
        }

        public Acknowledgement clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Acknowledgement mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class SyncRequest extends f {

        public SyncRequest() {
            clear();
        }

        public SyncRequest clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public SyncRequest mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Goodbye extends f {

        public Goodbye() {
            clear();
        }

        public Goodbye clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Goodbye mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Hello extends f {

        public Hello() {
            clear();
        }

        public Hello clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Hello mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Compact extends f {

        public Compact() {
            clear();
        }

        public Compact clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Compact mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Rotate extends f {

        public Rotate() {
            clear();
        }

        public Rotate clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Rotate mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Restart extends f {

        public Restart() {
            clear();
        }

        public Restart clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Restart mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Shutdown extends f {

        public Shutdown() {
            clear();
        }

        public Shutdown clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Shutdown mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Abort extends f {

        public Abort() {
            clear();
        }

        public Abort clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Abort mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Keepalive extends f {

        public Keepalive() {
            clear();
        }

        public Keepalive clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Keepalive mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Probe extends f {

        public Probe() {
            clear();
        }

        public Probe clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Probe mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Drain extends f {

        public Drain() {
            clear();
        }

        public Drain clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Drain mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * No fields.
     */
    public static final class Sentinel extends f {

        public Sentinel() {
            clear();
        }

        public Sentinel clear() {
            this.a = -1;
            return this;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Sentinel mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;
                }
            }
        }

    }

    /**
     * One int rate in field 1, zero-skipped.
     */
    public static final class Rate extends f {

        public int rate;

        public Rate() {
            clear();
        }

        public Rate clear() {
            this.rate = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.rate != 0)
                output.a(1, this.rate);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.rate != 0)
                size += b_2.g(1, this.rate);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces rate.
         */
        public Rate mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.rate = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int lagMs in field 1, zero-skipped.
     */
    public static final class Lag extends f {

        public int lagMs;

        public Lag() {
            clear();
        }

        public Lag clear() {
            this.lagMs = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.lagMs != 0)
                output.a(1, this.lagMs);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.lagMs != 0)
                size += b_2.g(1, this.lagMs);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces lagMs.
         */
        public Lag mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.lagMs = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int timeoutMs in field 1, zero-skipped.
     */
    public static final class Timeout extends f {

        public int timeoutMs;

        public Timeout() {
            clear();
        }

        public Timeout clear() {
            this.timeoutMs = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.timeoutMs != 0)
                output.a(1, this.timeoutMs);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.timeoutMs != 0)
                size += b_2.g(1, this.timeoutMs);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces timeoutMs.
         */
        public Timeout mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.timeoutMs = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int delta in field 1. Negative values are stored like any others.
     */
    public static final class Delta extends f {

        public int delta;

        public Delta() {
            clear();
        }

        public Delta clear() {
            this.delta = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.delta != 0)
                output.a(1, this.delta);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.delta != 0)
                size += b_2.g(1, this.delta);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces delta.
         */
        public Delta mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.delta = input.g();
                    break;
                }
            }
        }

    }

    /**
     * One int ticks in field 1, zero-skipped.
     */
    public static final class Ticks extends f {

        public int ticks;

        public Ticks() {
            clear();
        }

        public Ticks clear() {
            this.ticks = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.ticks != 0)
                output.a(1, this.ticks);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.ticks != 0)
                size += b_2.g(1, this.ticks);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tag 8 replaces ticks.
         */
        public Ticks mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.ticks = input.g();
                    break;
                }
            }
        }

    }

    /**
     * Two ints in fields 1 and 2, each written only when non-zero.
     */
    public static final class Coord extends f {

        /**
         * Field 1, read from tag 8.
         */
        public int row;

        /**
         * Field 2, read from tag 16.
         */
        public int column;

        public Coord() {
            clear();
        }

        public Coord clear() {
            this.row = 0;
            this.column = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.row != 0)
                output.a(1, this.row);
            if (this.column != 0)
                output.a(2, this.column);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.row != 0)
                size += b_2.g(1, this.row);
            if (this.column != 0)
                size += b_2.g(2, this.column);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        /**
         * Tags 8 and 16 set row and column independently, each replacing any earlier value.
         */
        public Coord mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.row = input.g();
                    break;

                case 16:
                    this.column = input.g();
                    break;
                }
            }
        }

    }

    /**
     * int kind in field 1, repeated int counts in field 2 and int total in field 3.
     */
    public static final class Tally extends f {

        /**
         * Field 1, read from tag 8.
         */
        public int kind;

        /**
         * Field 2, accepted as tag 16 one value per tag or as packed tag 18. Merges append.
         */
        public int[] counts;

        /**
         * Field 3, read from tag 24. It is stored as given, not derived from counts.
         */
        public int total;

        public Tally() {
            clear();
        }

        public Tally clear() {
            this.kind = 0;
            this.counts = h.a;
            this.total = 0;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.kind != 0)
                output.a(1, this.kind);
            if (this.counts != null && this.counts.length > 0)
                for (int i = 0; i < this.counts.length; i++)
                    output.a(2, this.counts[i]);
            if (this.total != 0)
                output.a(3, this.total);
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.kind != 0)
                size += b_2.g(1, this.kind);
            if (this.counts != null && this.counts.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.counts.length; i++)
                    dataSize += b_2.g(this.counts[i]);
                size += dataSize;
                // Adds one tag byte per count, since field 2 fits a one-byte tag.
                size += 1 * this.counts.length;
            }
            if (this.total != 0)
                size += b_2.g(3, this.total);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Tally mergeFrom(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if(!h.a(input, tag))
                        return this;
                    break;
                case 0:
                    return this;

                case 8:
                    this.kind = input.g();
                    break;

                // Braces give this case its own scope, so arrayLength, oldLength and newArray here
                // do not clash with the same names in the tag-18 case.
                case 16: {
                    int arrayLength = h.b(input, 16);
                    int oldLength = (this.counts == null) ? 0 : this.counts.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.counts, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length - 1) {
                        newArray[oldLength] = input.g();
                        input.a();
                        oldLength++;
                    }
                    newArray[oldLength] = input.g();
                    this.counts = newArray;
                    break;
                }

                // Tag 18 is field 2 packed. Inside its own block it declares fresh locals rather
                // than reassigning ones from the case above.
                case 18: {
                    int limit = input.d(input.s());
                    int arrayLength = 0;
                    int startPos = input.y();
                    while (input.w() > 0) {
                        input.g();
                        arrayLength++;
                    }
                    input.f(startPos);
                    int oldLength = (this.counts == null) ? 0 : this.counts.length;
                    int[] newArray = new int[oldLength + arrayLength];
                    if (oldLength != 0)
                        System.arraycopy(this.counts, 0, newArray, 0, oldLength);
                    while (oldLength < newArray.length)
                        newArray[oldLength++] = input.g();
                    this.counts = newArray;
                    // limit goes back to input.e after the counting and storing passes.
                    input.e(limit);
                    break;
                }

                // Tag 24 is field 3, total.
                case 24:
                    this.total = input.g();
                    break;
                }
            }
        }

    }

}
