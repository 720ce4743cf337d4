// Thin adapter: obfuscated name for com.android.volley.TimeoutError (com.mcxiaoke.volley:library:1.0.19).
// Extends the obfuscated VolleyError r, since callers pass it where an r is expected; a real
// TimeoutError coming out of Volley is turned into a q by k.deliverError.
package com.a.a;

public class q extends r {

    public q() {
        super();
    }
}
