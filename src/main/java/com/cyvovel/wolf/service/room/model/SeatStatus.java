/*
 * Lists the three states a seat can be in: locked, empty or used.
 */
package com.cyvovel.wolf.service.room.model;

public enum SeatStatus {
    STATUS_LOCK,
    STATUS_EMPTY,
    STATUS_USED
}
