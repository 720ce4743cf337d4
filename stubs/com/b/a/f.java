// Thin adapter: com.b.a.f is an obfuscated, repackaged copy of Gson (com.google.gson.Gson) that the
// project calls as a(String, Class) = fromJson and a(Object) = toJson. It hands both on to the real
// Gson 2.8.9, with field names taken from the twin @SerializedName annotation com.b.a.a.b_2.
package com.b.a;

import com.b.a.a.b_2;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

public final class f {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    b_2 name = field.getAnnotation(b_2.class);
                    return name != null ? name.a() : field.getName();
                }
            })
            .create();

    /** fromJson(String, Class). */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** toJson(Object). */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
