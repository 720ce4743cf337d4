/*
 * Variant of ObservableValue whose setValue stores and notifies on every call, even when the new
 * value is equal.
 */
package com.cyvovel.ark.observable;

public class ForcedObservable<T> extends ObservableValue<T> {
    public ForcedObservable(T value) {
        super(value);
    }

    @Override
    public synchronized void setValue(T value) {
        this.value = value;
        notifyListeners(value);
    }
}
