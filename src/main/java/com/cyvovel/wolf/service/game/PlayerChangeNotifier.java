/*
 * Process-wide singleton that batches player-change marks into at most one
 * GameEvent.PlayersChanged per 500 ms tick. markPlayersChanged and the emit loop both run on the
 * handler's thread, so the flag is only read and written there.
 */
package com.cyvovel.wolf.service.game;

import android.os.Handler;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.service.game.action.GameEvent;

public class PlayerChangeNotifier {

    private Handler handler;
    private boolean playersChanged;

    // checks every 500 ms whether the players changed and emits one event for all changes
    private Runnable emitRunnable = new Runnable() {
        @Override
        public void run() {
            if (playersChanged) {
                ArkLog.debug("[MeWeGame]", "emitPlayersChange");
                ArkUtils.postEvent(new GameEvent.PlayersChanged());
                playersChanged = false;
            }
            // Reposts itself, so the loop keeps running until stop removes it.
            handler.postDelayed(emitRunnable, 500);
        }
    };

    private Runnable markChangedRunnable = new Runnable() {
        @Override
        public void run() {
            playersChanged = true;
        }
    };

    private PlayerChangeNotifier() {

    }

    public static PlayerChangeNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private final static PlayerChangeNotifier INSTANCE = new PlayerChangeNotifier();
    }

    /**
     * Must be set before start or markPlayersChanged, both of which post to it.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        handler.postDelayed(emitRunnable, 500);
    }

    public void stop() {
        // Only the emit loop is removed; a queued mark still sets the flag, which the next start
        // then reports.
        handler.removeCallbacks(emitRunnable);
    }

    public void markPlayersChanged() {
        handler.post(markChangedRunnable);
    }
}
