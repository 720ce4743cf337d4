/*
 * Presenter for the room-settings dialog. It reads the current room's mode, video, start state,
 * hidden-role flag and ids from the base presenter's room manager, and it gets self and player
 * count from a second room service. Setting changes arrive as event-bus events and go to the room
 * manager. The server's reply sets a one-shot update flag and a success flag, then notifies the
 * view.
 */
package com.cyvovel.wolf.game.dialog.roomsetting;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.ark.ui.StoreView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSettingPresenter extends BaseGamePresenter {

    private RoomServices roomService;
    /**
     * Field initializers run after the superclass constructor returns, so this captures whatever
     * the base presenter stored in its roomService during construction.
     */
    private final RoomService roomManager = super.roomService;
    private AppApi ruleService;
    private boolean settingUpdated = false;
    private boolean settingSucceeded = false;

    public RoomSettingPresenter(WeakReference<StoreView> widgetRef) {
        super(widgetRef);

        this.roomService = RoomServices.getRoomService();
        this.ruleService = ServiceLocator.getService(AppApi.class);
    }

    public boolean isGameStarted() {
        return roomManager.getRoomInfo().isGameStarted();
    }

    public boolean isVideoOn(){
        return roomManager.getRoomInfo().isVideoOn();
    }

    public int getRoomType() {
        return roomManager.getRoomInfo().getGameMode();
    }

    /**
     * Returns the room's owner id, which getRuleName uses as the key for its rule lookup.
     */
    public long getRuleId() {
        return roomManager.getRoomInfo().getOwnerId();
    }

    /**
     * False when the room service is missing, when there is no self info, or when the player is
     * not the room owner (only the owner changes the settings).
     */
    public boolean isSelfOwner() {
        boolean owner = false;
        if (roomService != null) {
            PlayerInfo player = roomService.getSelfInfo();
            owner = player != null && player.isMaster();
        }
        return owner;
    }

    public boolean hasPlayers() {
        return roomService != null && roomService.getPlayerCount() > 0;
    }

    public String getRuleName() {
        ItemMessages.Item rule = ruleService.getRuleByRuleId(getRuleId());
        // A missing rule gives an empty name rather than null.
        return rule == null ? "" : rule.name;
    }

    public String getRoomSizeLabel() {
        String label;
        // Maps the game mode to a size label: mode 3 gives the six-player label, 2 nine, 1 twelve,
        // and any other mode, such as 0, gives an empty string.
        switch (getRoomType()) {
            case 3:
                label = "6人局";
                break;
            case 2:
                label = "9人局";
                break;
            case 1:
                label = "12人局";
                break;
            default:
                label = "";
                break;
        }

        return label;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRoomSetting(RoomSettingEvent.RoomConfigEvent event) {
        roomManager.setting(event.getRoomConfig());
    }

    /**
     * Read-and-clear: it returns true once per reply, so repeated store changes don't replay the
     * same outcome.
     */
    public boolean consumeSettingUpdated() {
        boolean updated = settingUpdated;
        if (settingUpdated) {
            settingUpdated = false;
        }

        return updated;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRoomSettingRsp(RoomModels.QuickMatchResult rsp) {
        // A null result in the reply counts as success, and any non-null result counts as failure.
        settingSucceeded = rsp.getResult() == null;
        settingUpdated = true;
        // The success flag is written before this notification, so the view reads the new outcome
        // when it checks consumeSettingUpdated.
        emitStoreChange();
    }

    public boolean isSettingSucceeded() {
        return settingSucceeded;
    }

    public boolean isRoleInfoHidden(){
        return roomManager.isHideRoleInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHidRoleInfo(RoomSettingEvent.HideRoleEvent event) {
        roomManager.setRoleInfoHide(event.isHideRole());
    }

    public long getRoomId(){
        RoomInfo roomInfo = roomManager.getRoomInfo();
        // Unlike the getters above, this and getGameId check for a missing room and return 0.
        return roomInfo != null ? roomInfo.getRoomId() : 0;
    }

    public long getGameId() {
        RoomInfo roomInfo = roomManager.getRoomInfo();
        return roomInfo != null ? roomInfo .getGameId() : 0;
    }
}
