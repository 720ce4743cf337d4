// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMFaceElem: an emoji, given by its
// index and a data payload (home/im/message/ChatMessage puts the emoji name there).
package com.tencent;

public class TIMFaceElem extends TIMElem {

    private int index;
    private byte[] data;

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override TIMElem copy() {
        TIMFaceElem elem = new TIMFaceElem();
        elem.index = index;
        elem.data = data == null ? null : data.clone();
        return elem;
    }
}
