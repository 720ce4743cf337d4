/*
 * Store that passes submitted feedback to FeedbackService. Its only subscriber takes a
 * FeedbackEvent.Submit and hands over the room ID, game ID and content unchanged.
 */
package com.cyvovel.wolf.game.dialog.feedback;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.service.feedback.api.FeedbackService;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 反馈事件处理器
 *
 */

public class FeedbackEventHandler extends Store {

    public FeedbackEventHandler(WeakReference<StoreView> viewWeakReference) {
        super(viewWeakReference);
    }


    /**
     * EventBus delivers this on the Android main thread, and the service is looked up again for
     * each event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedback(FeedbackEvent.Submit event) {
        FeedbackService feedbackService = ServiceLocator.getService(FeedbackService.class);
        feedbackService.sendFeedback(event.roomId(), event.gameId(), event.content());
    }

}
