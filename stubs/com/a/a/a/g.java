// Thin adapter: obfuscated name for com.android.volley.toolbox.HurlStack (com.mcxiaoke.volley:library:1.0.19).
package com.a.a.a;

import com.android.volley.toolbox.HurlStack;

public class g extends HurlStack {

    public g() {
        super();
    }
}
