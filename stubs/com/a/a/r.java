// Thin adapter: obfuscated name for com.android.volley.VolleyError (com.mcxiaoke.volley:library:1.0.19).
package com.a.a;

import com.android.volley.VolleyError;

public class r extends VolleyError {

    r() {
        super();
    }

    public r(Throwable cause) {
        super(cause);
    }
}
