/*
 * Groups the event payloads posted by the bag service; each one carries an overtime card count.
 */
package com.cyvovel.wolf.service.bag.event;

public class BagEvents {

    public static class OverTimeCardCountEvent {
        private long count;

        public OverTimeCardCountEvent(long count) {
            this.count = count;
        }
    }
}
