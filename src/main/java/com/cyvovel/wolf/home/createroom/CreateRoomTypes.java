/*
 * Defines the two bus events that the create-room presenter consumes: a mode choice, and a full
 * create request that carries the mode, video flag, password and rule id.
 */
package com.cyvovel.wolf.home.createroom;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.home.roomgate.RoomGateEvent;

public class CreateRoomTypes extends Action {
  static class ModeSelection extends RoomGateEvent {

    /**
     * The default of 2 matches the presenter's default mode, but the constructor always overwrites
     * it.
     */
    private int mode = 2;

    public ModeSelection(int mode) {
      this.mode = mode;
    }

    int getMode() {
      return mode;
    }
  }

  /**
   * An immutable carrier whose getters the presenter's RoomConfig calls lazily.
   */
  static class CreateRoomRequest extends RoomGateEvent {
    private int mode;
    private boolean videoOn;
    private String password;
    private long ruleId;

    public CreateRoomRequest(int mode, boolean videoOn, String password, long ruleId) {
      this.mode = mode;
      this.videoOn = videoOn;
      this.password = password;
      this.ruleId = ruleId;
    }

    int getMode() {
      return mode;
    }

    boolean isVideoOn() {
      return videoOn;
    }

    String getPassword() {
      return password;
    }

    long getRuleId() {
      return ruleId;
    }
  }
}
