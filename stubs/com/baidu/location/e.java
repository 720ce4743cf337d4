// Stand-in for the Baidu location SDK's LocationClient, under the ProGuard names the project calls:
// a(c_2) = registerLocationListener, a(g) = setLocOption, a() = isStarted, b() = start, c() = stop.
// No positioning is done. The fix comes from settings (Java system properties):
//   baidu.location.province, baidu.location.city  -> reported as a network fix (type 161),
//                                                    with the address only if the option asks for it;
//   none set                                       -> type 62 (no location could be found);
//   baidu.location.type                            -> overrides the type (e.g. 61 GPS, 167 refused).
// After start() the fix is delivered on the main looper, and again every scan span (>= 1000 ms)
// until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {
    public static final String PROP_PROVINCE = "baidu.location.province";
    public static final String PROP_CITY = "baidu.location.city";
    public static final String PROP_TYPE = "baidu.location.type";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<c_2> listeners = new ArrayList<>();
    private g option = new g();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            b_2 location = currentFix();
            for (c_2 listener : new ArrayList<>(listeners)) {
                listener.a(location);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public e(Context context) {
        // The context is only kept and nothing here uses it, whereas the SDK's client starts its
        // location service through it.
        this.context = context;
    }

    public void a(c_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void a(g option) {
        this.option = option == null ? new g() : option;
    }

    public boolean a() {
        return started;
    }

    public void b() {
        if (started) {
            return;
        }
        started = true;
        main.post(deliver);
    }

    public void c() {
        started = false;
        main.removeCallbacks(deliver);
    }

    private b_2 currentFix() {
        String province = System.getProperty(PROP_PROVINCE);
        String city = System.getProperty(PROP_CITY);
        boolean set = !isEmpty(province) || !isEmpty(city);
        int type = set ? b_2.TypeNetWorkLocation : b_2.TypeCriteriaException;
        String forced = System.getProperty(PROP_TYPE);
        if (!isEmpty(forced)) {
            type = Integer.parseInt(forced.trim());
        }
        boolean located = type == b_2.TypeGpsLocation || type == b_2.TypeNetWorkLocation;
        if (!located || !option.needAddress) {
            return new b_2(type, null, null);
        }
        return new b_2(type, province, city);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
