// Thin adapter: the obfuscated name for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.model.PutObjectResult,
// which it wraps.
package com.alibaba.sdk.android.c.d;

import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class j {
    private final PutObjectResult result;

    public j(PutObjectResult result) {
        this.result = result;
    }

    public String getETag() {
        return result.getETag();
    }
}
