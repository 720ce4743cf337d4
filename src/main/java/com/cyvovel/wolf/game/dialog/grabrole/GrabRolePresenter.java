/*
 * Turns the player's grab requests into game service calls and records the answers for
 * GrabRoleDialogFragment. Requests arrive as GrabRoleRequest events and go straight to
 * GameService. Results arrive on the main thread as RankItem, GameEventCounter or FailureEvent,
 * each setting a flag and its detail and then calling emitChange. The view reads the flags through
 * is* methods that clear them on read, so each event is reported once, while the detail values
 * stay until overwritten.
 */
package com.cyvovel.wolf.game.dialog.grabrole;

import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.game.dialog.basedialog.BaseGamePresenter;
import com.cyvovel.wolf.service.game.action.items.RankItem;
import com.cyvovel.wolf.service.game.action.GameEvent;
import com.cyvovel.wolf.service.game.action.GameService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrabRolePresenter extends BaseGamePresenter {

    private int otherGrabRole;
    private boolean otherGrabbed = false;
    private boolean grabSucceeded = false;
    /**
     * The detail fields are never reset by the is* methods; they keep the last event's value.
     */
    private int successRole = 0;
    private boolean grabFailed = false;
    private String failureMessage = "";

    public GrabRolePresenter(WeakReference<StoreView> storeViewRef) {
        super(storeViewRef);
    }

    @Subscribe
    public void onGrabRole(GrabRoleEvent.GrabRoleRequest event) {
        // No threadMode is given, so this runs on the posting thread; the position is the role id
        // set by the dialog.
        ServiceLocator.getService(GameService.class).operate().grabRole(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSomeOneGrab(RankItem event) {
        // The rank is used as the id of the role another player took; the dialog compares it with
        // its first card's id.
        otherGrabRole = event.getRank();
        otherGrabbed = true;
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrabRoleSuccess(GameEvent.GameEventCounter event) {
        grabSucceeded = true;
        // The counter's value is the role that was won, which the dialog looks up in RoleNames.
        successRole = event.getValue();
        emitChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrabRoleFailure(GameEvent.FailureEvent event) {
        grabFailed = true;
        failureMessage = event.getMessage();
        emitChange();
    }

    public boolean isOtherGrabbed() {
        // Read-and-clear: returns true once per RankItem, then false until the next one arrives.
        boolean otherGrabbed = this.otherGrabbed;
        if (this.otherGrabbed) {
            this.otherGrabbed = false;
        }
        return otherGrabbed;
    }

    public int getOtherGrabRole() {
        return otherGrabRole;
    }

    public boolean isGrabSucceeded() {
        // Read-and-clear, like isOtherGrabbed.
        boolean grabSucceeded = this.grabSucceeded;
        if (this.grabSucceeded) {
            this.grabSucceeded = false;
        }
        return grabSucceeded;
    }

    public int getSuccessRole() {
        return successRole;
    }

    public boolean isGrabFailed() {
        // Read-and-clear, like isOtherGrabbed.
        boolean grabFailed = this.grabFailed;
        if (this.grabFailed) {
            this.grabFailed = false;
        }
        return grabFailed;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
