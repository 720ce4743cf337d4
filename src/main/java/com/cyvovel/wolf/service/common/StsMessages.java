/*
 * Two message types for a role-assumption call: a response with five string fields and a request
 * with no fields of its own. Both follow the pattern of the other message classes: clear sets the
 * defaults, a(a_2) delegates to mergeFrom, and mergeFrom loops over tags until it sees tag 0 or
 * h.a returns false. Only the response overrides a(b_2) and c(); the request keeps the inherited
 * versions.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.b.b.a.h;

import java.io.IOException;

public interface StsMessages {

    /**
     * Fields 1 to 5 are all strings, and an empty string means absent, so a response with every
     * field empty writes nothing of its own.
     */
    final class AssumeRoleResponse extends f {

        public String accessKeyId;
        public String accessKeySecret;

        public String securityToken;

        public String expiration;
        public String requestId;

        public AssumeRoleResponse() {
            super();
            // Sets every string to empty; left null, the equals calls in a(output) and c() would
            // throw a NullPointerException.
            clear();
        }

        @Override
        public f a(com.b.b.a.a_2 input) {
            return mergeFrom(input);
        }

        public AssumeRoleResponse clear() {
            this.accessKeyId = "";
            this.accessKeySecret = "";
            this.securityToken = "";
            this.expiration = "";
            this.requestId = "";
            this.a = -1;
            return this;
        }

        @Override
        public void a(com.b.b.a.b_2 output) throws IOException {
            // Strings are written in field order 1 to 5, each only when non-empty, before super.a
            // adds its own output.
            if (!this.accessKeyId.equals("")) {
                output.a(1, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                output.a(2, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                output.a(3, this.securityToken);
            }
            if (!this.expiration.equals("")) {
                output.a(4, this.expiration);
            }
            if (!this.requestId.equals("")) {
                output.a(5, this.requestId);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // Mirrors a(output) term for term, so the two must change together.
            int n = super.c();
            if (!this.accessKeyId.equals("")) {
                n += com.b.b.a.b_2.b(1, this.accessKeyId);
            }
            if (!this.accessKeySecret.equals("")) {
                n += com.b.b.a.b_2.b(2, this.accessKeySecret);
            }
            if (!this.securityToken.equals("")) {
                n += com.b.b.a.b_2.b(3, this.securityToken);
            }
            if (!this.expiration.equals("")) {
                n += com.b.b.a.b_2.b(4, this.expiration);
            }
            if (!this.requestId.equals("")) {
                n += com.b.b.a.b_2.b(5, this.requestId);
            }
            return n;
        }

        // Reads tagged fields until the end of input or a tag that cannot be skipped.
        public AssumeRoleResponse mergeFrom(com.b.b.a.a_2 input) {
            // Each string tag is the field number times eight plus 2, giving 10, 18, 26, 34 and 42
            // for fields 1 to 5; a repeated tag overwrites the earlier value.
            while (true) {
                int tag = input.a();
                switch (tag) {
                    default: {
                        if (!h.a(input, tag)) {
                            return this;
                        }
                        // continue goes back to read the next tag.
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.accessKeyId = input.k();
                        continue;
                    }
                    case 18: {
                        this.accessKeySecret = input.k();
                        continue;
                    }
                    case 26: {
                        this.securityToken = input.k();
                        continue;
                    }
                    case 34: {
                        this.expiration = input.k();
                        continue;
                    }
                    // This case has no continue, but falling out of the switch reaches the end of
                    // the while body and loops just the same.
                    case 42: {
                        this.requestId = input.k();
                    }
                }
            }
        }
    }


    /**
     * Request with no declared fields; clear resets only inherited state, and because a(output)
     * and c() are not overridden, writing and sizing use the base versions.
     */
    final class AssumeRoleRequest extends f {

        public AssumeRoleRequest() {
            super();
            clear();
        }

        @Override
        public f a(com.b.b.a.a_2 input) {
            return mergeFrom(input);
        }

        public AssumeRoleRequest clear() {
            this.a = -1;
            return this;
        }

        // Skips all fields until the end of input or a tag that cannot be skipped.
        public AssumeRoleRequest mergeFrom(com.b.b.a.a_2 input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    default: {
                        if (!h.a(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                }
            }
        }
    }
}
