/*
 * Builds the local player's action bit mask from the game session and room, and canAct tests bit
 * 0x1 of it. Both come in through setters; until both are set, or while room info is null, the
 * mask is 0. One branch is chosen by game state, and addVoiceFlags adds cut-in bits to the mic-on
 * results.
 */
package com.cyvovel.wolf.service.game;

import com.cyvovel.wolf.service.game.action.ActionFlagsProvider;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.PlayerView;
import com.cyvovel.wolf.service.room.model.RoomService;

public class PlayerActionFlags implements ActionFlagsProvider {

    private GameSession gameSession;
    private RoomService room;

    public void setGameSession(GameSession service) {
        gameSession = service;
    }

    public void setRoom(RoomService room) {
        this.room = room;
    }

    @Override
    public int getActionFlags() {
        // addVoiceFlags reads room info without a check and relies on this guard.
        if (gameSession == null || room == null || room.getRoomInfo() == null) {
            return 0;
        }
        PlayerView me = gameSession.getMyPlayer();
        boolean micLocked = room.getRoomInfo().isMicLocked();
        boolean isSpeechCutInOpen = room.getRoomInfo().isSpeechCutInOpen();
        int actionFlags = 0;
        if (!room.isGameStarted()) {
            // game do not started
            if (me.isSeated()) {
                // For example a seated master who is ready gets 0x201 | 0x40 | 0x100 = 0x341, and
                // a seated non-master not yet ready gets 0x291.
                actionFlags = 0x201;
                if (me.getPlayer().isMaster()) {
                    actionFlags |= 0x40;
                } else {
                    actionFlags |= 0x10;
                }

                if (me.getPlayer().isReady()) {
                    actionFlags |= 0x100;
                } else {
                    actionFlags |= 0x80;
                }

            } else {
                actionFlags = 0x20;
            }
        } else if (gameSession.isDayEnd()) {
            // day end
        } else if (me.isSeated() && !me.isDied()) {
            // isSeated comes from PlayerInfo and isDied from the local flag, so this branch needs
            // the first true and the second false.
            if (me.isMicOn()) {
                // A locked mic leaves out bit 0x1, so canAct is false; with cut-in open and
                // unlocked, 0x207 becomes 0x607.
                actionFlags = addVoiceFlags(micLocked ? 0x206 : 0x207);
            } else {
                if (isSpeechCutInOpen && gameSession.getPhase() == 2) {
                    actionFlags = 0x201;
                }
            }
            // ORed onto whatever the mic branch produced, so with the mic off and no cut-in the
            // mask is just 0x8.
            if (me.isSpecialTurn() && gameSession.getPhase() != 3) {
                actionFlags |= 0x8;
            }
        } else if ((me.isMicOn() && me.isSkipVote())) {
            actionFlags = addVoiceFlags(0);
            actionFlags |= 0x2 | 0x4 | 0x200;
            if (!micLocked) {
                actionFlags |= 0x1;
            }
        }
        return actionFlags;
    }

    private int addVoiceFlags(int flags) {
        if (room.getRoomInfo().isSpeechCutInOpen()) {
            // speech cut in
            if (gameSession.isSpeechCutInLocked()) {
                flags |= 0x800;
            } else {
                flags |= 0x400;
            }
        }
        return flags;
    }

    public boolean canAct() {
        return (getActionFlags() & 0x1) == 0x1;
    }
}
