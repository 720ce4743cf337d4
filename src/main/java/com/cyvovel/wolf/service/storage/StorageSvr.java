/*
 * Uploads files to a storage bucket using temporary credentials. uploadLogFile runs on the service
 * handler: it zips the logs through LogArchiver, builds the object key and calls uploadToOSS.
 * uploadToOSS asks for credentials through AssumeRoleCall, stores them in mOssToken, then calls
 * doUploadToOSS. doUploadToOSS builds a client from the configured endpoint and the stored
 * credentials, then reports success (with the object key) or failure through the callback. onStart
 * must run before uploadLogFile, since onStart creates the archiver.
 */
package com.cyvovel.wolf.service.storage;

import com.alibaba.sdk.android.c.b.a.g;
import com.alibaba.sdk.android.c.c_2;
import com.alibaba.sdk.android.c.d.i;
import com.alibaba.sdk.android.c.d.j;
import com.alibaba.sdk.android.c.e_2;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.WolfConfig;
import com.cyvovel.wolf.service.common.StsMessages.AssumeRoleRequest;
import com.cyvovel.wolf.service.common.StsMessages.AssumeRoleResponse;
import com.cyvovel.wolf.service.common.StsService.AssumeRoleCall;
import com.cyvovel.wolf.service.storage.upload.FileUploader;

import java.io.File;

public class StorageSvr extends BaseService implements FileUploader {
    public static final String TAG = "StorageSvr";
    public static final String OSS_LOG_KEY = "wolf/logs/%s.zip";
    private LogArchiver mLogHelper;
    private OssToken mOssToken = new OssToken();
    private String mBucketName;

    @Override
    public void onStart(Service... services) {
        super.onStart(services);
        // If uploadLogFile runs before this line, the null archiver throws inside its try block,
        // and that is reported as a failure after ArkUtils.crashIfDebug.
        mLogHelper = new LogArchiver();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void uploadLogFile(final String logName, final UploadCallback callback) {
        // Archiving is posted to the service's handler, so this method returns at once and the
        // callback fires later from the task.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    File logZipFile = mLogHelper.archiveLogs();
                    uploadToOSS(buildOssLogKey(logName), logZipFile.getAbsolutePath(), callback);
                } catch (Exception e) {
                    // A null archive, when no log files were found, fails on getAbsolutePath and
                    // lands here; on this path the callback reports failure.
                    ArkUtils.crashIfDebug(e, "uploadLogFile Exception");
                    callback.onFailure();
                }
            }
        });
    }

    private String buildOssLogKey(String logName) {
        // A logName of abc gives the key wolf/logs/abc.zip.
        return String.format(OSS_LOG_KEY, logName);
    }

    @Override
    public void uploadToOSS(final String objectKey, final String filePath, final UploadCallback callback) {
        // OssToken.isExpired returns false, so every call takes this branch and requests new
        // credentials before uploading.
        if (!mOssToken.isExpired()) {
            AssumeRoleRequest request = new AssumeRoleRequest();
            new AssumeRoleCall(request) {
                @Override
                public void onResponse(AssumeRoleResponse response, boolean fromCache) {
                    // The credentials must be stored before doUploadToOSS runs, because
                    // createCredentialProvider reads them from mOssToken when the client is built.
                    mOssToken.setAccessKeyId(response.accessKeyId);
                    mOssToken.setAccessKeySecret(response.accessKeySecret);
                    mOssToken.setSecurityToken(response.securityToken);
                    mOssToken.setExpiration(response.expiration);
                    mBucketName = WolfConfig.getInstance().ossBucket;
                    doUploadToOSS(objectKey, filePath, callback);
                }

                @Override
                public void onError(RequestException error, boolean fromCache) {
                    // If the credential request fails, no upload is attempted and only the failure
                    // callback runs.
                    callback.onFailure();
                }
            }.execute();
        } else {
            doUploadToOSS(objectKey, filePath, callback);
        }
    }

    public void doUploadToOSS(final String objectKey, final String filePath, final UploadCallback callback) {
        // doUploadToOSS is public and can be called without going through uploadToOSS, so the
        // bucket falls back to the configured one when none is set yet.
        if (StringChecks.isEmpty(mBucketName)) {
            mBucketName = WolfConfig.getInstance().ossBucket;
        }
        c_2 ossClient = createOssClient();
        i put = new i(mBucketName, objectKey, filePath);
        // The first override reports success with the object key. The second reports failure; it
        // logs the service exception's message when there is one, and a client-side error alone
        // gives a failure with nothing logged.
        ossClient.a(put, new com.alibaba.sdk.android.c.a.a_2<i, j>() {
            @Override
            public void a(i request, j result) {
                callback.onSuccess(objectKey);
            }

            @Override
            public void a(i request, com.alibaba.sdk.android.c.b_2 clientException, e_2 serviceException) {
                if (serviceException != null) {
                    Logger.errorFormat(TAG, "upload oss error:%s", serviceException.getMessage());
                }
                callback.onFailure();
            }
        });
    }

    private c_2 createOssClient() {
        // A new client is built for each upload, from the app context, the configured endpoint and
        // a provider made from the credentials stored at that moment.
        return new com.alibaba.sdk.android.c.d_2(BaseApp.getContext(), WolfConfig.getInstance().ossEndpoint, createCredentialProvider());
    }

    private com.alibaba.sdk.android.c.b.a.b_2 createCredentialProvider() {
        // Reads all three credential values at call time, so an upload that starts before any
        // credentials are stored gets nulls.
        return new g(mOssToken.getAccessKeyId(), mOssToken.getAccessKeySecret(), mOssToken.getSecurityToken());
    }
}
