/*
 * A holder that is never instantiated; its nested interface gives ConnectionManager's listener a
 * name of its own and adds no methods.
 */
package com.cyvovel.wolf.core.connect;

/**
 * Names the listener of the connection state that services implement and register with
 * ConnectionService.addListener.
 */
public final class ConnectionNotifier {

    private ConnectionNotifier() {
    }

    /**
     * onConnected(true) on a successful connection, onStatus and onLongLinkStatus with 1 for
     * connected and 0 for not connected.
     */
    public interface ConnectionListener extends ConnectionManager.ConnectionListener {
    }
}
