// Thin adapter: the obfuscated name for the Aliyun OSS SDK's
// com.alibaba.sdk.android.oss.callback.OSSCompletedCallback: a(request, result) = onSuccess,
// a(request, clientException, serviceException) = onFailure.
package com.alibaba.sdk.android.c.a;

import com.alibaba.sdk.android.c.b_2;
import com.alibaba.sdk.android.c.e_2;

public interface a_2<R, S> {
    void a(R request, S result);

    void a(R request, b_2 clientException, e_2 serviceException);
}
