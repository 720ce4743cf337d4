/*
 * Defines the two actions RoomSettingDialogFragment dispatches: RoomConfigEvent carries the
 * submitted settings packed into a SeatInfo, and HideRoleEvent carries the hide-role switch's new
 * state.
 */
package com.cyvovel.wolf.game.dialog.roomsetting;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.service.room.model.SeatInfo;

public class RoomSettingEvent extends Action {

    public static class RoomConfigEvent extends RoomSettingEvent {
        private SeatInfo roomConfig;

        public RoomConfigEvent(SeatInfo roomConfig) {
            this.roomConfig = roomConfig;
        }

        public SeatInfo getRoomConfig() {
            return roomConfig;
        }
    }

    public static class HideRoleEvent extends RoomSettingEvent {
        private boolean hideRole;

        public HideRoleEvent(boolean hideRole) {
            this.hideRole = hideRole;
        }

        public boolean isHideRole() {
            return hideRole;
        }
    }
}
