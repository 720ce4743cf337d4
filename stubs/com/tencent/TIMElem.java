// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMElem: one part of a message,
// typed by TIMElemType.
package com.tencent;

public abstract class TIMElem {

    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** The element as the receiver gets it: a separate object with the same content. */
    abstract TIMElem copy();
}
