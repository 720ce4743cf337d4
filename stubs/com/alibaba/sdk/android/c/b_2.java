// Thin adapter: the obfuscated name for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.ClientException,
// which it wraps (local failures: file missing, connection refused, ...).
package com.alibaba.sdk.android.c;

import com.alibaba.sdk.android.oss.ClientException;

public class b_2 extends Exception {
    public b_2(ClientException cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
