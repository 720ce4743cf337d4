// Thin adapter: obfuscated name for com.android.volley.DefaultRetryPolicy (com.mcxiaoke.volley:library:1.0.19).
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class d extends DefaultRetryPolicy {

    public d(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
