// Thin adapter: hands on to com.google.protobuf.nano.MapFactories (protobuf-javanano 3.1.0).
package com.b.b.a;

import com.google.protobuf.nano.MapFactories;

import java.util.Map;

public final class e {

    private e() {
    }

    /** MapFactories.getMapFactory(). */
    public static b_2 a() {
        return new b_2(MapFactories.getMapFactory());
    }

    /** MapFactories.MapFactory: wraps the real factory, used by c's map helpers. */
    public static final class b_2 {
        private final MapFactories.MapFactory real;

        b_2(MapFactories.MapFactory real) {
            this.real = real;
        }

        /** MapFactory.forMap(Map). */
        <K, V> Map<K, V> a(Map<K, V> oldMap) {
            return real.forMap(oldMap);
        }
    }
}
