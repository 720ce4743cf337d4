// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMConversation: the logged-in user's
// local conversation with one peer (ConversationModule, ConversationApi, DefaultConversationItem,
// InviteFriendStore). Messages are kept oldest first in memory. setDraft and setReadMessage are how
// the chat screen's store keeps a draft and clears the unread count.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Up to count messages, newest first: the newest ones when last is null, else those older than
     * last.
     */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMBackend.LOCK) {
            int from = last == null ? messages.size() - 1 : messages.indexOf(last) - 1;
            if (last != null && !messages.contains(last)) {
                from = -1;
            }
            for (int i = from; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        TIMBackend.post(new Runnable() {
            @Override public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Stamps the message as this user's, files it here and, for C2C, files a copy in the peer's
     * conversation with this user (the peer is told at once if logged in, else at its next login).
     */
    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        TIMBackend.sendMessage(this, message, callback);
    }

    public boolean hasDraft() {
        synchronized (TIMBackend.LOCK) {
            return draft != null;
        }
    }

    public TIMMessageDraft getDraft() {
        synchronized (TIMBackend.LOCK) {
            return draft;
        }
    }

    /** A null or empty draft removes the draft. */
    public void setDraft(TIMMessageDraft draft) {
        synchronized (TIMBackend.LOCK) {
            this.draft = draft == null || draft.getElems().isEmpty() ? null : draft;
        }
    }

    public long getUnreadMessageNum() {
        synchronized (TIMBackend.LOCK) {
            long unread = 0;
            for (TIMMessage message : messages) {
                if (!message.isRead()) {
                    unread++;
                }
            }
            return unread;
        }
    }

    /** Marks every message here read. */
    public void setReadMessage() {
        synchronized (TIMBackend.LOCK) {
            for (TIMMessage message : messages) {
                message.markRead();
            }
        }
    }
}
