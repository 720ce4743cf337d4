/*
 * Loads system messages page by page: a LoadPageEvent becomes a request for 11 items, and the
 * MessageRecord response updates page, hasMore and messageList before notifying the view. The
 * constructor calls setSystemRed with false when the presenter is made.
 */
package com.cyvovel.wolf.home.im.systemmsg;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.message.badge.MessageBadgeApi;
import com.cyvovel.wolf.service.message.badge.MessageTypes;
import com.cyvovel.wolf.service.messages.UserMessages;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgPresenter extends Store {

    int page = 1;
    boolean hasMore = false;
    boolean loading = false;

    UserMessages.KeyValue[] messageList;

    public SystemMsgPresenter(WeakReference<StoreView> viewRef) {
        super(viewRef);
        updateSystemRed(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageListAction(SystemMsgEvent.LoadPageEvent event) {
        ServiceLocator.getService(MessageBadgeApi.class).reqSystemMessageList(event.page, 11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageListRsp(MessageTypes.MessageRecord rsp) {
        page = rsp.id;
        // Example: page 2 with a revision of 20 gives 22 >= 20, so hasMore is true.
        hasMore = page * 11 >= rsp.detail.revision;
        messageList = rsp.detail.items;
        // loading is true only for the emitStoreChange call, and the activity checks it before
        // redrawing.
        loading = true;
        emitStoreChange();
        loading = false;
    }

    void updateSystemRed(boolean isClear) {
        ServiceLocator.getService(MessageBadgeApi.class).setSystemRed(isClear);
    }
}
