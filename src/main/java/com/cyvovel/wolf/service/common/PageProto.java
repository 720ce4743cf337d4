/*
 * Two binary message types sharing one pattern. Each has a(b_2), which hands every non-default
 * field with its field number to the b_2 object, and c(), which adds one b_2 term per field under
 * the same tests. Its mergeFrom reads values from an a_2 object and assigns the matching field.
 * clear sets every field to the default those tests skip, so a fresh message passes none of its
 * own fields to a(b_2).
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.c;
import com.b.b.a.e;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public interface PageProto {

    final class PageMessage extends f
    {
        public String name;
        public String title;
        /**
         * null means no map, and both a(b_2) and c() skip it.
         */
        public Map<String, String> extras = null;
        public byte[] content;
        
        @Override
        public com.b.b.a.f a(com.b.b.a.a_2 messageBinarySerializer_content) {
            // Delegates to mergeFrom and returns this same object, now filled from the input.
            return mergeFrom(messageBinarySerializer_content);
        }

        public PageMessage() {
            // Runs clear so every field starts at the default that a(b_2) and c() skip.
            clear();
        }

        public PageMessage clear() {
            name = "";
            title = "";
            extras = null;
            // content starts as h.h, the same array the a(b_2) and c() checks compare against.
            content = h.h;
            a = -1;
            return this;
        }

        @Override
        public void a(com.b.b.a.b_2 messageBinarySerializer_data)
                throws IOException {
            // name and title must not be null, because equals is called on them; an empty string
            // passes nothing.
            if(!this.name.equals(""))
                messageBinarySerializer_data.a(1, this.name);
            if(!this.title.equals(""))
                messageBinarySerializer_data.a(2, this.title);
            if(this.extras != null)
                c.a(messageBinarySerializer_data, this.extras,
                    3 /* tag */, 9, 9);
            // Arrays.equals compares contents, so any array with the same contents as h.h is
            // skipped too.
            if(!Arrays.equals(this.content, h.h))
                messageBinarySerializer_data.a(4, this.content);
            // Own fields go first, in field order 1 to 4, followed by the inherited a(b_2).
            super.a(messageBinarySerializer_data);
        }

        @Override
        protected int c() {
            // Each test here must match the one in a(b_2); a field added to one method and not the
            // other makes the two disagree.
            int size = super.c();
            if(!this.name.equals(""))
                size += com.b.b.a.b_2.b(1, this.name);
            if(!this.title.equals(""))
                size += com.b.b.a.b_2.b(2, this.title);
            if(this.extras != null)
                size += c.a(this.extras, 3 /* tag */, 9, 9);
            if(!Arrays.equals(this.content, h.h))
                size += com.b.b.a.b_2.b(4, this.content);
            return size;
        }

        public PageMessage mergeFrom(
                com.b.b.a.a_2 messageBinarySerializer_cache) {
            // Scratch object passed only to the map reader for extras.
            e.b_2 unknownBuffer_content = e.a();
            while (true) {
                int tag_cache = messageBinarySerializer_cache.a();
                // Each case value is eight times a field number from a(b_2) plus 2: 10, 18, 26 and
                // 34 stand for fields 1 to 4.
                switch (tag_cache) {
                    // 0 ends the loop and returns the message as filled so far.
                    case 0:
                        return this;
                    case 10: {
                        // A repeated value replaces the earlier one.
                        this.name =
                            messageBinarySerializer_cache.k();
                        continue;
                    }
                    case 18: {
                        this.title =
                            messageBinarySerializer_cache.k();
                        continue;
                    }
                    case 26: {
                        // The current map is handed to c.a, and its result replaces the field.
                        this.extras =
                            c.a(messageBinarySerializer_cache,
                                this.extras, unknownBuffer_content,
                                9, 9, null, 10, 18);
                        continue;
                    }
                    case 34: {
                        this.content =
                            messageBinarySerializer_cache.l();
                        continue;
                    }
                    default: {
                        // Any other value goes to h.a; a false result stops reading and returns
                        // this, otherwise the loop goes on.
                        if(h.a(
                            messageBinarySerializer_cache, tag_cache) == false)
                        {
                            return this;
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries a nested ItemInfo, a string map, a byte payload and a boolean, handled with the same
     * pattern as PageMessage.
     */
    final class ExtraMessage extends f
    {
        public ItemMessages.ItemInfo info = null;
        public Map<String, String> params = null;
        public byte[] payload;
        public boolean flag;
        
        @Override
        public com.b.b.a.f a(com.b.b.a.a_2 messageBinarySerializer_content) {
            return mergeFrom(messageBinarySerializer_content);
        }

        public ExtraMessage() {
            clear();
        }

        public ExtraMessage clear() {
            // info and params start as null, so a cleared message has no nested object or map.
            info = null;
            params = null;
            payload = h.h;
            flag = false;
            a = -1;
            return this;
        }

        @Override
        public void a(com.b.b.a.b_2 messageBinarySerializer_data)
                throws IOException {
            // info is passed only when set, through the b overload rather than the a overload used
            // for other fields.
            if(this.info != null)
                messageBinarySerializer_data.b(1, this.info);
            if(this.params != null)
                c.a(messageBinarySerializer_data, this.params,
                    2 /* tag */, 9, 9);
            if(!Arrays.equals(this.payload, h.h))
                messageBinarySerializer_data.a(3, this.payload);
            // flag is passed only when true, so false and absent read back the same.
            if(this.flag != false)
                messageBinarySerializer_data.a(4, this.flag);
            super.a(messageBinarySerializer_data);
        }

        @Override
        protected int c() {
            int size = super.c();
            if(this.info != null)
                size += com.b.b.a.b_2.d(1, this.info);
            if(this.params != null)
                size += c.a(this.params, 2 /* tag */, 9, 9);
            if(!Arrays.equals(this.payload, h.h))
                size += com.b.b.a.b_2.b(3, this.payload);
            if(this.flag != false)
                size += com.b.b.a.b_2.b(4, this.flag);
            return size;
        }

        public ExtraMessage mergeFrom(
                com.b.b.a.a_2 messageBinarySerializer_cache) {
            e.b_2 unknownBuffer_content = e.a();
            while (true) {
                int tag_cache = messageBinarySerializer_cache.a();
                switch (tag_cache) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing info object is reused and read into; a new ItemInfo is made
                        // only when none is set.
                        if(this.info == null) this.info = new ItemMessages.ItemInfo();
                        messageBinarySerializer_cache.a(this.info);
                        continue;
                    }
                    case 18: {
                        this.params =
                            c.a(messageBinarySerializer_cache,
                                this.params, unknownBuffer_content,
                                9, 9, null, 10, 18);
                        continue;
                    }
                    case 26: {
                        this.payload =
                            messageBinarySerializer_cache.l();
                        continue;
                    }
                    // 32 is field 4 times eight plus 0, while the other cases here add 2.
                    case 32: {
                        this.flag =
                            messageBinarySerializer_cache.j();
                        continue;
                    }
                    default: {
                        if(h.a(
                            messageBinarySerializer_cache, tag_cache) == false)
                        {
                            // A false result from h.a stops reading and returns the fields
                            // assigned so far.
                            return this;
                        }
                    }
                }
            }
        }
    }

}
