// Stand-in for the Aliyun HTTPDNS entry point (obfuscated com.alibaba.sdk.android.b.b_2 =
// HttpDns, a(Context, accountId) = getService). The service it returns resolves host names
// only from the system property "wolf.httpdns.hosts", a comma-separated list of host=address
// pairs (several addresses for one host separated by '|'), e.g.
//   -Dwolf.httpdns.hosts=conn.test.example=127.0.0.1,waf.test.example=127.0.0.1
// A host that is not listed resolves to null. Nothing is looked up on the network.
package com.alibaba.sdk.android.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class b_2 {

    public static final String HOSTS_PROPERTY = "wolf.httpdns.hosts";

    /**
     * Both arguments are ignored here, whereas the real getService sets the service up for the
     * given account ID.
     */
    public static c a(Context context, String accountId) {
        return new c() {
            @Override
            public void a(boolean enabled) {
            }

            @Override
            public void a(ArrayList<String> hosts) {
            }

            @Override
            public String a(String host) {
                String[] addresses = b(host);
                return addresses == null ? null : addresses[0];
            }

            @Override
            public String[] b(String host) {
                return mapping().get(host);
            }
        };
    }

    /** Read at each lookup, so a test can change the setting at any time. */
    private static Map<String, String[]> mapping() {
        Map<String, String[]> map = new HashMap<>();
        String setting = System.getProperty(HOSTS_PROPERTY, "");
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0 || eq == pair.length() - 1) {
                continue;
            }
            map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim().split("\\|"));
        }
        return map;
    }
}
