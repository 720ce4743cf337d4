// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMMessage: one chat message, a list of
// elements (ConversationApi, ChatMessage, InviteMessage, BaseMessageItem, ChatActivity). A new message
// is the sender's own; TIMConversation.sendMessage stamps it and hands the receiver a copy.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private long uniqueId = TIMBackend.nextMessageId();
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private boolean self = true;
    private boolean read = true;
    private String customStr = "";
    private TIMConversation conversation;

    public TIMMessage() {
    }

    /** Returns 0, the SDK's success code; a null element is refused with 1. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public int getElementCount() {
        return elements.size();
    }

    public boolean isSelf() {
        return self;
    }

    /** A received message is unread until TIMConversation.setReadMessage; own messages are read. */
    public boolean isRead() {
        return read;
    }

    /** Seconds: when it was sent (or made, before sending). */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Local only: never sent to the peer. */
    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    /** Deletes the message from its conversation's local store. */
    public boolean remove() {
        synchronized (TIMBackend.LOCK) {
            status = TIMMessageStatus.HasDeleted;
            return conversation != null && conversation.messages.remove(this);
        }
    }

    /** The same on the sender's message and the receiver's copy. */
    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** The conversation it was sent or received in; null before sending. */
    public TIMConversation getConversation() {
        return conversation;
    }

    // ---- used by the stand-in ----

    void markSent(TIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
        this.self = true;
        this.read = true;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    void markRead() {
        read = true;
    }

    /** The receiver's copy, filed in the receiver's conversation with the sender. */
    TIMMessage copyFor(TIMConversation receiverConversation) {
        TIMMessage copy = new TIMMessage();
        for (TIMElem elem : elements) {
            copy.elements.add(elem.copy());
        }
        copy.uniqueId = uniqueId;
        copy.timestamp = timestamp;
        copy.status = TIMMessageStatus.SendSucc;
        copy.self = false;
        copy.read = false;
        copy.conversation = receiverConversation;
        return copy;
    }
}
