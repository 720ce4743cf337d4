package com.cyvovel.wolf.service.storage.upload;

/**
 * @description 文件上传接口
 */

public interface FileUploader {


    /**
     * Result of one upload; onFailure carries no error detail, so callers cannot tell failure
     * causes apart.
     */
    interface UploadCallback {
        void onSuccess(String url);

        void onFailure();
    }


    /**
     * log日志上传接口
     *
     * @param filePath 等待上传的log文件路径
     * @param callback 上传结果的回调
     */
    void uploadLogFile(String filePath, UploadCallback callback);


    /**
     * 文件上传接口，把文件上传至OSS
     *
     * @param objectKey OSS中指定的文件名
     * @param filePath  等待上传的文件路径
     * @param callback  上传结果的回调
     */
    void uploadToOSS(String objectKey, String filePath, UploadCallback callback);
}
