// Thin adapter: the obfuscated name for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.ServiceException,
// which it wraps (an error answer from the storage server).
package com.alibaba.sdk.android.c;

import com.alibaba.sdk.android.oss.ServiceException;

public class e_2 extends Exception {
    public e_2(ServiceException cause) {
        super(cause == null ? null : cause.getStatusCode() + " " + cause.getErrorCode() + ": " + cause.getMessage(), cause);
    }
}
