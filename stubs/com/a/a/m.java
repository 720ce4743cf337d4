// Thin adapter: obfuscated name for com.android.volley.Response<T> (com.mcxiaoke.volley:library:1.0.19).
// Holds the real Response that the static factories build; k hands it to Volley.
package com.a.a;

import com.android.volley.Response;

public class m<T> {

    final Response<T> response;

    private m(Response<T> response) {
        this.response = response;
    }

    /** Response.success(result, cacheEntry) */
    public static <T> m<T> a(T result, b_2.a_2 cacheEntry) {
        return new m<T>(Response.success(result, cacheEntry));
    }

    /** Response.error(error) */
    public static <T> m<T> a(r error) {
        return new m<T>(Response.<T>error(error));
    }
}
