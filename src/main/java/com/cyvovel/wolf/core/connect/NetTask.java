/*
 * Declares the contract the send queue and timeout monitor use for a task: byte encoding, outcome
 * delivery, finish state, retry policy, request-id tagging and ordering through Comparable.
 */
package com.cyvovel.wolf.core.connect;

import com.cyvovel.ark.net.model.RequestParams;

/**
 * 一个实现这个接口的实例就是一个基本的任务，其执行时，如果返回了合法的结果(网络应答包)，
 * 那就调用CallBack置上响应(setResponse)。设置此类任务时
 * 还有设置当前任务重试策略(RetryPolicy),当且仅当，重试次数大于0时才会重试。
 */
public interface NetTask extends Comparable<NetTask> {
    /**
     * Sent tasks are keyed by this id in the pending map, so two outstanding tasks with the same
     * id replace each other there.
     */
    void setRequestId(int requestId);

    byte[] getRequestBytes();

    void setResponse(byte[] res);

    void setError(Exception exception);

    boolean isFinished();

    void finish();

    RetryPolicy getRetryPolicy();

    int getRequestId();

    boolean isAvailable();

    RequestParams getRequest();

    boolean isSameTask(NetTask task);
}
