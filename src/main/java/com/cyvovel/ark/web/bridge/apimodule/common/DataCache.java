/*
 * Keeps one map of string pairs per module instance. Native code fills it through putCache and the
 * page through SetDataCache; GetDataCache and DataCache read it back. Every map access goes
 * through synchronized(cache), so native puts and page calls may run on different threads. Results
 * go into the current ResultData, with status fail and err_msg filled for a bad set or a missing
 * key.
 */
package com.cyvovel.ark.web.bridge.apimodule.common;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.web.bridge.StatusData;
import com.cyvovel.ark.web.bridge.apimodule.BaseApiModule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Strings kept for the page (the native side puts some in before the page loads). One instance
 * answers to three names:
 * SetDataCache - params is a JSON object of pairs, each stored (non-string values as their JSON
 * text);
 * GetDataCache - params is a key, data is its value, status "fail" for a key never set;
 * DataCache - data is every pair.
 */
public class DataCache extends BaseApiModule {
    private final Map<String, String> cache = new HashMap<String, String>();

    @Override
    public void invoke(String params, String module) {
        if ("SetDataCache".equals(module)) {
            try {
                // Throws for text that is not JSON or is not an object, such as "[1,2]"; the catch
                // below then reports fail.
                JsonObject values = new JsonParser().parse(params).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                    JsonElement value = entry.getValue();
                    // Example: {"a":"x","b":5,"c":{"d":1},"e":null} stores a→x, b→5, c→{"d":1},
                    // and e as a key with a null value.
                    putCache(entry.getKey(), value.isJsonNull() ? null
                            : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            } catch (Exception e) {
                Logger.error(this, "SetDataCache params is not a json object: " + params);
                getResultData().params.status = StatusData.STATUS_FAIL;
                getResultData().params.err_msg = "params is not a json object";
            }
        } else if ("GetDataCache".equals(module)) {
            synchronized (cache) {
                // Uses containsKey, not a null check, so a key set to null returns null data with
                // status ok instead of fail.
                if (cache.containsKey(params)) {
                    getResultData().params.data = cache.get(params);
                } else {
                    getResultData().params.status = StatusData.STATUS_FAIL;
                    getResultData().params.err_msg = "no cache for " + params;
                }
            }
        } else {
            synchronized (cache) {
                // A copy, so the reply is built from a snapshot that later puts do not change.
                getResultData().params.data = new HashMap<String, String>(cache);
            }
        }
    }

    public void putCache(String key, String value) {
        synchronized (cache) {
            cache.put(key, value);
        }
    }
}
