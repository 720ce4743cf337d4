package com.cyvovel.wolf.service.room.model;

import com.cyvovel.wolf.service.common.GameRoomService.SendRoomInvitationCall;
import com.cyvovel.wolf.service.messages.Messages;

import java.util.List;

/**
 * Invite helper from RoomService.getRoomInvite; a code resolves back to the call that sent the
 * invitation.
 */
public interface RoomInvite {
    /**
     * 通过邀请码获取邀请对象
     *
     * @param code 邀请码
     * @return 邀请对象
     */
    SendRoomInvitationCall getInviteByCode(String code);

    /**
     * 设置邀请时间
     *
     * @param timeoutMs 超时时间
     */
    void setInviteTime(long timeoutMs);

    /**
     * 获取邀请列表
     *
     * @return 邀请列表
     */
    List<Messages.ContactInfo> getInviteList();
}
