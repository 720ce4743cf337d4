/*
 * Declares the listener callback that ObservableValue calls with each new value.
 */
package com.cyvovel.ark.observable;

public interface Observable<T> {

    interface Listener<T> {
        void onChanged(T value);
    }

}
