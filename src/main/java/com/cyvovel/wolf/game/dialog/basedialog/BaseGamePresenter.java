/*
 * Provides a base store for game dialogs. It captures the game session and room service once at
 * construction and finds players in that session by seat, uid or string id. The PlayerInfo
 * variants unwrap the PlayerStatus that the matching getPlayer returns.
 */
package com.cyvovel.wolf.game.dialog.basedialog;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.game.action.GameSession;
import com.cyvovel.wolf.service.game.action.PlayerStatus;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomService;

import java.lang.ref.WeakReference;

public class BaseGamePresenter extends Store {

    protected GameSession gameSession;
    protected RoomService roomService;

    public BaseGamePresenter(WeakReference<StoreView> storeViewWeakReference) {
        super(storeViewWeakReference);
        // The session reference is captured once, so lookups use the session that was current when
        // this store was built.
        gameSession = ServiceLocator.getService(GameService.class).getGameSession();
        roomService = ServiceLocator.getService(RoomService.class);
    }

    // region Player
    public PlayerStatus getPlayer(int seat) {
        return gameSession.getPlayer(seat);
    }

    /**
     * Returns null when no player matches; the uid and fakeId variants do the same.
     */
    public PlayerInfo getPlayerInfo(int seat) {
        final PlayerStatus player = getPlayer(seat);
        return player == null ? null : player.getPlayer();
    }

    /**
     * Overloads are chosen by argument type: getPlayer(5) with an int picks the seat lookup, while
     * 5L picks this uid lookup.
     */
    public PlayerStatus getPlayer(long uid) {
        return gameSession.getPlayerByUid(uid);
    }

    public PlayerInfo getPlayerInfo(long uid) {
        final PlayerStatus player = getPlayer(uid);
        return player == null ? null : player.getPlayer();
    }

    public PlayerStatus getPlayer(String fakeId) {
        return gameSession.findPlayer(fakeId);
    }

    public PlayerInfo getPlayerInfo(String fakeId) {
        final PlayerStatus player = getPlayer(fakeId);
        return player == null ? null : player.getPlayer();
    }
    // endregion
}
