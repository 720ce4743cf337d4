// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMTextElem: a run of plain text
// (ConversationApi, home/im/message/ChatMessage).
package com.tencent;

public class TIMTextElem extends TIMElem {

    private String text = "";

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override TIMElem copy() {
        TIMTextElem elem = new TIMTextElem();
        elem.text = text;
        return elem;
    }
}
