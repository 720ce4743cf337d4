// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMMessageDraft: unsent input kept on
// a conversation (read by DefaultConversationItem, ChatMessage and ChatActivity). The constructor,
// addElem and setTimestamp are how a draft is built for TIMConversation.setDraft.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {

    private final List<TIMElem> elems = new ArrayList<>();
    private long timestamp = System.currentTimeMillis() / 1000;

    public TIMMessageDraft() {
    }

    public void addElem(TIMElem elem) {
        elems.add(elem);
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** Seconds, like TIMMessage.timestamp(); the time the draft was made unless set. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
