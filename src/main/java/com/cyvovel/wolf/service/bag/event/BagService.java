/*
 * Read-only contract for getting the overtime card count from the bag service.
 */
package com.cyvovel.wolf.service.bag.event;

public interface BagService {

    long getOverTimeCardCount();
}
