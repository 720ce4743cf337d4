/*
 * Abstract connection front end that keeps a list of ConnectionListener observers and declares the
 * status queries and task send and cancel operations that a concrete transport supplies.
 */
package com.cyvovel.wolf.core.connect;

import java.util.ArrayList;
import java.util.List;

public abstract class ConnectionManager {
    /**
     * A plain ArrayList with no synchronization: adding the same listener twice registers it
     * twice.
     */
    protected List<ConnectionListener> listeners = new ArrayList<>();

    public interface ConnectionListener {
        void onConnected(boolean isKicked);

        void onStatus(int state);

        void onLongLinkStatus(int isEnabled);
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public abstract boolean isConnected();

    public abstract int getStatus();

    public abstract int getLastError();

    public abstract boolean isLongLinked();

    public abstract void sendTask(PriorityTask task);

    public abstract void cancelTask(PriorityTask task);
}
