/*
 * Holds the Toggle push message, which writes four scalar fields to an output stream, reports
 * their encoded size and reads them back. The three paths must agree: a(b_2) and c() skip the same
 * zero or false fields, and mergeFrom maps each tag back to the field written under it.
 */
package com.cyvovel.wolf.service.proto.game;

import com.b.b.a.a_2;
import com.b.b.a.b_2;
import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

/**
 * Game push messages that have no counterpart in cache.ProtoMessages. The other GameProto names
 * (Bundle2, Chart, Histogram, IntMap, Rank, Record, Sample, Sequence, Series, Tally, Total) are the
 * ProtoMessages classes of the same name.
 */
public interface GameProto {

    /**
     * Two ints and two booleans in fields 1 to 4 (delay, retries, enabled, verbose), each written
     * only when not 0 / false. Pushed with id 204.
     */
    public static final class Toggle extends f {

        public int delay;

        public int retries;

        public boolean enabled;

        public boolean verbose;

        public Toggle() {
            // Starting from clear() means a new message holds zeros and false, so none of its
            // fields is written until one is set.
            clear();
        }

        public Toggle clear() {
            this.delay = 0;
            this.retries = 0;
            this.enabled = false;
            this.verbose = false;
            this.a = -1;
            return this;
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.delay != 0)
                output.a(1, this.delay);
            if (this.retries != 0)
                output.a(2, this.retries);
            if (this.enabled)
                output.a(3, this.enabled);
            if (this.verbose)
                output.a(4, this.verbose);
            // Own fields go out first, then whatever the base class writes; c() adds the base size
            // the same way, so the two stay in step.
            super.a(output);
        }

        @Override
        protected int c() {
            int size = super.c();
            // Each condition mirrors the matching one in a(b_2), so a field adds to the total
            // exactly when it is written.
            if (this.delay != 0)
                size += b_2.g(1, this.delay);
            if (this.retries != 0)
                size += b_2.g(2, this.retries);
            if (this.enabled)
                size += b_2.b(3, this.enabled);
            if (this.verbose)
                size += b_2.b(4, this.verbose);
            return size;
        }

        @Override
        public f a(a_2 input) {
            return mergeFrom(input);
        }

        public Toggle mergeFrom(a_2 input) {
            while (true) {
                // Reading runs until tag 0, or an unknown tag for which h.a returns false. Tags 8,
                // 16, 24 and 32 are fields 1 to 4 times eight, the protobuf key for a varint
                // field. Fields whose tags never appear keep their current values: input holding
                // only tag 8 with 5 sets delay to 5 and leaves retries, enabled and verbose as
                // they were.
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

                case 16:
                    this.retries = input.g();
                    break;

                case 24:
                    this.enabled = input.j();
                    break;

                case 32:
                    this.verbose = input.j();
                    break;
                }
            }
        }

    }

}
