// Stand-in for the XG (Xinge) push SDK's com.tencent.android.tpush.XGIOperateCallback.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
