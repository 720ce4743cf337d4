package com.cyvovel.wolf.service.connect.event;

public class ConnectEvents {
    /**
     * Posted only once, on the first successful connection.
     */
    public static class ConnectedEvent extends ConnectEvents {

    }

    public static class StatusEvent extends ConnectEvents {
        private int status;

        public StatusEvent(int status) {
            this.status = status;
        }

        /**
         * Status 1 is the connected value.
         */
        public boolean isConnected() {
            return status == 1;
        }
    }

    /**
     * Uses the same status values as StatusEvent.
     */
    public static class LongLinkStatusEvent extends StatusEvent {

        public LongLinkStatusEvent(int status) {
            super(status);
        }
    }


}
