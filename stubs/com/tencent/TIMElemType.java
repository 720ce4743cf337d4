// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMElemType: the kinds of message
// element the project builds and reads (TIMTextElem, TIMFaceElem, TIMCustomElem).
package com.tencent;

public enum TIMElemType {
    Text,
    Face,
    Custom
}
