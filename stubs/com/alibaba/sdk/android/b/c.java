// Stand-in for the Aliyun HTTPDNS service (obfuscated com.alibaba.sdk.android.b.c =
// HttpDnsService). It never looks anything up on the network: a host resolves only to the
// address the setting maps it to, see b_2.
package com.alibaba.sdk.android.b;

import java.util.ArrayList;

public interface c {

    /** Whether an expired address may be returned; no address expires here. */
    void a(boolean enabled);

    /** Hosts to resolve ahead of use; the mapping is read up front, so nothing to do. */
    void a(ArrayList<String> hosts);

    /** The address mapped to the host, or null (the caller then uses the host name). */
    String a(String host);

    /** The addresses mapped to the host, or null. */
    String[] b(String host);
}
