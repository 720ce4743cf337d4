// Thin adapter: obfuscated name for com.android.volley.NetworkResponse (com.mcxiaoke.volley:library:1.0.19).
// Field b hands on the real field data.
package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class i extends NetworkResponse {

    /** = data */
    public final byte[] b;

    public i(byte[] data) {
        super(data);
        this.b = data;
    }

    /** Copy of a response delivered by the real Volley network layer. */
    i(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
        this.b = data;
    }
}
