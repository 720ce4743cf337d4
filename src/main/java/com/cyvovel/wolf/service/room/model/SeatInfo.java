/*
 * Describes one seat: its index, whether it is taken, and the occupant's nickname. It is built
 * through SeatInfoBuilder, whose setters return the builder so calls can be chained. build copies
 * the builder's current values, so one builder can produce several SeatInfo objects. The fields
 * are public and non-final, so they can still be changed after build.
 */
package com.cyvovel.wolf.service.room.model;

public class SeatInfo {

    public int seatIndex;

    public boolean occupied;

    public String nickname;

    private SeatInfo(SeatInfoBuilder builder) {
        seatIndex = builder.seatIndex;
        occupied = builder.occupied;
        nickname = builder.nickname;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * {@code SeatInfo} builder static inner class.
     */
    public static final class SeatInfoBuilder {
        /**
         * Builder fields that are never set go into the SeatInfo as 0, false and null.
         */
        private int seatIndex;
        private boolean occupied;
        private String nickname;

        public SeatInfoBuilder setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
            return this;
        }

        public SeatInfoBuilder setOccupied(boolean occupied) {
            this.occupied = occupied;
            return this;
        }

        public SeatInfoBuilder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public SeatInfo build() {
            return new SeatInfo(this);
        }
    }
}
