// Thin adapter: obfuscated name for com.android.volley.toolbox.Volley (com.mcxiaoke.volley:library:1.0.19).
package com.a.a.a;

import android.content.Context;

import com.a.a.l;
import com.android.volley.toolbox.Volley;

public class k {

    /** Volley.newRequestQueue(context, stack) */
    public static l a(Context context, g stack) {
        return new l(Volley.newRequestQueue(context, stack));
    }
}
