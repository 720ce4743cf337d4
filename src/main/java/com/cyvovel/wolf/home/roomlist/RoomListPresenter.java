/*
 * Fetches the room list through RoomService on create and on request, stores each fetched array
 * and signals the view. It also turns a selected room into navigation to the join link.
 */
package com.cyvovel.wolf.home.roomlist;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.router.JoinRoomAction;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.service.common.RoomMessages;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomListPresenter extends Store {

    /**
     * True only during the emitStoreChange call in onRoomList, which lets the view tell a fetched
     * list apart from other store changes.
     */
    private boolean loaded = false;

    /**
     * The latest fetched array, held until takeRooms collects it.
     */
    private RoomMessages.RoomEntry[] rooms;

    RoomListPresenter(WeakReference<StoreView> ref) {
        super(ref);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fetchRooms();
    }

    void fetchRooms() {
        ServiceLocator.getService(RoomService.class).fetchRoomList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomList(RoomModels.RoomsFetchedEvent event) {
        this.rooms = event.getRooms();
        loaded = true;
        emitStoreChange();
        loaded = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomList(RoomListEvent.RoomSelectEvent event) {
        RouterBoard.navigate(view.get().getContext(), JoinRoomAction.buildUri(event.getRoomId(), ""), null);
    }

    List<RoomMessages.RoomEntry> takeRooms() {
        List<RoomMessages.RoomEntry> res = null;
        if (rooms != null) {
            // Arrays.asList wraps the array without copying it.
            res = Arrays.asList(rooms);
            // Cleared so each fetched list is handed out once; a second call returns null.
            rooms = null;
        }
        return res;
    }

    boolean isLoaded() {
        return loaded;
    }
}
