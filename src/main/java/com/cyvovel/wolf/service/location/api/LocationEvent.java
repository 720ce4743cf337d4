/*
 * Groups the event types for location: whether location is open, a result carrying a
 * LocationResult, and a failure event with no data.
 */
package com.cyvovel.wolf.service.location.api;

public class LocationEvent {

    public static class LocationOpenEvent{

        private boolean open;
        public LocationOpenEvent(boolean open){
            this.open=open;
        }
        public boolean isOpen(){
            return open;
        }


    }

    public static class LocationResultEvent {
        public final LocationResult result;

        public LocationResultEvent(LocationResult result) {
            this.result = result;
        }
    }

    public static class LocationFailEvent {



    }
}
