// Thin adapter: the obfuscated name for the Aliyun OSS SDK's com.alibaba.sdk.android.oss.OSSClient.
// It hands every call on to a real OSSClient whose storage server is replaced: the endpoint the caller
// names is not contacted; the client talks to the in-process OssLoopbackServer on 127.0.0.1 instead
// (path-style addressing, no HTTP DNS).
package com.alibaba.sdk.android.c;

import android.content.Context;

import com.alibaba.sdk.android.c.a.a_2;
import com.alibaba.sdk.android.c.d.i;
import com.alibaba.sdk.android.c.d.j;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class d_2 implements c_2 {
    private final OSSClient client;

    public d_2(Context context, String endpoint, com.alibaba.sdk.android.c.b.a.b_2 credentialProvider) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setPathStyleAccessEnable(true);
        conf.setHttpDnsEnable(false);
        // Retries are turned off, unlike the SDK's default configuration, so a refused or failed
        // upload reaches onFailure after a single attempt.
        conf.setMaxErrorRetry(0);
        String loopback = OssLoopbackServer.get(context).getEndpoint();
        client = new OSSClient(context.getApplicationContext(), loopback, credentialProvider, conf);
    }

    @Override
    public void a(final i request, final a_2<i, j> callback) {
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                callback.a(request, new j(result));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                callback.a(request, clientException == null ? null : new b_2(clientException),
                        serviceException == null ? null : new e_2(serviceException));
            }
        });
    }
}
