/*
 * Defines one stats record of times, text and counters, with the same a(b_2), c() and mergeFrom
 * pattern as the PageProto messages. Zero numbers and empty strings are never passed on, so they
 * read back as the defaults clear sets. getDefaults hands out one shared zero-length array.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.c;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface StatsProto {

    final class StatsMessage extends f
    {
        /**
         * volatile makes the array reference stored inside the lock visible to threads that read
         * it outside the lock.
         */
        private static volatile StatsMessage[] _emptyArray;
        public static StatsMessage[] getDefaults() {
            // Checked twice, so the lock on c.c is taken only until the array exists and only one
            // array is ever created.
            if (_emptyArray == null) {
                synchronized (c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new StatsMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * createTime, startTime and endTime are longs passed with b and read with f; type and
         * count are ints passed with a and read with g.
         */
        public long createTime;
        public String name;
        public String url;
        public String desc;
        public int type;
        public int count;
        public long startTime;
        public long endTime;
        
        @Override
        public com.b.b.a.f a(com.b.b.a.a_2 messageBinarySerializer_content) {
            return mergeFrom(messageBinarySerializer_content);
        }

        public StatsMessage() {
            clear();
        }

        public StatsMessage clear() {
            createTime = 0L;
            // Strings start empty, not null, because a(b_2) and c() call equals on them.
            name = "";
            url = "";
            desc = "";
            type = 0;
            count = 0;
            startTime = 0L;
            endTime = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(com.b.b.a.b_2 messageBinarySerializer_data)
                throws IOException {
            // Fields go in number order 1 to 8, each only when it differs from its cleared
            // default.
            if(this.createTime != 0L)
                messageBinarySerializer_data.b(1, this.createTime);
            if(!this.name.equals(""))
                messageBinarySerializer_data.a(2, this.name);
            if(!this.url.equals(""))
                messageBinarySerializer_data.a(3, this.url);
            if(!this.desc.equals(""))
                messageBinarySerializer_data.a(4, this.desc);
            if(this.type != 0)
                messageBinarySerializer_data.a(5, this.type);
            if(this.count != 0)
                messageBinarySerializer_data.a(6, this.count);
            if(this.startTime != 0L)
                messageBinarySerializer_data.b(7, this.startTime);
            if(this.endTime != 0L)
                messageBinarySerializer_data.b(8, this.endTime);
            super.a(messageBinarySerializer_data);
        }

        @Override
        protected int c() {
            // Uses g for every number field and b for strings; each test mirrors one in a(b_2), so
            // change both together.
            int size = super.c();
            if(this.createTime != 0L)
                size += com.b.b.a.b_2.g(1, this.createTime);
            if(!this.name.equals(""))
                size += com.b.b.a.b_2.b(2, this.name);
            if(!this.url.equals(""))
                size += com.b.b.a.b_2.b(3, this.url);
            if(!this.desc.equals(""))
                size += com.b.b.a.b_2.b(4, this.desc);
            if(this.type != 0)
                size += com.b.b.a.b_2.g(5, this.type);
            if(this.count != 0)
                size += com.b.b.a.b_2.g(6, this.count);
            if(this.startTime != 0L)
                size += com.b.b.a.b_2.g(7, this.startTime);
            if(this.endTime != 0L)
                size += com.b.b.a.b_2.g(8, this.endTime);
            return size;
        }

        public StatsMessage mergeFrom(
                com.b.b.a.a_2 messageBinarySerializer_cache) {
            // No scratch object is created here because no field is a map.
            while (true) {
                int tag_cache = messageBinarySerializer_cache.a();
                // Case values are eight times the field number, plus 0 for number fields and 2 for
                // strings: createTime is 8, name 18, type 40 and endTime 64.
                switch (tag_cache) {
                    case 0:
                        return this;
                    case 8: {
                        this.createTime =
                            messageBinarySerializer_cache.f();
                        continue;
                    }
                    case 18: {
                        this.name =
                            messageBinarySerializer_cache.k();
                        continue;
                    }
                    case 26: {
                        this.url =
                            messageBinarySerializer_cache.k();
                        continue;
                    }
                    case 34: {
                        this.desc =
                            messageBinarySerializer_cache.k();
                        continue;
                    }
                    case 40: {
                        // A later value for the same field overwrites the earlier one.
                        this.type =
                            messageBinarySerializer_cache.g();
                        continue;
                    }
                    case 48: {
                        this.count =
                            messageBinarySerializer_cache.g();
                        continue;
                    }
                    case 56: {
                        this.startTime =
                            messageBinarySerializer_cache.f();
                        continue;
                    }
                    case 64: {
                        this.endTime =
                            messageBinarySerializer_cache.f();
                        continue;
                    }
                    default: {
                        // Other values go to h.a; a false result ends reading and returns this.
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

}
