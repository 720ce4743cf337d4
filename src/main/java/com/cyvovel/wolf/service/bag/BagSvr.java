/*
 * Keeps a cached overtime card count, updated from two sources: server pushes of type 247, which
 * onStart registers for, and a request sent by requestOverTimeCard. Every update posts an
 * OverTimeCardCountEvent carrying the new count. getOverTimeCardCount returns the stored value at
 * once. Until a request has succeeded, each read also starts a new request, so the fresh count
 * reaches callers through the event rather than the return value. A push changes the count but
 * does not mark it initialized, so reads after a push alone still issue requests.
 */
package com.cyvovel.wolf.service.bag;

import com.b.b.a.f;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.bag.event.BagEvents;
import com.cyvovel.wolf.service.bag.event.BagService;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.timestamp.TimestampMessages;

import java.util.concurrent.atomic.AtomicLong;

public class BagSvr extends BaseService implements PushListener, BagService {

    private boolean mInitOverTimeCard = false;
    /**
     * Starts at 0, which is what reads return before any push or response has set a value.
     */
    private AtomicLong mOverTimeCardCount = new AtomicLong(0);

    @Override
    public void onStart(Service... required) {
        super.onStart(required);
        PushDispatcher.getInstance().registerWatcher(this, 247, ProtoMessages.IntValue.class);
    }

    private void onOverTimeCardUpdate(ProtoMessages.IntValue count) {
        // Stores the pushed value, then posts whatever is stored at the moment of reading it back.
        mOverTimeCardCount.set(count.value);
        ArkUtils.postEvent(new BagEvents.OverTimeCardCountEvent(mOverTimeCardCount.get()));
    }

    @Override
    public void onPush(int pushType, f data) {
        switch (pushType) {
            case 247:
                onOverTimeCardUpdate((ProtoMessages.IntValue) data);
                break;
        }
    }

    @Override
    public long getOverTimeCardCount() {
        if (mInitOverTimeCard) {
            return mOverTimeCardCount.get();
        }
        // The value returned here is whatever was stored when the request started; the requested
        // count arrives later through onResponse and its event.
        requestOverTimeCard();
        return mOverTimeCardCount.get();
    }

    public void requestOverTimeCard() {
        TimestampMessages.EmptyMessage msg = new TimestampMessages.EmptyMessage();
        new com.cyvovel.wolf.service.common.BagService.OverTimeCardService(msg) {

            @Override
            public void onResponse(TimestampMessages.TimestampMessage message, boolean isFromCache) {
                super.onResponse(message, isFromCache);
                // Only a successful response sets the flag, so reads stop issuing requests from
                // then on.
                mInitOverTimeCard = true;
                // The count is carried in the response's timestamp field.
                mOverTimeCardCount.set(message.timestamp);
                ArkUtils.postEvent(new BagEvents.OverTimeCardCountEvent(message.timestamp));
            }

            @Override
            public void onError(RequestException exception, boolean isFromCache) {
                // Posts 0 but leaves the stored count and the init flag unchanged, so the next
                // read retries the request.
                ArkUtils.postEvent(new BagEvents.OverTimeCardCountEvent(0L));
            }
        }.execute();
    }
}
