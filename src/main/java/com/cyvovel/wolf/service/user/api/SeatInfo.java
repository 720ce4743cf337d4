/*
 * Read-only view of one per-mode game record, with an id, a display label and a description.
 */
package com.cyvovel.wolf.service.user.api;

public interface SeatInfo {
    int getId();
    String getLabel();
    String getDesc();
}
