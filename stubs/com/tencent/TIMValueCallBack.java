// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMValueCallBack: the result of a
// call that returns a value. Callers also use it raw (onSuccess(Object)), so it stays generic.
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
