/*
 * Defines three message types that all work the same way. Each constructor calls reset, which sets
 * every field to its zero, empty or null default. The write method a(b_2) emits only fields that
 * differ from that default. The size method c() adds up the same fields under the same guards.
 * readFrom loops over incoming tags and fills the matching fields until it meets a tag of 0 or an
 * unknown tag that h.a rejects. PageMap holds PageEntry values keyed by integer, and Label pairs a
 * text with a count.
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

public interface CacheMessages {

    public final static class PageEntry extends f {

        public int code;
        public String message;
        public int start;
        public int limit;
        public int offset;
        public String tag;
        public int total;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public PageEntry() {
            reset();
        }

        /**
         * Restores the defaults that the write and size methods treat as absent, so a freshly
         * reset instance writes nothing. It returns this so calls can be chained. readFrom never
         * calls it, so an instance being reused needs an explicit reset first.
         */
        public PageEntry reset() {
            code = 0;
            message = "";
            start = 0;
            limit = 0;
            offset = 0;
            tag = "";
            total = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // Field numbers 1 to 7 here must match the read cases below. A zero int or an empty
            // string is skipped and reads back as the default. message and tag must not be null,
            // because their guards call equals on them.
            if (code != 0) {
                out.a(1, code);
            }
            if (!message.equals("")) {
                out.a(2, message);
            }
            if (start != 0) {
                out.a(3, start);
            }
            if (limit != 0) {
                out.a(4, limit);
            }
            if (offset != 0) {
                out.a(5, offset);
            }
            if (!tag.equals("")) {
                out.a(6, tag);
            }
            if (total != 0) {
                out.a(7, total);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            // Mirrors the write method field for field, with the same guards and field numbers. A
            // field added to or removed from one method needs the same change in the other.
            int size = super.c();
            if (code != 0) {
                size += b_2.g(1, code);
            }
            if (!message.equals("")) {
                size += b_2.b(2, message);
            }
            if (start != 0) {
                size += b_2.g(3, start);
            }
            if (limit != 0) {
                size += b_2.g(4, limit);
            }
            if (offset != 0) {
                size += b_2.g(5, offset);
            }
            if (!tag.equals("")) {
                size += b_2.b(6, tag);
            }
            if (total != 0) {
                size += b_2.g(7, total);
            }
            return size;
        }

        public PageEntry readFrom(a_2 in) {
            // Each case value is the field number times 8 plus a wire-type code: 0 for ints and 2
            // for strings. So field 2, message, reads as 2*8+2 = 18, and field 7, total, reads as
            // 7*8 = 56. Fields missing from the input keep their current values.
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        // A tag of 0 ends the input. An unknown tag goes to h.a, and a false
                        // result stops reading with whatever has been filled so far.
                        return this;
                    default: {
                        if (!h.a(in, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        code = in.g();
                        break;
                    }
                    case 18: {
                        message = in.k();
                        break;
                    }
                    case 24: {
                        start = in.g();
                        break;
                    }
                    case 32: {
                        limit = in.g();
                        break;
                    }
                    case 40: {
                        offset = in.g();
                        break;
                    }
                    case 50: {
                        // this.tag is needed because the local int tag shadows the String field; a
                        // plain tag = in.k() would not compile.
                        this.tag = in.k();
                        break;
                    }
                    case 56: {
                        total = in.g();
                        break;
                    }
                }
            }
        }
    }

    public final static class PageMap extends f {

        public Map<Integer, PageEntry> entries;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public PageMap() {
            reset();
        }

        public PageMap reset() {
            // The default is null, not an empty map, and the write and size methods skip a null
            // map. readFrom passes the current map to c.a together with a new PageEntry, so
            // successive tag-10 fields go against the same map.
            entries = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (entries != null) {
                c.a(out, entries, 1, 5, 11);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (entries != null) {
                size += c.a(entries, 1, 5, 11);
            }
            return size;
        }

        public PageMap readFrom(a_2 in) {
            e.b_2 registry = e.a();
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!h.a(in, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1*8+2), matching the field number 1 used
                    // in the write and size calls.
                    case 10: {
                        entries = c.a(in, entries, registry, 5, 11, new PageEntry(), 8, 18);
                        break;
                    }
                }
            }
        }
    }

    public final static class Label extends f {

        public String text;
        public int count;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public Label() {
            reset();
        }

        public Label reset() {
            text = "";
            count = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // As in the other messages, an empty text or a zero count is not written and reads
            // back as the default; text must not be null.
            if (!text.equals("")) {
                out.a(1, text);
            }
            if (count != 0) {
                out.a(2, count);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!text.equals("")) {
                size += b_2.b(1, text);
            }
            if (count != 0) {
                size += b_2.g(2, count);
            }
            return size;
        }

        public Label readFrom(a_2 in) {
            while (true) {
                int tag = in.a();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!h.a(in, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 reads field 1 (text, wire type 2), and 16 = 2*8 reads field 2
                    // (count).
                    case 10: {
                        text = in.k();
                        break;
                    }
                    case 16: {
                        count = in.g();
                        break;
                    }
                }
            }
        }
    }

}
