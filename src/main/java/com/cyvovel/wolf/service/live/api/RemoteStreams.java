/*
 * Holds a list of per-stream entries, each with a user id, an integer type and an active flag. The
 * list is stored and returned by reference, so every holder of it sees the same entries and each
 * other's changes.
 */
package com.cyvovel.wolf.service.live.api;

import java.util.List;

public class RemoteStreams {

    /**
     * A new entry is inactive until setActive(true) is called.
     */
    public static class StreamInfo {
        private boolean active = false;
        private long uid;
        private int type;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private List<StreamInfo> streams;
    private int count;

    public List<StreamInfo> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamInfo> streams) {
        this.streams = streams;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
