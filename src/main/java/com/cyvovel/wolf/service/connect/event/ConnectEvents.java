/*
 * Event payloads posted by the connection service: ConnectInit once on the first successful
 * connection, and status events for the connection and the long link.
 */
package com.cyvovel.wolf.service.connect.event;

public class ConnectEvents {
    public static class ConnectInit extends ConnectEvents {

    }

    public static class ConnectStateEvent extends ConnectEvents {
        private int status;

        public ConnectStateEvent(int status) {
            this.status = status;
        }

        /**
         * Status 1 counts as connected, the same value ConnectSvr checks against getLastError.
         */
        public boolean isConnected() {
            return status == 1;
        }
    }

    /**
     * Posted on each change of the connection status.
     */
    public static class ConnectChange extends ConnectStateEvent {

        public ConnectChange(int status) {
            super(status);
        }
    }

    /**
     * Uses the same status values as ConnectStateEvent.
     */
    public static class LongLinkChanged extends ConnectStateEvent {

        public LongLinkChanged(int status) {
            super(status);
        }
    }


}
