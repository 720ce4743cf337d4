// Thin adapter: obfuscated name for com.android.volley.RequestQueue (com.mcxiaoke.volley:library:1.0.19).
// Wraps the real queue built by com.a.a.a.k (Volley.newRequestQueue).
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;

public class l {

    private final RequestQueue queue;

    public l(RequestQueue queue) {
        this.queue = queue;
    }

    /** add */
    public <T> k<T> a(k<T> request) {
        queue.add(request);
        return request;
    }

    /** getCache, seen through the obfuscated Cache interface */
    public b_2 d() {
        final Cache cache = queue.getCache();
        return new b_2() {
            @Override
            public a_2 a(String key) {
                Cache.Entry real = cache.get(key);
                if (real == null || real instanceof a_2) {
                    return (a_2) real;
                }
                a_2 entry = new a_2();
                entry.data = real.data;
                entry.etag = real.etag;
                entry.serverDate = real.serverDate;
                entry.lastModified = real.lastModified;
                entry.ttl = entry.e = real.ttl;
                entry.softTtl = entry.f = real.softTtl;
                entry.responseHeaders = real.responseHeaders;
                return entry;
            }

            @Override
            public void a(String key, a_2 entry) {
                entry.ttl = entry.e;
                entry.softTtl = entry.f;
                cache.put(key, entry);
            }

            @Override
            public void b(String key) {
                cache.remove(key);
            }
        };
    }
}
