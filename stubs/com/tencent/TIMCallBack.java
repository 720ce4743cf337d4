// Stand-in for the Tencent IM SDK's (old "TIM" API) com.tencent.TIMCallBack: the result of a call
// that returns no value. Written from the project's callers (service/im/friend/IMLoginService,
// IMLoginHelper).
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
