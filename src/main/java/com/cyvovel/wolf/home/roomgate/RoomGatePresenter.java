package com.cyvovel.wolf.home.roomgate;

import android.content.Intent;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.router.JoinRoomAction;
import com.cyvovel.wolf.router.RouterBoard;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGatePresenter extends Store {

    public RoomGatePresenter(WeakReference<StoreView> ref) {
        super(ref);
    }


    /**
     * Runs on the main thread. It fires only while registered, which is between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinRoom(RoomGateEvent.JoinRoomEvent event) {
        RouterBoard.navigate(view.get().getContext(), JoinRoomAction.buildUri(event.getRoomId(), event.getLabel()), null);
    }

    /**
     * A joinroom link with flag 1 opens home with the link's parameters as extras: home joins that
     * room, with the link's password.
     */
    @Override
    public void handleIntent(Intent intent) {
        String roomId = intent.getStringExtra(JoinRoomAction.KEY_ROOMID);
        if (roomId != null && roomId.matches("\\d+")) {
            String password = intent.getStringExtra(JoinRoomAction.KEY_PASSWARD);
            long id;
            try {
                id = Long.parseLong(roomId);
            } catch (NumberFormatException e) {
                return;
            }
            RouterBoard.navigate(view.get().getContext(),
                    JoinRoomAction.buildUri(id, password == null ? "" : password), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause. Changing one without the other
        // leaves the bus holding this presenter or missing events.
        ArkUtils.registerEvent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ArkUtils.unregisterEvent(this);
    }
}
