/*
 * Handles system messages. On start the service registers for push id 2. When a push with that id
 * arrives, it turns on the system red dot and posts a MessageTypeHolder event. reqMessageCount
 * asks the server for the count, sets or clears the system red dot from that count, and posts a
 * MessageCount event. reqSystemMessageList fetches one page and posts it as a MessageRecord. All
 * red-dot state lives in the RedDotHelper singleton, so these methods and other users of that
 * helper read and write the same flags.
 */
package com.cyvovel.wolf.service.message;

import com.b.b.a.f;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.common.PushExtService;
import com.cyvovel.wolf.service.messages.UserMessages;
import com.cyvovel.wolf.service.im.RedDotHelper;
import com.cyvovel.wolf.service.message.badge.MessageBadgeApi;
import com.cyvovel.wolf.service.message.badge.MessageTypes;

public class MessageSvc extends BaseService implements PushListener, MessageBadgeApi {

    @Override
    public void onStart(Service... dependencies) {
        super.onStart(dependencies);
        ArkLog.debug(this, "MessageSvc onStart ========== ");
        // Id 2 here must match the case handled in onPush, or pushes reach onPush without being
        // acted on.
        PushDispatcher.getInstance().registerWatcher(this,
                2, UserMessages.EmptyRequest.class);

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void reqMessageCount() {
        UserMessages.EmptyResponse emptyRequestData = new UserMessages.EmptyResponse();
        new PushExtService.CheckSystemMessageOperation(emptyRequestData) {
            @Override
            public void deliverResponse(Object result, boolean immediate) {
                // The result arrives untyped and is cast to Count, so any other type would throw
                // ClassCastException.
                onResponse((UserMessages.Count) result, immediate);
            }

            @Override
            public void onResponse(UserMessages.Count response, boolean immediate) {
                if (response != null) {
                    // A count above zero turns the red dot on, and zero clears it. For example, a
                    // count of 3 sets it red and posts a MessageCount of 3.
                    MessageSvc.this.setSystemRed(response.count > 0);
                    MessageSvc.this.postEvent(new MessageTypes.MessageCount(response.count));
                }
            }

            @Override
            public void onError(RequestException error, boolean immediate) {
                super.onError(error, immediate);
            }

        }.execute();
    }

    @Override
    public void reqSystemMessageList(final int page, int size) {
        UserMessages.Paging paging = new UserMessages.Paging();
        paging.page = page;
        paging.size = size;

        new PushExtService.NewSystemMessageOperation(paging) {

            @Override
            public void deliverResponse(Object result, boolean immediate) {
                onResponse((UserMessages.ItemList) result, immediate);
            }

            @Override
            public void onResponse(UserMessages.ItemList result, boolean immediate) {
                ArkLog.debug(this, "reqSystemMessageList onResponse = " + result);
                // A null list posts nothing, so listeners get no event for that page.
                if (result != null){
                    MessageSvc.this.postEvent(new MessageTypes.MessageRecord(page, result));
                }
            }

            @Override
            public void onError(RequestException error, boolean immediate) {
                super.onError(error, immediate);
                ArkLog.error(this, "reqSystemMessageList error = " + error);
            }
        }.execute();

    }

    @Override
    public void onPush(int msgId, f body) {
        ArkLog.debug(this, "onPush ========== msg = %d ", msgId);
        switch (msgId) {
            case 2: {
                // The red dot is set straight away from the push, without fetching a count.
                RedDotHelper.getInstance().setSystemRed(true);
               postEvent(new MessageTypes.MessageTypeHolder());
            }
            break;
            // Every push id other than 2 is ignored.
            default:
                break;
        }
    }

    @Override
    public boolean isSystemRed() {
        return RedDotHelper.getInstance().isSystemRed();
    }

    @Override
    public void setSystemRed(boolean isSystemRed) {
        RedDotHelper.getInstance().setSystemRed(isSystemRed);
    }

    @Override
    public boolean isRed() {
        // Unlike isSystemRed, this is true when any red dot held by RedDotHelper is set.
        return RedDotHelper.getInstance().hasAnyRed();
    }

}
