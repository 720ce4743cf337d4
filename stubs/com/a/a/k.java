// Thin adapter: obfuscated name for com.android.volley.Request<T> (com.mcxiaoke.volley:library:1.0.19).
// Each obfuscated member hands on to the real Request member; the real overridable methods are
// bridged to the obfuscated ones so that subclasses (ark/net/base/VolleyRequest) override them.
package com.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Map;

public abstract class k<T> extends Request<T> {

    /** Request.Priority under its obfuscated name; same constants in the same order. */
    public enum a_2 {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public k(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /** setRetryPolicy */
    public k<?> a(d retryPolicy) {
        setRetryPolicy(retryPolicy);
        return this;
    }

    /** setShouldCache */
    public k<?> a(boolean shouldCache) {
        setShouldCache(shouldCache);
        return this;
    }

    /** getHeaders */
    public Map<String, String> h() {
        try {
            return super.getHeaders();
        } catch (AuthFailureError e) {
            throw k.<RuntimeException>rethrow(e);
        }
    }

    /** getParams */
    protected Map<String, String> m() {
        try {
            return super.getParams();
        } catch (AuthFailureError e) {
            throw k.<RuntimeException>rethrow(e);
        }
    }

    /** getBodyContentType */
    public String o() {
        return super.getBodyContentType();
    }

    /** getBody */
    public byte[] p() {
        try {
            return super.getBody();
        } catch (AuthFailureError e) {
            throw k.<RuntimeException>rethrow(e);
        }
    }

    /** getPriority */
    public a_2 r() {
        return a_2.valueOf(super.getPriority().name());
    }

    /** parseNetworkResponse */
    protected abstract m<T> a(i response);

    /** deliverResponse */
    protected abstract void a(T response);

    /** deliverError */
    public void b(r error) {
        super.deliverError(error);
    }

    /** cancel */
    public void f() {
        super.cancel();
    }

    // ---- bridges from the real Request API to the obfuscated members ----

    @Override
    public Map<String, String> getHeaders() {
        return h();
    }

    @Override
    protected Map<String, String> getParams() {
        return m();
    }

    @Override
    public String getBodyContentType() {
        return o();
    }

    @Override
    public byte[] getBody() {
        return p();
    }

    @Override
    public Priority getPriority() {
        return Priority.valueOf(r().name());
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        i wrapped = response instanceof i ? (i) response
                : new i(response.statusCode, response.data, response.headers, response.notModified,
                        response.networkTimeMs);
        m<T> parsed = a(wrapped);
        return parsed == null ? null : parsed.response;
    }

    @Override
    protected final void deliverResponse(T response) {
        a(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        r converted;
        if (error instanceof r) {
            converted = (r) error;
        } else if (error instanceof TimeoutError) {
            converted = new q();
        } else {
            converted = new r(error);
        }
        b(converted);
    }

    @Override
    public void cancel() {
        f();
    }

    /** Rethrows a checked exception without declaring it (the obfuscated methods declare none). */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
