/*
 * Holds app-wide observable values: a fixed "unknown" string, plus network availability and
 * network type properties that start at true and "unknown", each created with its name and a
 * DefaultValue change.
 */
package com.cyvovel.ark;

import com.cyvovel.ark.observable.ForcedObservable;
import com.cyvovel.ark.observable.ObservableValue;
import com.cyvovel.ark.observe.ObservableProperty;
import com.cyvovel.ark.observe.change.PropertyChange;

public class ArkConstants {

    public static final ObservableValue<String>         unknownValue = new ForcedObservable<>("unknown");
    public static final ObservableProperty<Boolean>     networkAvailable = new ObservableProperty<>(true, "networkAvailable", new DefaultValue<>());
    public static final ObservableProperty<String>      networkType = new ObservableProperty<>("unknown", "networkType", new DefaultValue<>());

    /**
     * Marker change type for the initial values above; its protected constructor limits creation
     * outside this package to subclasses.
     */
    public static class DefaultValue<T> extends PropertyChange<T> {
        protected DefaultValue() {}
    }
}
