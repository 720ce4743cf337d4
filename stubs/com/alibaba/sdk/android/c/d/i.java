// Thin adapter: the obfuscated name for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.model.PutObjectRequest.
package com.alibaba.sdk.android.c.d;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class i extends PutObjectRequest {
    public i(String bucketName, String objectKey, String uploadFilePath) {
        super(bucketName, objectKey, uploadFilePath);
    }
}
