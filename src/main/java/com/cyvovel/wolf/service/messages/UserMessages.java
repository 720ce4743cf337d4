/*
 * Defines the request and response messages for user calls, all built the same way. reset sets
 * every field to 0, 0L, an empty string or an empty array. The write method emits only non-default
 * fields, by field number, and the size method c() sums the same fields under identical guards.
 * readFrom loops over tags until it meets 0 or a rejected unknown tag, merging values into the
 * current instance. ItemList is the one type with a repeated field: it appends KeyValue elements
 * as they are read. EmptyRequest and EmptyResponse carry no fields and override only reading.
 */
package com.cyvovel.wolf.service.messages;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.c;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface UserMessages {

    public final static class KeyValue extends f {

        /**
         * A zero-length array created lazily and shared by every caller of emptyArray. It is
         * volatile so that a thread seeing it non-null also sees the finished array.
         */
        private static volatile KeyValue[] cachedInstances;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public static KeyValue[] emptyArray() {
            // Double-checked initialization. The first check skips the lock once the array exists.
            // The second check, inside the lock, stops two racing threads from each creating one,
            // so every caller gets the same instance.
            if (cachedInstances == null) {
                synchronized (c.c) {
                    if (cachedInstances == null) {
                        cachedInstances = new KeyValue[0];
                    }
                }
            }
            return cachedInstances;
        }

        public String key;
        public long version;

        public KeyValue() {
            reset();
        }

        public KeyValue reset() {
            key = "";
            version = 0L;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // key must not be null, because its guard calls equals. version is a long and goes
            // through the out.b overload, the same one used for the other long fields in this
            // file.
            if (!key.equals("")) {
                out.a(1, key);
            }
            if (version != 0L) {
                out.b(2, version);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!key.equals("")) {
                size += b_2.b(1, key);
            }
            if (version != 0L) {
                size += b_2.g(2, version);
            }
            return size;
        }

        public KeyValue readFrom(a_2 in) {
            while (true) {
                // Tag 10 is field 1 (key, wire type 2) and 16 is field 2 (version, wire type 0);
                // the long is read with in.f.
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
                    case 10: {
                        key = in.k();
                        break;
                    }
                    case 16: {
                        version = in.f();
                        break;
                    }
                }
            }
        }
    }

    public final static class ItemList extends f {

        public long revision;
        /**
         * Never null after reset, which points it at the shared empty array. The write and size
         * methods still guard against null and skip null elements.
         */
        public KeyValue[] items;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public ItemList() {
            reset();
        }

        public ItemList reset() {
            revision = 0L;
            items = KeyValue.emptyArray();
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (revision != 0L) {
                out.b(1, revision);
            }
            // Each non-null element is written under field 2 once, in array order. Null slots are
            // dropped, so they do not survive a write followed by a read.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    KeyValue element = items[i];
                    if (element != null) {
                        out.b(2, element);
                    }
                }
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (revision != 0L) {
                size += b_2.g(1, revision);
            }
            // Mirrors the write loop: same null and empty guards, and one b_2.d term per non-null
            // element under field 2.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    KeyValue element = items[i];
                    if (element != null) {
                        size += b_2.d(2, element);
                    }
                }
            }
            return size;
        }

        public ItemList readFrom(a_2 in) {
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
                    case 8: {
                        revision = in.f();
                        break;
                    }
                    case 18: {
                        // Tag 18 starts a run of field-2 elements, and arrayLength from h.b is the
                        // number appended here. New elements go after any already present, so
                        // reading into an instance that was not reset adds to its items rather
                        // than replacing them.
                        int arrayLength = h.b(in, 18);
                        int i = items == null ? 0 : items.length;
                        KeyValue[] newArray = new KeyValue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // Each element except the last is read, then in.a() consumes the tag in
                        // front of the next one. The last element is read after the loop, so the
                        // tag that follows it is left for the outer while loop. Example: 2
                        // existing items and arrayLength 3 give a 5-slot array; the loop fills
                        // slots 2 and 3, and slot 4 is filled below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            in.a(newArray[i]);
                            in.a();
                        }
                        newArray[i] = new KeyValue();
                        in.a(newArray[i]);
                        items = newArray;
                        break;
                    }
                }
            }
        }
    }

    public final static class Paging extends f {

        public int page;
        public int size;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public Paging() {
            reset();
        }

        public Paging reset() {
            page = 0;
            size = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (page != 0) {
                out.a(1, page);
            }
            if (size != 0) {
                out.a(2, size);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (page != 0) {
                size += b_2.g(1, page);
            }
            // this.size is the field; the plain size is the local running total that shadows it.
            // Without this. the code would test the total and add it to itself.
            if (this.size != 0) {
                size += b_2.g(2, this.size);
            }
            return size;
        }

        public Paging readFrom(a_2 in) {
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
                    // Tag 8 is field 1 (page) and 16 is field 2 (size), both with wire type 0.
                    case 8: {
                        page = in.g();
                        break;
                    }
                    case 16: {
                        size = in.g();
                        break;
                    }
                }
            }
        }
    }

    public final static class Count extends f {

        public int count;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public Count() {
            reset();
        }

        public Count reset() {
            count = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            if (count != 0) {
                out.a(1, count);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (count != 0) {
                size += b_2.g(1, count);
            }
            return size;
        }

        public Count readFrom(a_2 in) {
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
                    // Tag 8 is field 1 with wire type 0, the only field this message has.
                    case 8: {
                        count = in.g();
                        break;
                    }
                }
            }
        }
    }

    public final static class EmptyRequest extends f {

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public EmptyRequest() {
            reset();
        }

        public EmptyRequest reset() {
            a = -1;
            return this;
        }

        /**
         * With no fields, this type keeps the inherited write and size methods. Reading skips
         * every tag until it meets 0 or until h.a rejects one.
         */
        public EmptyRequest readFrom(a_2 in) {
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
                }
            }
        }
    }

    public final static class EmptyResponse extends f {

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public EmptyResponse() {
            reset();
        }

        public EmptyResponse reset() {
            a = -1;
            return this;
        }

        /**
         * Reads the same way as EmptyRequest: every tag is skipped until a tag of 0 or a rejected
         * one.
         */
        public EmptyResponse readFrom(a_2 in) {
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
                }
            }
        }
    }

    public final static class UserInfo extends f {

        public long userId;
        public String userName;
        public long updatedAt;
        public String avatarUrl;

        @Override
        public f a(a_2 in) {
            return readFrom(in);
        }

        public UserInfo() {
            reset();
        }

        public UserInfo reset() {
            userId = 0L;
            userName = "";
            updatedAt = 0L;
            avatarUrl = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 out) throws IOException {
            // userId and updatedAt are longs written through out.b. userName and avatarUrl must
            // not be null, because their guards call equals.
            if (userId != 0L) {
                out.b(1, userId);
            }
            if (!userName.equals("")) {
                out.a(2, userName);
            }
            if (updatedAt != 0L) {
                out.b(3, updatedAt);
            }
            if (!avatarUrl.equals("")) {
                out.a(4, avatarUrl);
            }
            super.a(out);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (userId != 0L) {
                size += b_2.g(1, userId);
            }
            if (!userName.equals("")) {
                size += b_2.b(2, userName);
            }
            if (updatedAt != 0L) {
                size += b_2.g(3, updatedAt);
            }
            if (!avatarUrl.equals("")) {
                size += b_2.b(4, avatarUrl);
            }
            return size;
        }

        /**
         * Cases 8, 18, 24 and 34 are fields 1 to 4; the string fields add wire type 2 (2*8+2 = 18,
         * 4*8+2 = 34).
         */
        public UserInfo readFrom(a_2 in) {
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
                    case 8: {
                        userId = in.f();
                        break;
                    }
                    case 18: {
                        userName = in.k();
                        break;
                    }
                    case 24: {
                        updatedAt = in.f();
                        break;
                    }
                    case 34: {
                        avatarUrl = in.k();
                        break;
                    }
                }
            }
        }
    }

}
