/*
 * Many-to-many registry from dispatchers to tags, plus one optional extra value per tag. register
 * adds a dispatcher, matched by equals, or extends its tag set, and dispatchersFor returns every
 * dispatcher whose set holds the tag, in registration order. Nothing here is synchronized.
 */
package com.cyvovel.wolf.core.connect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatcherMap<Dispatcher, T, Extra> {

    private List<DispatcherEntry> entries;
    private Map<T, Extra> extras;

    public DispatcherMap() {
        entries = new ArrayList<>();
        extras = new HashMap<>();
    }

    private class DispatcherEntry {
        final Dispatcher dispatcher;
        Set<T> tags;

        DispatcherEntry(Dispatcher dispatcher, T tag) {
            this.dispatcher = dispatcher;
            tags = new HashSet<>();
            tags.add(tag);
        }
    }

    public void register(Dispatcher dispatcher, T tag, Extra extra) {

        // The first registration of a tag stores its extra even when null; afterwards a non-null
        // extra replaces a non-null one, a null extra never overwrites, and a stored null is never
        // replaced. Example: register(a, t, null) then register(b, t, x) leaves getExtra(t) null.
        if (!extras.keySet().contains(tag)) {
            extras.put(tag, extra);
        }

        if (extras.get(tag) != null && extra != null) {
            extras.put(tag, extra);
        }

        // One entry per dispatcher: a known dispatcher only gains the tag, and the set ignores
        // duplicate tags.
        for (DispatcherEntry entry : entries) {
            if (entry.dispatcher.equals(dispatcher)) {
                if (!entry.tags.contains(tag)) {
                    entry.tags.add(tag);
                }
                return;
            }
        }

        DispatcherEntry entry = new DispatcherEntry(dispatcher, tag);
        entries.add(entry);
    }

    public List<Dispatcher> dispatchersFor(T tag) {

        // A new list on each call, empty when no dispatcher has the tag.
        List<Dispatcher> dispatchers = new ArrayList<>();
        for (DispatcherEntry entry : entries) {
            if (entry.tags.contains(tag)) {
                dispatchers.add(entry.dispatcher);
            }
        }

        return dispatchers;
    }

    public Extra getExtra(T tag) {
        return extras.get(tag);
    }
}
