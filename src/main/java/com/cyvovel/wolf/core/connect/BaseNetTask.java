/*
 * Wraps one RequestParams as a queued network task: getRequestBytes turns the request into an
 * encoded UniPacket stamped with the task's request id, and setResponse and setError route the
 * outcome to the optional ResultCallback. The RetryPolicy seeded in the constructor is read and
 * rewritten by the timeout monitor. Tasks order by the request's Volley priority, highest first,
 * then by ascending request id, so a priority queue hands out the most urgent, lowest-numbered
 * task first. The finished flag is volatile because the timeout monitor reads it from another
 * thread.
 */
package com.cyvovel.wolf.core.connect;

import com.android.volley.Request;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.request.task.ResultCallback;
import com.cyvovel.ark.net.model.NetworkResponse;
import com.cyvovel.ark.net.model.PacketRequest;
import com.cyvovel.ark.net.model.RequestParams;
import com.cyvovel.jce.wup.UniPacket;

public class BaseNetTask implements NetTask {
    protected final RequestParams request;
    private String serviceName;

    private volatile boolean finished = false;

    /**
     * Zero until setRequestId is called; getRequestBytes stamps whatever value is current, so the
     * id must be set before encoding.
     */
    private int requestId = 0;

    private RetryPolicy retryPolicy = new RetryPolicyImpl();

    protected final ResultCallback<NetworkResponse> callback;

    public BaseNetTask(final RequestParams request) {
        this(request, null);
    }

    public BaseNetTask(final RequestParams request, ResultCallback<NetworkResponse> callback) {
        ArkLog.debugFormat(this, "newTask %s", callback);
        this.request = request;
        this.callback = callback;
        initRetryPolicy();
    }

    /**
     * Seeds the policy from the request: getTimeoutMs becomes the first wait, getConnectTimeout
     * the number of retries and getReadTimeout the amount added to the wait per retry, as
     * TimeoutMonitorThread consumes them.
     */
    void initRetryPolicy() {
        retryPolicy.setNextTime(request.getTimeoutMs());
        retryPolicy.setRetryCount(request.getConnectTimeout());
        retryPolicy.setBackoff(request.getReadTimeout());
    }

    public byte[] getRequestBytes() {
        serviceName = request.getKey();
        //packaging
        UniPacket packet;
        // A PacketRequest's own packet is used, so the request id is written into that packet; any
        // other request has its body decoded into a fresh packet.
        if (request instanceof PacketRequest) {
            packet = ((PacketRequest) request).getPacket();
        } else {
            packet = new UniPacket();
            packet.decode(request.getBodyBytes());
        }

        //setting  packet
        packet.setRequestId(requestId);

        //encode
        byte[] bytes = packet.encode();

        // A null encode result becomes an unchecked exception instead of a null payload returned
        // to the sender.
        if (bytes == null) {
            throw new RuntimeException("Request error, can not get byte[]");
        }

        return bytes;
    }

    public void setResponse(byte[] buff) {
        //Disassembling
        ResultCallback<NetworkResponse> currentCallBack = callback;
        // A RequestException thrown by onSuccess is rerouted through setError, so the same
        // callback gets onError; with no callback the bytes are dropped.
        try {
            if (currentCallBack != null) {
                currentCallBack.onSuccess(new NetworkResponse(new com.android.volley.NetworkResponse(buff)));
            }
        } catch (RequestException e) {
            setError(e);
        }
    }

    public void setError(Exception e) {
        RequestException exception;
        // Other failures are wrapped so onError always receives a RequestException.
        if (e instanceof RequestException) {
            exception = (RequestException) e;
        } else {
            exception = new RequestException(e);
        }
        deliverError(exception);
    }

    private void deliverError(RequestException exception){
        if (callback != null) {
            callback.onError(exception);
        }
    }

    @Override
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    @Override
    public void finish() {
        // Once set, the timeout monitor removes this task on its next pass.
        finished = true;
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public RequestParams getRequest() {
        return request;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public int compareTask(NetTask rhs) {

        Request.Priority mode = request.getCachePolicy();

        int result = 0;

        // Only BaseNetTask peers are ordered; any other NetTask compares as equal (0).
        if (rhs instanceof BaseNetTask) {
            Request.Priority rhsMode = ((BaseNetTask) rhs).request.getCachePolicy();
            if (mode == rhsMode) {
                // Same priority falls back to id order: ids 5 and 9 give 5 - 9 = -4, so the lower
                // id goes first.
                result = getRequestId() - rhs.getRequestId();
            } else {
                // Reversed ordinal puts higher priorities first: with Volley's enum, this HIGH (2)
                // against LOW (0) gives 0 - 2 = -2, so this task sorts ahead.
                result = rhsMode.ordinal() - mode.ordinal();
            }
        }

        return result;
    }

    @Override
    public int compareTo(NetTask rhs) {
        return compareTask(rhs);
    }

    public boolean isSameTask(NetTask rhs) {
        // Two tasks are the same when their RequestParams are equal, whatever their request ids or
        // callbacks.
        return rhs != null && rhs instanceof BaseNetTask && request.equals(((BaseNetTask) rhs).request);
    }
}
