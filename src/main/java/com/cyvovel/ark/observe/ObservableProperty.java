/*
 * Holds a value and, on each real change, fills a PropertyChange with the old and new values and
 * posts it on greenrobot's default EventBus. A property with a non-empty name is also put in a
 * static name-to-property map, where a later property with the same name replaces the earlier one.
 */
package com.cyvovel.ark.observe;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.observe.change.PropertyChange;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ObservableProperty<T> {
    private T value;
    protected String name;
    private T initialValue;
    private PropertyChange<T> change;
    /**
     * Keyed by name; the map is static, so entries live for the whole process.
     */
    private static final Map<String, ObservableProperty> registry = new HashMap<>();

    public ObservableProperty(T initialValue, String name, PropertyChange<T> change){
        this.name = name;
        this.initialValue = initialValue;

        // An empty name skips the map; a null name throws NullPointerException here.
        if (!name.equals("")){
            registry.put(name, this);
            Logger.debugFormat(this, "can listen property : %s", name);
        }
        // Storing the initial value directly posts no event.
        storeValue(this.initialValue);
        this.change = change;
    }

    public boolean setValue(T newValue){
        // Example: with the value "a", setValue("a") returns false and posts nothing;
        // setValue("b") posts old "a" and new "b" and returns true. The comparison and the store
        // are not locked together.
        if (valuesEqual(this.value, newValue)){
            return false;
        }
        T oldValue = this.value;
        storeValue(newValue);
        postChange(oldValue, newValue);
        return true;
    }

    private synchronized void storeValue(T value){
        this.value = value;
    }

    public synchronized T getValue(){
        return value;
    }

    public void postChange(T oldValue, T newValue){
        // The same PropertyChange instance is refilled and posted on every change.
        change.oldValue = (oldValue);
        change.newValue = (newValue);

        postEvent(change);
    }

    protected <N> void postEvent(N event){
        EventBus.getDefault().post(event);
    }

    protected boolean valuesEqual(T a, T b){
        // Two nulls are equal, while a null and a non-null value are not; otherwise a.equals(b)
        // decides.
        return (a == null && b == null) || (a != null && a.equals(b));
    }
}
