/*
 * Drives the conversation list. On resume and on every new message it hides the chat red dot, asks
 * the conversation service to reload and emits at once, so the view shows what the service already
 * holds. Later list and profile events emit again, and each emit lets the view pull
 * getConversations, a sorted copy of the service's items.
 */
package com.cyvovel.wolf.home.im.conversation;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.im.ImPresenter;
import com.cyvovel.wolf.service.im.contract.IConversation;
import com.cyvovel.wolf.service.im.contract.IConversationItem;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.message.badge.MessageBadgeApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feeds the conversation list from ConversationModule: it reloads the list on every resume and on
 * new messages, and re-emits when a last message or a profile arrives.
 */
public class ConversationPresenter extends ImPresenter {

    /**
     * Fetched once from IImProvider; all list data lives in it, not here.
     */
    private IConversation conversation;

    public ConversationPresenter(WeakReference<StoreView> view) {
        super(view);
        conversation = ServiceLocator.getService(IImProvider.class).getIConversation();
    }

    /** Opening the list counts as seeing the new chats, so the chat red dot goes off. */
    @Override
    public void onResume() {
        conversation.setRedDotVisible(false);
        conversation.loadConversations(1, true);
        // Emits before the reload finishes, with whatever list the service held at that moment.
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationsChanged(ImEvents.ConversationsChangedEvent event) {
        emitStoreChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfilesLoaded(ImEvents.FriendInfoLoadedEvent event) {
        emitStoreChange();
    }

    /** Reloaded, since a message from a new peer starts a conversation the list does not hold. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessages(ImEvents.MessagesEvent event) {
        conversation.setRedDotVisible(false);
        conversation.loadConversations(1, true);
        emitStoreChange();
    }

    /** A copy of the module's list, newest first. */
    public List<IConversationItem> getConversations() {
        // Copying keeps the sort from reordering the service's own list.
        List<IConversationItem> items = new ArrayList<>(conversation.getConversationItems());
        // Sorts by timestamp, newest first. With lhs at 200 and rhs at 100, Long.compare(100, 200)
        // is -1, so 200 comes first. Long.compare also avoids the overflow that subtracting longs
        // and casting to int could cause.
        Collections.sort(items, new Comparator<IConversationItem>() {
            @Override
            public int compare(IConversationItem lhs, IConversationItem rhs) {
                return Long.compare(rhs.getTimestamp(), lhs.getTimestamp());
            }
        });
        return items;
    }

    public boolean isSystemRed() {
        // The badge service is asked anew on every call.
        return ServiceLocator.getService(MessageBadgeApi.class).isSystemRed();
    }
}
