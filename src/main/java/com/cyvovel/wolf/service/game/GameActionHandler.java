/*
 * Turns in-game button presses into server requests. Every action method, unless it returns early,
 * fills a ProtoMessages request, wraps it in an anonymous GameExtService operation and calls
 * execute(); the server result then comes back through onResponse or onError. Seat-targeting
 * actions pass the tapped seat through resolveTarget before sending it, then call switchTarget on
 * success to move the local selection and round seat in the GameManager. Some outcomes are
 * reported to other code by posting GameEvent objects through ArkUtils.postEvent. setGame has to
 * run before any action that reads the game.
 */
package com.cyvovel.wolf.service.game;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.common.GameExtService;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.GameOperation;

/**
 * 游戏中各种按钮的点击操作
 */
public class GameActionHandler implements GameOperation {

    /**
     * Shared game state read and updated by resolveTarget, switchTarget, werewolfSuicide and the
     * mic callbacks; it stays null until setGame is called, so those paths would throw before
     * then.
     */
    private GameManager game;

    /**
     * Must be called before any action that touches the game, since no method here checks the
     * field for null.
     */
    public void setGame(GameManager impl) {
        game = impl;
    }

    /**
     * Sends the guard request for a seat; the local selection only moves once the server accepts
     * it.
     */
    @Override
    public void guardPlayer(final int seat) {
        ProtoMessages.Delay request = new ProtoMessages.Delay();
        // The resolved seat, or 0 if that player was already selected, goes into request.delay.
        request.delay = resolveTarget(seat);

        new GameExtService.ProtectOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Poke response, boolean timeout) {
                // switchTarget gets the original seat rather than the resolved value, so a re-tap
                // toggles that player's highlight off.
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Same resolve, send and switch flow as guardPlayer, but a failure is posted as a
     * SeerCheckFailed event carrying the server message.
     */
    @Override
    public void verifyPlayer(final int seat) {
        ProtoMessages.Offset request = new ProtoMessages.Offset();
        request.offset = resolveTarget(seat);

        // Logs the value actually sent, which is 0 when the seat was already selected.
        Logger.debugFormat("[WolfGame]", "seerCheckPlayer %d", request.offset);

        new GameExtService.SeerCheckPlayerOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Nudge response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                ArkUtils.postEvent(new GameEvent.SeerCheckFailed(exp.getMessage()));
            }
        }.execute();
    }

    /**
     * The kill target goes through resolveTarget into request.limit, and the selection moves only
     * on success.
     */
    @Override
    public void wolfKill(final int seat) {
        ProtoMessages.Limit request = new ProtoMessages.Limit();
        request.limit = resolveTarget(seat);

        new GameExtService.WolfKillPlayerOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Grant response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Carries no seat, so nothing is resolved and the selection is left alone on success.
     */
    @Override
    public void witchSave() {
        ProtoMessages.Deny request = new ProtoMessages.Deny();

        new GameExtService.WitchSavePlayerOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Confirm response, boolean timeout) {
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * The resolved seat goes into request.rate, and a successful reply moves the selection to the
     * poisoned seat.
     */
    @Override
    public void witchPoison(final int seat) {
        ProtoMessages.Rate request = new ProtoMessages.Rate();
        request.rate = resolveTarget(seat);

        new GameExtService.WitchPoisonPlayerOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Hint response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Has no target, and neither outcome changes local state.
     */
    @Override
    public void participateElection() {
        ProtoMessages.Sleep request = new ProtoMessages.Sleep();

        new GameExtService.ParticipateElectionOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Wake response, boolean timeout) {
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * On success the base operation's onResponse handles the reply; a failure is posted as
     * ElectionGiveUpFailed with the server message.
     */
    @Override
    public void giveUpElection() {
        ProtoMessages.Stop request = new ProtoMessages.Stop();

        new GameExtService.ElectionGiveUpOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Start response, boolean timeout) {
                super.onResponse(response, timeout);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                ArkUtils.postEvent(new GameEvent.ElectionGiveUpFailed(exp.getMessage()));
            }
        }.execute();
    }

    /**
     * The resolved seat goes into request.quota; tapping an already selected player sends 0 there
     * instead.
     */
    @Override
    public void captainVote(final int seat) {
        int seatTo = resolveTarget(seat);

        ProtoMessages.Quota request = new ProtoMessages.Quota();
        request.quota = seatTo;

        new GameExtService.CaptainVoteOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Pause response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Sends the caller's lagMs value unchanged, with no seat resolution and no selection change.
     */
    @Override
    public void decideSpeechOrder(int lagMs) {
        ProtoMessages.Lag request = new ProtoMessages.Lag();
        request.lagMs = lagMs;

        new GameExtService.CaptainDecideSpeechOrderOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Resume response, boolean timeout) {
                super.onResponse(response, timeout);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }


    /**
     * The resolved seat goes into request.attempt, and the selection moves to the seat on success.
     */
    @Override
    public void handOverBadge(final int seat) {
        int seatTo = resolveTarget(seat);

        ProtoMessages.Retry request = new ProtoMessages.Retry();
        request.attempt = seatTo;

        new GameExtService.CaptainHandedOverBadgeOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Ready response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }


    /**
     * The resolved seat, not a duration, is what goes into request.timeoutMs.
     */
    @Override
    public void eliminateVote(final int seat) {
        int seatTo = resolveTarget(seat);

        ProtoMessages.Timeout request = new ProtoMessages.Timeout();
        request.timeoutMs = seatTo;

        new GameExtService.EliminateVoteOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Handshake response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }


    /**
     * The resolved seat goes into request.priority, and switchTarget runs on success.
     */
    @Override
    public void hunt(final int seat) {
        int seatTo = resolveTarget(seat);

        ProtoMessages.Priority request = new ProtoMessages.Priority();
        request.priority = seatTo;

        new GameExtService.HuntOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Drain response, boolean timeout) {
                switchTarget(seat);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }


    /**
     * The reply is left to the base operation's onResponse.
     */
    @Override
    public void stopSpeech() {
        ProtoMessages.Reconnect request = new ProtoMessages.Reconnect();

        new GameExtService.StopSpeechOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Detach response, boolean timeout) {
                super.onResponse(response, timeout);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Not part of the interface overrides; a failure is posted as SpeechCutInFailed so the caller
     * can report it.
     */
    public void startSpeak() {
        ProtoMessages.Acknowledgement request = new ProtoMessages.Acknowledgement();

        new GameExtService.SpeechCutInOperation(request) {
            @Override
            public void onResponse(ProtoMessages.SyncRequest response, boolean timeout) {
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                ArkUtils.postEvent(new GameEvent.SpeechCutInFailed(exp.getMessage()));
            }
        }.execute();
    }

    /**
     * Ends the speech cut-in started by startSpeak, and neither outcome changes local state.
     */
    public void stopSpeak() {
        ProtoMessages.Goodbye request = new ProtoMessages.Goodbye();

        new GameExtService.SpeechStopCuteInOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Hello response, boolean timeout) {
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Logs both guard conditions first, so a skipped request can still be traced.
     */
    @Override
    public void werewolfSuicide() {
        Logger.infoFormat("[WolfGame]", "werewolfSuicide %b %b", game.getMaster().isWolfOrSeer(), game.isActive());

        // Only proceeds when the master player reports isWolfOrSeer() and the game is not active;
        // otherwise nothing is sent.
        if (!game.getMaster().isWolfOrSeer() || game.isActive()) return;

        ProtoMessages.Compact msg = new ProtoMessages.Compact();

        new GameExtService.WerewolfSuicideOperation(msg) {

            @Override
            public void onResponse(ProtoMessages.Rotate response, boolean timeout) {
                // On success the master is marked dead and their mic is stopped locally, without
                // waiting for a later state update.
                PlayerState player = game.getMaster();
                if (player != null) {
                    player.setDead(true);
                    player.stopMic();
                }
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();


    }


    /**
     * The paused flag changes only after the server confirms, so a failed request leaves the game
     * unpaused.
     */
    @Override
    public void muteMic() {
        ProtoMessages.Sweep request = new ProtoMessages.Sweep();

        new GameExtService.MuteMicOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Flush response, boolean timeout) {
                // Sets the paused flag before posting the event, so listeners see the new state.
                game.setPaused(true);
                ArkUtils.postEvent(new GameEvent.MuteMicSucceeded());
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }


    /**
     * Mirrors muteMic: the pause is cleared and UnMuteMicSucceeded is posted only on success.
     */
    @Override
    public void unMuteMic() {
        ProtoMessages.Reload request = new ProtoMessages.Reload();

        new GameExtService.UnmuteMicOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Restart response, boolean timeout) {
                game.setPaused(false);
                ArkUtils.postEvent(new GameEvent.UnMuteMicSucceeded());
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Both outcomes post an event, OverTimeCardUsed or OverTimeCardFailed with the server message,
     * so the UI can react either way.
     */
    @Override
    public void useOverTimeCard() {
        ProtoMessages.Keepalive request = new ProtoMessages.Keepalive();

        new GameExtService.UseOvertimeCardOperation(request) {
            @Override
            public void onResponse(ProtoMessages.Probe response, boolean timeout) {
                ArkUtils.postEvent(new GameEvent.OverTimeCardUsed());
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                ArkUtils.postEvent(new GameEvent.OverTimeCardFailed(exp.getMessage()));
            }
        }.execute();
    }

    /**
     * Sends the caller's value in delta.delta; on success the reply's ticks are posted in a
     * GameEventCounter event.
     */
    @Override
    public void grabRole(int value) {
        ProtoMessages.Delta delta = new ProtoMessages.Delta();
        delta.delta = value;

        new GameExtService.GrabRoleOperation(delta) {
            @Override
            public void onResponse(ProtoMessages.Ticks grabRoleResponse, boolean timeout) {
                super.onResponse(grabRoleResponse, timeout);
                // The base onResponse runs before the counter event is posted.
                ArkUtils.postEvent(new GameEvent.GameEventCounter(grabRoleResponse.ticks));
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                // A positive error code carries a server message and passes it on; any other code
                // gets a fixed network-failure text instead.
                if (exp.getErrorCode() > 0) {
                    ArkUtils.postEvent(new GameEvent.GrabRoleFailed(exp.getMessage()));
                } else {
                    ArkUtils.postEvent(new GameEvent.GrabRoleFailed("网络错误，抢购身份失败"));
                }
            }
        }.execute();
    }

    /**
     * Sends the text as caption.caption, and nothing local changes on success.
     */
    public void sendChat(String text) {
        ProtoMessages.Caption caption = new ProtoMessages.Caption();
        caption.caption = text;

        new GameExtService.SendChatInsideOperation(caption) {
            @Override
            public void onResponse(ProtoMessages.Heartbeat sendMessageResponse, boolean timeout) {
                super.onResponse(sendMessageResponse, timeout);
            }

            @Override
            public void onError(RequestException exp, boolean timeout) {
                if (exp.getErrorCode() > 0) {

                }
            }
        }.execute();
    }

    /**
     * Maps a tapped seat to the value a request carries: the seat itself, or 0 when that player is
     * already selected. An unknown seat is logged and returned unchanged. Example: with seat 4
     * unselected it returns 4, and with seat 4 selected it returns 0.
     */
    private int resolveTarget(int seat) {
        PlayerState player = this.game.getPlayer(seat);
        if (player == null) {
            Logger.warn("[WolfGame]", "selectTarget player == null");
        } else {
            if (player.isSelected()) {
                seat = 0;
            }
        }
        return seat;
    }

    /**
     * Applies a confirmed action's target to local state by clearing the round player's selection,
     * then selecting the new seat or toggling a re-tapped one. Afterwards it records the seat as
     * the round and flags the player list as changed.
     */
    private void switchTarget(int seat) {
        PlayerState player;
        PlayerState self = this.game.getRoundPlayer();
        // Remembers whether the round player was selected before clearing them, because a re-tap
        // on the same player is decided from that value.
        boolean isTarget = false;
        if (self != null) {
            isTarget = self.isSelected();
            self.setSelected(false);
        }

        // If the seat has no player, the old selection stays cleared and the round is not updated.
        player = this.game.getPlayer(seat);
        if (player == null) {
            Logger.warn("[WolfGame]", "selectTarget player == null");
            return;
        }

        // selecting the same player again toggles the selection
        if (self != null && player != self) {
            // A different player is highlighted. Example: round player at seat 3 is selected and
            // seat 5 is confirmed, so 3 is cleared and 5 is selected.
            player.setSelected(true);
        } else {
            // With no round player, isTarget is false and the player becomes selected; with the
            // same player, the earlier state is inverted, so selected becomes unselected.
            player.setSelected(!isTarget);
        }

        // The seat becomes the round seat even when the toggle has just deselected it.
        this.game.setRound(seat);
        // Notifies listeners after every selection and round change, so views refresh the player
        // list.
        PlayerChangeNotifier.getInstance().markPlayersChanged();
    }
}
