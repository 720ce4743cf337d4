/*
 * Keeps a queue of incoming friend requests, tracks the one now on screen, and handles accept
 * clicks from the notice view. Friend-list events received while no game is running are merged
 * into a queue of up to five entries. The view pulls the newest entry with takeNext, which also
 * starts a 30-second timeout counted from that request's arrival; when it fires, the queue is
 * emptied. Each accept goes to the IM friendship service, whose callback posts a success or
 * failure event that this class also subscribes to. Every change reaches the view through
 * emitStoreChange while a flag is briefly set.
 */
package com.cyvovel.wolf.game.addFriendNotice;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.game.gameresult.GameResultEvent;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendNoticePresenter extends Store {

    /**
     * Snapshot of one request. receivedAt uses SystemClock.uptimeMillis, the same clock
     * scheduleTimeout measures against.
     */
    static class PendingRequest {
        String userId = "";
        String avatarUrl = "";
        String nickname = "";
        long receivedAt = 0L;
        PendingRequest(WireMessages.PageItem pageItem) {
            update(pageItem);
        }
        /**
         * Copies note into userId, author into avatarUrl and title into nickname. A null item
         * keeps the old fields but still restamps the time.
         */
        void update(WireMessages.PageItem item) {
            if (item != null) {
                userId = item.note;
                avatarUrl = item.author;
                nickname = item.title;
            }
            receivedAt = SystemClock.uptimeMillis();
        }
    }

    /**
     * Oldest entry at the head, newest at the tail; takeNext takes from the tail, so the latest
     * request shows first. The request on screen is held in currentRequest, not in this list.
     */
    private LinkedList<PendingRequest> pendingRequests = new LinkedList<>();
    private PendingRequest currentRequest;

    /**
     * These flags are set only for the span of one emitStoreChange call and reset right after it,
     * so the view must read them inside its change callback; read later, they are false.
     */
    private boolean resultReady = false;
    private boolean lastSuccess = false;
    private boolean refreshing = false;

    private AddFriendNoticePresenter.RefreshHandler refreshHandler = new AddFriendNoticePresenter.RefreshHandler(this);
    /**
     * Holds the presenter weakly so a queued delayed message does not keep it reachable; any
     * message empties the queue and refreshes the view.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<AddFriendNoticePresenter> presenter;
        RefreshHandler(AddFriendNoticePresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (presenter.get() != null) {
                presenter.get().clearPending();
            }
        }
    }
    AddFriendNoticePresenter(WeakReference<StoreView> storeView) {
        super(storeView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptFriend(FriendNoticeAction.AcceptFriendAction action) {
        IImProvider imService = ServiceLocator.getService(IImProvider.class);
        // The callback changes no state itself; it posts a success or failure event that
        // onAddFriendSuccess or onAddFriendFailed below then handles on the main thread.
        imService.getIFutureFriendShip().acceptFriend(action.getUserId(), new TIMValueCallBack() {
            @Override
            public void onSuccess(Object res) {
                notifyFriendAdded((TIMFriendResult) res);
            }

            @Override
            public void onError(int code, String desc) {
                ArkUtils.postEvent(new GameResultEvent.AddFriendFailedEvent());
            }

            public void notifyFriendAdded(TIMFriendResult res) {
                List<TIMFriendResult> tmp = new ArrayList<>();
                tmp.add(res);
                ArkUtils.postEvent(new GameResultEvent.AddFriendSuccessEvent(tmp));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendSuccess(GameResultEvent.AddFriendSuccessEvent event) {
        // A refresh happens only when the user on screen was accepted, so the view moves on to the
        // next request; the result flags then drive the toast.
        if (event.friendResults == null) return;
        boolean changed = false;
        for (int i = 0; i < event.friendResults.size(); i++) {
            if (removeFriendResult(event.friendResults.get(i))) {
                changed = true;
            }
        }
        if (changed) {
            refreshView();
        }
        resultReady = true;
        lastSuccess = true;
        emitStoreChange();
        resultReady = false;
        lastSuccess = false;
    }

    /**
     * Removes every queued entry with the accepted id, but returns true only when the current
     * request matches; removals from the queue alone cause no refresh.
     */
    private boolean removeFriendResult(TIMFriendResult result) {
        boolean changed = false;
        if (result != null) {
            Iterator<PendingRequest> iter = pendingRequests.iterator();
            while (iter.hasNext()) {
                if (iter.next().userId.equals(result.getIdentifer())) {
                    iter.remove();
                }
            }
            changed = currentRequest != null && currentRequest.userId.equals(result.getIdentifer());
        }

        return changed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendFailed(GameResultEvent.AddFriendFailedEvent event) {
        resultReady = true;
        lastSuccess = false;
        emitStoreChange();
        resultReady = false;
        lastSuccess = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyFriend(ImEvents.FriendListEvent event) {
        boolean changed = false;
        // 比赛时不显示
        if (!ServiceLocator.getService(RoomService.class).isGameStarted()) {
            if (event != null && event.friends != null) {
                for (int i = 0; i < event.friends.size(); ++i) {
                    if (enqueueRequest(event.friends.get(i))) {
                        changed = true;
                    }
                }
                if (changed) {
                    refreshView();
                }
            }
        }
    }

    private void refreshView() {
        refreshing = true;
        emitStoreChange();
        refreshing = false;
    }

    /**
     * Returns false for null or for the id already on screen. Otherwise it moves a queued
     * duplicate to the tail or appends a new entry, and returns true.
     */
    private boolean enqueueRequest(WireMessages.PageItem friendRequest) {
        boolean changed = false;
        if (friendRequest == null) return changed;
        // current request has higher priority in conflict keys
        if (currentRequest != null && currentRequest.userId != null
                && currentRequest.userId.equals(friendRequest.note)) {
            return changed;
        }
        // check if friend request with same key exists
        PendingRequest pendingPR = null;
        Iterator<PendingRequest> iter = pendingRequests.iterator();
        while (iter.hasNext()) {
            PendingRequest pr = iter.next();
            if (pr.userId.equals(friendRequest.note)) {
                iter.remove();
                pr.receivedAt = SystemClock.uptimeMillis();
                pendingPR = pr;
                break;
            }
        }

        // A repeated id goes to the tail with a fresh time but keeps its old name and avatar.
        if (pendingPR != null) {
            pendingRequests.add(pendingPR);
            changed = true;
        } else {
            // Example: with A,B,C,D,E queued and F arriving, A is taken off the head, overwritten
            // with F's data and appended, giving B,C,D,E,F.
            if (pendingRequests.size() == 5) {
                // remove the oldest request
                pendingPR = pendingRequests.removeFirst();
                pendingPR.update(friendRequest);
            }
            if (pendingPR == null) {
                pendingPR = new PendingRequest(friendRequest);
            }
            pendingRequests.add(pendingPR);
            changed = true;
        }

        return changed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStarted(RoomModels.CancelEvent event) {
        // Acts only when a request is on screen; with none shown, the queue is kept.
        if (currentRequest != null) {
            pendingRequests.clear();
            currentRequest = null;
            refreshView();
        }
    }

    @Nullable
    PendingRequest takeNext() {
        // Cancels the previous request's timeout so only the newly shown one is timed.
        refreshHandler.removeMessages(1);
        currentRequest = null;
        if (pendingRequests.peekLast() != null) {
            currentRequest = pendingRequests.removeLast();
            scheduleTimeout(currentRequest.receivedAt);
        }
        return currentRequest;
    }

    private void scheduleTimeout(long receivedAt) {
        // Example: a request received 12 s ago gets a delay of 30000 − 12000 = 18000 ms; one older
        // than 30 s clears the queue at once.
        long delay = 30000L - (SystemClock.uptimeMillis() - receivedAt);
        if (delay > 0) {
            this.refreshHandler.sendEmptyMessageDelayed(1, delay);
        } else {
            clearPending();
        }
    }

    /**
     * Leaves currentRequest as it is; the refresh flag makes the view pull again, and with the
     * queue empty takeNext returns null.
     */
    private void clearPending() {
        pendingRequests.clear();
        refreshView();
    }

    /**
     * Returns an empty string when nothing is shown, and that is what an accept action then
     * carries.
     */
    String getCurrentId() {
        String id = "";
        if (currentRequest != null) id = currentRequest.userId;
        return id;
    }

    boolean hasResult() {
        return resultReady;
    }

    boolean isSuccess() {
        return lastSuccess;
    }

    boolean isRefreshing() {
        return refreshing;
    }
}
