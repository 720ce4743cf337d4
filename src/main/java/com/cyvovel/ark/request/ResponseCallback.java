/*
 * Callback for a finished request: it gets either a parsed response or a RequestException, each
 * with the task involved, plus onFinish.
 */
package com.cyvovel.ark.request;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.request.task.Task;

public interface ResponseCallback<Rsp> {
    void onSuccess(Rsp response, Task<?, ?> task);

    void onError(RequestException exception, Task<?, ?> task);

    void onFinish();
}
