/*
 * Holds a value and tells registered listeners when setValue changes it. Listeners sit in a set
 * guarded by its own lock. Each notification copies them to an array and posts one Runnable
 * through ArkUtils.postToMainThread, which calls each listener with the new value.
 */
package com.cyvovel.ark.observable;

import com.cyvovel.ark.ArkUtils;

import java.util.HashSet;
import java.util.Set;

public class ObservableValue<T> implements Observable<T> {
    private final Set<Listener<T>> listeners = new HashSet<>();
    private T initialValue;
    protected T value;

    public ObservableValue(T value) {
        this.initialValue = value;
        this.value = value;
    }

    public synchronized void setValue(final T value) {
        // A null current value always notifies, even when the new value is also null; otherwise an
        // equal value is ignored.
        if (this.value == null || this.value.equals(value) == false) {
            this.value = value;
            notifyListeners(value);
        }
    }

    public void addListener(Listener<T> listener) {
        synchronized (listeners) {
            // Because this is a set, adding the same listener twice keeps only one copy.
            listeners.add(listener);
        }
    }

    public void removeListener(Listener<T> listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    protected void notifyListeners(final T value) {
        // The copy is taken now, so listeners added or removed before the posted Runnable runs do
        // not change who hears this value.
        final Listener[] listeners = getListeners();
        ArkUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                dispatch(listeners, value);
            }
        });
    }

    protected Listener<T>[] getListeners() {
        synchronized (listeners) {
            Listener[] array = new Listener[listeners.size()];
            listeners.toArray(array);
            return array;
        }
    }

    protected void dispatch(Listener<T>[] array, T value) {
        for (Listener<T> listener : array) {
            listener.onChanged(value);
        }
    }
}
