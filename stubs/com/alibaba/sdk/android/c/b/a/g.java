// Thin adapter: the obfuscated name for the Aliyun OSS SDK's
// com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider (STS key id, secret, token).
package com.alibaba.sdk.android.c.b.a;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public class g extends OSSStsTokenCredentialProvider implements b_2 {
    public g(String accessKeyId, String secretKeyId, String securityToken) {
        super(accessKeyId, secretKeyId, securityToken);
    }
}
