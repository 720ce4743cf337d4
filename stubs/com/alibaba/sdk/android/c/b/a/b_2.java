// Thin adapter: the obfuscated name for the Aliyun OSS SDK's
// com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider.
package com.alibaba.sdk.android.c.b.a;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

public interface b_2 extends OSSCredentialProvider {
}
