/*
 * Store behind the viewer dialog. It reads and requests the room's audience list through
 * RoomService, and turns each JoinEvent into a store change that the view can tell apart from
 * other changes through isLoading.
 */
package com.cyvovel.wolf.game.dialog.viewer;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomModels.JoinEvent;
import com.cyvovel.wolf.service.room.model.RoomService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewerPresenter extends Store {

    // True only while a viewer list update is being emitted to the view
    private boolean loading = false;

    public ViewerPresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewerList(JoinEvent event) {
        // The flag brackets emitStoreChange, so a listener sees true only if it is called before
        // emitStoreChange returns. EventBus delivers this event on the main thread.
        loading = true;
        emitStoreChange();
        loading = false;
    }


    public boolean isLoading() {
        return loading;
    }

    public List<PlayerInfo> getAudienceList() {
        return ServiceLocator.getService(RoomService.class).getAudienceInfoList();
    }

    /**
     * Only asks the service to update; the list itself is read later through getAudienceList.
     */
    public void requestAudienceList() {
        ServiceLocator.getService(RoomService.class).updateAudienceList();
    }


}
