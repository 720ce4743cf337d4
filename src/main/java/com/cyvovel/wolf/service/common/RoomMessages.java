/*
 * Defines the messages used by the roomManager calls: the request and response for listing rooms,
 * quick matching, matching into a room and cancelling a match, plus the RoomEntry and MatchOptions
 * records they carry. Every type follows one pattern. The constructor calls clear() to reset each
 * field to its default, and a(b_2) writes only the fields that differ from that default. c()
 * starts from super.c() and adds sizes under the same conditions, while mergeFields reads tags
 * until it sees 0 or h.a returns false, filling the field that matches each known tag. The a(a_2)
 * override routes base-class reads into mergeFields.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.b.b.a.h;
import com.cyvovel.wolf.service.messages.Messages;
import java.io.IOException;

/**
 * The interface declares no methods and only groups the nested message classes under one name.
 */
public interface RoomMessages {

    /**
     * RoomListRequest declares no fields and does not override a(b_2) or c(), so it adds nothing
     * of its own to what f writes.
     */
    public static final class RoomListRequest extends f {
        public RoomListRequest() {
            clear();
        }

        public RoomListRequest clear() {
            a = -1;
            return this;
        }

        /**
         * Every tag here falls to default, so the loop keeps reading until it gets tag 0 or h.a
         * returns false.
         */
        public RoomListRequest mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                }
            }
        }

        /**
         * The base type reads through a(a_2); mergeFields returns this, so callers of either
         * method get the same instance.
         */
        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * The rooms are repeated field 1; after clear() the array is the shared empty RoomEntry array
     * rather than null, though a() and c() still tolerate null.
     */
    public static final class RoomListResponse extends f {
        public RoomEntry[] rooms;

        public RoomListResponse() {
            clear();
        }

        public RoomListResponse clear() {
            rooms = RoomEntry.emptyArray();
            a = -1;
            return this;
        }

        /**
         * Each non-null entry is written as its own field-1 item in array order, and null slots
         * are skipped, so a list that is written and read back can come out shorter than the
         * array.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (rooms != null && rooms.length > 0) {
                for (int i = 0; i < rooms.length; i++) {
                    RoomEntry element = rooms[i];
                    if (element != null) {
                        output.b(1, element);
                    }
                }
            }
            super.a(output);
        }

        /**
         * The size is summed under exactly the same null and non-null conditions and field number
         * that a() writes under, so any change to one belongs in the other too.
         */
        @Override
        protected int c() {
            int size = super.c();
            if (rooms != null && rooms.length > 0) {
                for (int i = 0; i < rooms.length; i++) {
                    RoomEntry element = rooms[i];
                    if (element != null) {
                        size += b_2.d(1, element);
                    }
                }
            }
            return size;
        }

        public RoomListResponse mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                case 10:
                    // Repeated field: grow the array and read every consecutive entry with this tag.
                    int arrayLength = h.b(input, 10);
                    // New entries go after any already present, so merging twice adds up the
                    // rooms; for example, 2 existing rooms and h.b returning 3 give a 5-slot
                    // array, with slots 0–1 copied and slots 2–4 read.
                    int i = (rooms == null) ? 0 : rooms.length;
                    RoomEntry[] newArray = new RoomEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(rooms, 0, newArray, 0, i);
                    }
                    // Each pass reads one entry and then calls input.a() to take the next tag,
                    // which belongs to the following entry. The last entry is read after the loop
                    // without taking a tag, which leaves the next tag for the outer while loop. In
                    // the 5-slot example, slots 2 and 3 are read in the loop and slot 4 after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RoomEntry();
                        input.a(newArray[i]);
                        input.a();
                    }
                    newArray[i] = new RoomEntry();
                    input.a(newArray[i]);
                    // The field is replaced only after every entry has been read, so an exception
                    // partway through leaves rooms as it was.
                    rooms = newArray;
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * RoomEntry holds roomId as field 1 (a long), seatCount as field 2 and state as field 3, all
     * defaulting to 0.
     */
    public static final class RoomEntry extends f {
        /**
         * This zero-length array is shared by every emptyArray() caller; volatile makes the
         * double-checked lock below publish it to other threads fully built.
         */
        private static volatile RoomEntry[] emptyCache;
        public long roomId;
        public int seatCount;
        public int state;

        /**
         * The unlocked check avoids taking the lock once the array is set, and the second check
         * inside the lock stops two threads from each creating one. Sharing a single instance
         * works because a zero-length array has no slots to change, and mergeFields copies into a
         * new array instead of writing into it.
         */
        public static RoomEntry[] emptyArray() {
            if (emptyCache == null) {
                synchronized (com.b.b.a.c.c) {
                    if (emptyCache == null) {
                        emptyCache = new RoomEntry[0];
                    }
                }
            }
            return emptyCache;
        }

        public RoomEntry() {
            clear();
        }

        public RoomEntry clear() {
            roomId = 0;
            seatCount = 0;
            state = 0;
            a = -1;
            return this;
        }

        /**
         * A field equal to 0 is not written, so a reader cannot tell an explicit 0 from a missing
         * field; both end as 0 after clear().
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (roomId != 0) {
                output.b(1, roomId);
            }
            if (seatCount != 0) {
                output.a(2, seatCount);
            }
            if (state != 0) {
                output.a(3, state);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (roomId != 0) {
                size += b_2.g(1, roomId);
            }
            if (seatCount != 0) {
                size += b_2.g(2, seatCount);
            }
            if (state != 0) {
                size += b_2.g(3, state);
            }
            return size;
        }

        public RoomEntry mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                // Each tag equals the field number times eight plus a small kind code: here 8, 16
                // and 24 are fields 1, 2 and 3 as plain numbers, while string and nested fields
                // add 2, as tags 10, 18 and 50 do elsewhere in this file.
                case 8:
                    // Throughout this file, long fields are read with input.f() and int fields
                    // with input.g(), matching the b(...) and a(...) writer calls that a() uses
                    // for them.
                    roomId = input.f();
                    break;
                case 16:
                    seatCount = input.g();
                    break;
                case 24:
                    state = input.g();
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * MatchOptions has six fields, numbered 1 to 6 in the order a() writes them; settings is a
     * nested Messages.Record that stays null until it is set or read.
     */
    public static final class MatchOptions extends f {
        public long createdAt;
        public boolean hasPassword;
        public boolean isPublic;
        public int maxPlayers;
        public String name;
        public Messages.Record settings;

        public MatchOptions() {
            clear();
        }

        /**
         * name is reset to "" rather than null because a() and c() call name.equals(""), which
         * throws a NullPointerException on null, so name must not be null when either one runs.
         */
        public MatchOptions clear() {
            isPublic = false;
            name = "";
            createdAt = 0;
            hasPassword = false;
            maxPlayers = 0;
            settings = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Booleans are written only when true, so false and a missing field read back the
            // same.
            if (isPublic) {
                output.a(1, isPublic);
            }
            if (!name.equals("")) {
                output.a(2, name);
            }
            if (createdAt != 0) {
                output.b(3, createdAt);
            }
            if (hasPassword) {
                output.a(4, hasPassword);
            }
            if (maxPlayers != 0) {
                output.a(5, maxPlayers);
            }
            // A null settings is left out entirely, but a non-null Record is written even when all
            // of its own fields are at their defaults.
            if (settings != null) {
                output.b(6, settings);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (isPublic) {
                size += b_2.b(1, isPublic);
            }
            if (!name.equals("")) {
                size += b_2.b(2, name);
            }
            if (createdAt != 0) {
                size += b_2.g(3, createdAt);
            }
            if (hasPassword) {
                size += b_2.b(4, hasPassword);
            }
            if (maxPlayers != 0) {
                size += b_2.g(5, maxPlayers);
            }
            if (settings != null) {
                size += b_2.d(6, settings);
            }
            return size;
        }

        public MatchOptions mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                case 8:
                    isPublic = input.j();
                    break;
                case 18:
                    // A later field-2 tag overwrites name, unlike settings, which is merged into
                    // the instance already present.
                    name = input.k();
                    break;
                case 24:
                    createdAt = input.f();
                    break;
                case 32:
                    hasPassword = input.j();
                    break;
                case 40:
                    maxPlayers = input.g();
                    break;
                // The Record is created only on the first field-6 tag; any later occurrence is
                // read into that same instance instead of a new one.
                case 50:
                    if (settings == null) {
                        settings = new Messages.Record();
                    }
                    input.a(settings);
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * QuickMatchRequest holds mode as int field 1 and timeoutMillis as long field 2, both
     * defaulting to 0.
     */
    public static final class QuickMatchRequest extends f {
        public int mode;
        public long timeoutMillis;

        public QuickMatchRequest() {
            clear();
        }

        public QuickMatchRequest clear() {
            mode = 0;
            timeoutMillis = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (mode != 0) {
                output.a(1, mode);
            }
            if (timeoutMillis != 0) {
                output.b(2, timeoutMillis);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (mode != 0) {
                size += b_2.g(1, mode);
            }
            if (timeoutMillis != 0) {
                size += b_2.g(2, timeoutMillis);
            }
            return size;
        }

        /**
         * Unlike the other readers in this file, this switch lists case 0 first and default last;
         * Java matches a switch by value, so the order does not change what happens.
         */
        public QuickMatchRequest mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Only known enum values (0..3) are accepted; others are skipped.
                    int value = input.g();
                    switch (value) {
                    default:
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.mode = value;
                        break;
                    }
                    break;
                case 16:
                    timeoutMillis = input.f();
                    break;
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * QuickMatchResponse carries one MatchOptions as nested field 1 (tag 10), which is null until
     * it is set or read.
     */
    public static final class QuickMatchResponse extends f {
        public MatchOptions options;

        public QuickMatchResponse() {
            clear();
        }

        public QuickMatchResponse clear() {
            options = null;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (options != null) {
                output.b(1, options);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (options != null) {
                size += b_2.d(1, options);
            }
            return size;
        }

        public QuickMatchResponse mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                case 10:
                    // The MatchOptions is created only when the first tag 10 arrives; a repeated
                    // tag 10 is read into the existing instance rather than replacing it.
                    if (options == null) {
                        options = new MatchOptions();
                    }
                    input.a(options);
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * MatchGameRequest holds mode as int field 1 and roomId as long field 2.
     */
    public static final class MatchGameRequest extends f {
        public int mode;
        public long roomId;

        public MatchGameRequest() {
            clear();
        }

        public MatchGameRequest clear() {
            mode = 0;
            roomId = 0;
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (mode != 0) {
                output.a(1, mode);
            }
            if (roomId != 0) {
                output.b(2, roomId);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (mode != 0) {
                size += b_2.g(1, mode);
            }
            if (roomId != 0) {
                size += b_2.g(2, roomId);
            }
            return size;
        }

        public MatchGameRequest mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Only known enum values (0..3) are accepted; others are skipped.
                    int value = input.g();
                    switch (value) {
                    default:
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.mode = value;
                        break;
                    }
                    break;
                case 16:
                    roomId = input.f();
                    break;
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * MatchGameResponse returns an int code and a message string, both omitted from output at
     * their defaults; message must not be null when a() or c() runs, because both call
     * message.equals("").
     */
    public static final class MatchGameResponse extends f {
        public int code;
        public String message;

        public MatchGameResponse() {
            clear();
        }

        public MatchGameResponse clear() {
            code = 0;
            message = "";
            a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (code != 0) {
                output.a(1, code);
            }
            if (!message.equals("")) {
                output.a(2, message);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (code != 0) {
                size += b_2.g(1, code);
            }
            if (!message.equals("")) {
                size += b_2.b(2, message);
            }
            return size;
        }

        public MatchGameResponse mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                case 8:
                    // Unlike mode in the requests, code is stored with no range filter, so any int
                    // value is kept.
                    code = input.g();
                    break;
                case 18:
                    message = input.k();
                    break;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * CancelMatchRequest, like RoomListRequest, declares no fields and overrides neither a(b_2)
     * nor c().
     */
    public static final class CancelMatchRequest extends f {
        public CancelMatchRequest() {
            clear();
        }

        public CancelMatchRequest clear() {
            a = -1;
            return this;
        }

        public CancelMatchRequest mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

    /**
     * CancelMatchResponse also declares no fields, so the call's reply carries nothing defined
     * here.
     */
    public static final class CancelMatchResponse extends f {
        public CancelMatchResponse() {
            clear();
        }

        public CancelMatchResponse clear() {
            a = -1;
            return this;
        }

        /**
         * With no known tags, every tag goes to default until tag 0 arrives or h.a returns false.
         */
        public CancelMatchResponse mergeFields(a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                default:
                    if (!h.a(input, tag)) {
                        return this;
                    }
                    break;
                case 0:
                    return this;
                }
            }
        }

        @Override
        public f a(a_2 input) {
            return mergeFields(input);
        }
    }

}
