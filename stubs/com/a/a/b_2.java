// Thin adapter: obfuscated name for com.android.volley.Cache (com.mcxiaoke.volley:library:1.0.19).
// l.d() returns a view of the real queue cache under this interface; a_2 is Cache.Entry.
package com.a.a;

import com.android.volley.Cache;

public interface b_2 {

    /** get */
    a_2 a(String key);

    /** put */
    void a(String key, a_2 entry);

    /** remove */
    void b(String key);

    /**
     * Cache.Entry under its obfuscated name. The fields e (= ttl) and f (= softTtl) are kept in
     * step with the real fields when the entry goes through the b_2 view.
     */
    class a_2 extends Cache.Entry {
        /** = ttl */
        public long e;
        /** = softTtl */
        public long f;
    }
}
