/*
 * Task that serves Keyed lookups from a HashMap owned by this instance, and store puts values
 * under the key's string. Each instance has its own cache, so data stored in one is not seen by
 * another.
 */
package com.cyvovel.ark.request.task;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.net.model.Keyed;
import com.cyvovel.ark.net.model.ObjectResponse;
import com.cyvovel.ark.net.model.Tagged;

import java.util.HashMap;
import java.util.Map;

public class MemoryCacheTask extends Task {
    private Map<String, Object> cache = new HashMap<>();

    @Override
    public void execute(final Tagged param, ResultCallback callback) {
        deliver((Keyed) param, callback);
    }

    @Override
    public boolean cancel(final Tagged param) {
        return isCacheable((Keyed) param);
    }

    public ObjectResponse load(Keyed keyed) {
        // A missing key gives an ObjectResponse holding null rather than an error.
        return new ObjectResponse(cache.get(keyed.getKey()));
    }

    public void deliver(final Keyed keyed, ResultCallback<ObjectResponse> callback) {
        try {
            callback.onSuccess(load(keyed));
        } catch (RequestException e) {
            callback.onError(e);
        }
    }

    public void store(final Keyed keyed, ObjectResponse response) {
        // A later store for the same key replaces the earlier value.
        cache.put(keyed.getKey(), response.value);
    }

    public boolean isCacheable(final Keyed keyed) {
        return false;
    }
}
