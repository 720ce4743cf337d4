package com.cyvovel.ark.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json utility
 */
public class JsonUtil {
    private static Gson gson;

    static {
        gson = new GsonBuilder().create();
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    /**
     * convert a json to array
     */
    public static <T> T[] fromJsonArray(String json, Class<T> clz) {
        // the array class keeps the element type, which a generic TypeToken loses
        Type type = clz != null ? Array.newInstance(clz, 0).getClass() : new TypeToken<T[]>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * convert a json to map
     */
    public static <K, V> Map<K, V> fromJsonMap(String json, Class<K> clzKey, Class<V> clzValue) {
        // concrete key and value classes keep their types, which a generic TypeToken loses
        Type type = clzKey != null && clzValue != null
                ? TypeToken.getParameterized(Map.class, clzKey, clzValue).getType()
                : new TypeToken<Map<K, V>>() {
                }.getType();
        return gson.fromJson(json, type);
    }

    public static String toJson(Object src) {
        // Serialization errors give "{}" instead of throwing. A null source reaches Gson and gives
        // "null".
        String result = "{}";
        try {
            result = gson.toJson(src);
        } catch (Exception e) {
            //do nothing
        }
        return result;
    }


    public static <T> List<T> fromJsonList(String json, Class<T> clz) {
        // The whole input must be a JSON array, or getAsJsonArray throws. Each element is
        // converted with the concrete class, so elements keep their real type.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        List<T> lst = new ArrayList<>();
        for (final JsonElement elem : array) {
            lst.add(gson.fromJson(elem, clz));
        }
        return lst;
    }

}
