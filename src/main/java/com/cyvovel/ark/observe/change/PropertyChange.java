/*
 * A mutable pair of old and new values; ObservableProperty refills one instance and posts it as an
 * event on each change.
 */
package com.cyvovel.ark.observe.change;

public class PropertyChange<T> {
    public T oldValue;
    public T newValue;
}
