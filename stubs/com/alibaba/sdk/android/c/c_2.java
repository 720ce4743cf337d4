// Thin adapter: the obfuscated name com.alibaba.sdk.android.c.c_2 the project uses for the Aliyun OSS
// Android SDK's com.alibaba.sdk.android.oss.OSS client. a(request, callback) = asyncPutObject.
package com.alibaba.sdk.android.c;

import com.alibaba.sdk.android.c.a.a_2;
import com.alibaba.sdk.android.c.d.i;
import com.alibaba.sdk.android.c.d.j;

public interface c_2 {
    void a(i request, a_2<i, j> callback);
}
