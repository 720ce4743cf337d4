// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMCustomElem: an app-defined byte
// payload (game/invite/InviteMessage puts JSON there; service/im/MessageFactory reads its "type").
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override TIMElem copy() {
        TIMCustomElem elem = new TIMCustomElem();
        elem.data = data == null ? null : data.clone();
        return elem;
    }
}
