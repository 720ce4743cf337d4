/*
 * Holds the client's view of one room session: id, title, owner record, status, seat and role
 * states, the hide-role and message-cache flags, and the last request error. seatState and
 * roleState each have three values: 0 until their setter is first called, then 1 for true and 2
 * for false.
 */
package com.cyvovel.wolf.service.room.model;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.messages.Messages;

public class RoomSession {
    private long roomId;
    private String title;
    private Messages.Record ownerInfo;
    private int roomStatus;
    //座位
    private int seatState = 0;
    //房间中角色类型
    private int roleState = 0;
    private boolean hideRoleInfo = false;
    private boolean needCachedMsg = false;

    /**
     * Despite its name, this field holds a RequestException and is read and written only through
     * getError and setError.
     */
    private RequestException roomConfig;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        // A null title becomes the empty string, so callers of this getter never get null.
        return title == null ? "" : title;
    }

    public void setTitle(String roomTitle) {
        this.title = roomTitle;
    }

    public boolean isSeated() {
        // Both fields start at 0 and their setters write only 1 or 2. So this is true once
        // setSeatState and setRoleState have each been called, whatever was passed:
        // setSeatState(false) and setRoleState(false) give 2 and 2, and isSeated is true.
        return seatState != 0 && roleState != 0;
    }

    /**
     * True only after setSeatState(true); a state that was never set (0) and false (2) both give
     * false.
     */
    public boolean isHost() {
        return seatState == 1;
    }

    public void setSeatState(boolean isSeat) {
        this.seatState = isSeat ? 1 : 2;
    }

    public boolean isRoleState() {
        return roleState == 1;
    }

    public void setRoleState(boolean play) {
        this.roleState = play ? 1 : 2;
    }

    public boolean isHideRoleInfo() {
        return hideRoleInfo;
    }

    public void setHideRoleInfo(boolean hideRoleInfo) {
        this.hideRoleInfo = hideRoleInfo;
    }

    public Messages.Record getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(Messages.Record ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public boolean isNeedCachedMsg() {
        return needCachedMsg;
    }

    public void setNeedCachedMsg(boolean needCachedMsg) {
        this.needCachedMsg = needCachedMsg;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public RequestException getError() {
        return roomConfig;
    }

    public void setError(RequestException roomConfig) {
        this.roomConfig = roomConfig;
    }
}
