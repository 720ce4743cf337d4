/*
 * Implements a game record whose label is built from a stored match count rather than from stored
 * text. Its one constructor maps six values by position onto the record's fields, and fillSeats in
 * UserProfileImpl is the caller in this package.
 */
package com.cyvovel.wolf.service.user.profile;

import com.cyvovel.wolf.service.user.api.SeatInfo;

public class SeatInfoImpl implements SeatInfo {

    private int id = 1;
    private String label = "标准局";
    private int count = 0;

    private int level = 0;
    private int state = 0;
    private String desc = "";

    /**
     * Maps by position: code to id, message to label, start to count, limit to level, offset to
     * state, tag to desc. fillSeats passes a page entry's fields in that order.
     */
    public SeatInfoImpl(int code, String message, int start, int limit, int offset, String tag) {
        this.id = code;
        this.label = message;
        this.count = start;
        this.level = limit;
        this.state = offset;
        this.desc = tag;
    }

    @Override
    public int getId() {
        return id;
    }

    // The label shows the match count rather than the stored label text
    @Override
    public String getLabel() {
        // For example, count 3 gives "3场", and a count of 0 or below gives "0场".
        return count > 0 ? String.format("%d场", count) : "0场";
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
