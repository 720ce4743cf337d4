/*
 * Keeps the state of one open C2C chat and reports each change to the view through
 * emitStoreChange, with a matching flag raised. startConversation must run first: it sets peerId
 * and conversation, and every other action returns without effect while conversation is null.
 * History loads, sends, incoming message events and profile lookups all end in the same pattern:
 * write a field, raise its flag, emit, lower the flag. The view therefore reads the getters only
 * for the flags that are up. The underlying IConversation comes from IImProvider through
 * ServiceLocator at construction.
 */
package com.cyvovel.wolf.home.im.chat;

import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.im.ImPresenter;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IConversation;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.IMessageFactory;
import com.cyvovel.wolf.service.im.contract.IProfileCallback;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Store of one C2C chat with a peer. Each *Changed flag is true only during the emitStoreChange
 * call it surrounds, so the activity applies every change once.
 */
public class ChatStore extends ImPresenter {

    /**
     * Number of messages asked for in each history request, both for the newest page and for each
     * older page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Service-side conversation access, fetched once in the constructor and used for sending,
     * profiles and the message factory.
     */
    private IConversation imConversation;
    /**
     * Null until startConversation runs; the null checks in the public methods rely on this.
     */
    private TIMConversation conversation;
    private String peerId;

    /**
     * Holds only the last page loaded; each load replaces it rather than adding to it.
     */
    private List<TIMMessage> history = new ArrayList<>();
    private TIMMessageDraft draft;
    /**
     * Shared by showNewMessage and the send error path; which message it holds depends on the flag
     * that is up.
     */
    private TIMMessage newMessage;
    private int errorCode;
    private String errorDesc;
    private boolean peerOnline;

    private boolean historyChanged;
    private boolean draftChanged;
    private boolean newMessageChanged;
    private boolean errorChanged;
    private boolean onlineStatusChanged;

    public ChatStore(WeakReference<StoreView> view) {
        super(view);
        imConversation = ServiceLocator.getService(IImProvider.class).getIConversation();
    }

    /**
     * Opens the conversation, hands a kept draft to the view, marks everything read and loads the
     * newest page of history.
     */
    public void startConversation(String fakeId) {
        peerId = fakeId;
        conversation = imConversation.getTIMConversation(fakeId, TIMConversationType.C2C);
        // The draft is emitted before the history request is made, so the view gets it ahead of
        // any page.
        if (conversation.hasDraft()) {
            draft = conversation.getDraft();
            draftChanged = true;
            emitStoreChange();
            draftChanged = false;
        }
        // Marks the conversation read as soon as it is opened, before any page arrives.
        conversation.setReadMessage();
        loadMoreMessages(null);
    }

    /**
     * One page older than last, or the newest page when last is null. The page arrives newest
     * first.
     */
    public void loadMoreMessages(TIMMessage last) {
        // Before startConversation there is nothing to load, and the call is dropped without a
        // callback.
        if (conversation == null) {
            return;
        }
        conversation.getMessage(PAGE_SIZE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // A failed load emits nothing, so the view keeps the rows it already has.
                Logger.error("ChatStore", "loadMoreMessages error " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // Loading an older page also replaces the list, so getHistory returns only the
                // page just received, for example the 20 older messages after the first 20.
                history = messages;
                historyChanged = true;
                emitStoreChange();
                historyChanged = false;
            }
        });
    }

    /** The peer's online state comes with its profile (PageItem.enabled). */
    public void loadPeerStatus(String fakeId) {
        imConversation.getProfile(fakeId, new IProfileCallback() {
            @Override
            public void onProfileLoaded(final WireMessages.PageItem profile) {
                // The update is posted as one Runnable through handler, so the flag set, emit and
                // reset happen together there rather than on the callback's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        peerOnline = profile.enabled;
                        onlineStatusChanged = true;
                        emitStoreChange();
                        onlineStatusChanged = false;
                    }
                });
            }
        });
    }

    /** Shows the message at once (as sending), then refreshes the list when the send ends. */
    public void sendMessage(TIMMessage message) {
        if (conversation == null) {
            return;
        }
        // The view gets the message before the send call, so its row appears at once; the send
        // callback later emits null to redraw it.
        showNewMessage(message);
        send(message);
    }

    /** Sends a failed message again; it keeps its row. */
    public void resendMessage(TIMMessage message) {
        if (conversation == null) {
            return;
        }
        // The message already has a row, so only a null refresh follows the send call, and the
        // send callback emits again when it ends.
        send(message);
        showNewMessage(null);
    }

    /**
     * Both outcomes end in a null showNewMessage so the rows redraw; a failure then also emits the
     * error together with the failed message.
     */
    private void send(final TIMMessage message) {
        imConversation.sendMessage(conversation, message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Logger.error("ChatStore", "sendMessage error " + code + " " + desc);
                // This must come before newMessage is set below: showNewMessage clears newMessage,
                // and in the other order the error emit would carry null.
                showNewMessage(null);
                errorCode = code;
                errorDesc = desc;
                newMessage = message;
                errorChanged = true;
                emitStoreChange();
                errorChanged = false;
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                showNewMessage(null);
            }
        });
    }

    /** A null message only makes the view refresh its rows. */
    private void showNewMessage(TIMMessage message) {
        // A null message clears any message kept from an earlier emit.
        newMessage = message;
        newMessageChanged = true;
        emitStoreChange();
        newMessageChanged = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessages(ImEvents.MessagesEvent event) {
        // Messages for other peers, for groups or without a conversation are skipped. Each match
        // marks the chat read and is emitted on its own, so a batch with three messages from the
        // peer gives three emits.
        for (TIMMessage message : event.messages) {
            TIMConversation from = message.getConversation();
            if (conversation != null && from != null && from.getType() == TIMConversationType.C2C
                    && from.getPeer().equals(peerId)) {
                conversation.setReadMessage();
                showNewMessage(message);
            }
        }
    }

    /** A null message removes the draft. */
    public void saveDraft(TIMMessage message) {
        if (conversation == null) {
            return;
        }
        // Null clears the kept draft instead of saving an empty one.
        if (message == null) {
            conversation.setDraft(null);
            return;
        }
        TIMMessageDraft messageDraft = new TIMMessageDraft();
        // Elements are copied in order, so a text followed by a face comes back as text then face.
        for (int i = 0; i < message.getElementCount(); i++) {
            messageDraft.addElem(message.getElement(i));
        }
        conversation.setDraft(messageDraft);
    }

    /** Everything shown up to now counts as read. */
    public void onViewPaused() {
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    /**
     * Obtained from the service on each call rather than kept here.
     */
    public IMessageFactory getMessageFactory() {
        return imConversation.getMessageFactory();
    }

    public String getMyHeadImage() {
        // Looks up the user's own profile on each call and reads the avatar from it.
        return ServiceLocator.getService(UserService.class).getMyProfile().getAvatar();
    }

    public boolean historyChanged() {
        return historyChanged;
    }

    public List<TIMMessage> getHistory() {
        return history;
    }

    public boolean draftChanged() {
        return draftChanged;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public boolean newMessageChanged() {
        return newMessageChanged;
    }

    /** The new message, or the failed one while errorChanged is true. */
    public TIMMessage getNewMessage() {
        return newMessage;
    }

    public boolean errorChanged() {
        return errorChanged;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public boolean onlineStatusChanged() {
        return onlineStatusChanged;
    }

    public boolean isPeerOnline() {
        return peerOnline;
    }
}
