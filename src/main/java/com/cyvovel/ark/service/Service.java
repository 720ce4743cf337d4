/*
 * Lifecycle contract ServiceStarter relies on: a key, a started flag, a retain/release count,
 * arguments, and onStart receiving already started dependencies.
 */
package com.cyvovel.ark.service;

import android.os.Bundle;

public interface Service {
    Class<?> getKey();

    void setKey(Class<?> key);

    void onStart(Service... depends);

    boolean isStarted();

    void setStarted(boolean started);

    void retain();

    void release();

    void setArguments(Bundle arguments);
}
