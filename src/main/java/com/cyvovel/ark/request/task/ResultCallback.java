/*
 * Receives one task's progress: onStart, then either a result, whose handling may throw
 * ParserException, or a RequestException.
 */
package com.cyvovel.ark.request.task;

import com.cyvovel.ark.request.error.ParserException;
import com.cyvovel.ark.request.error.RequestException;

public interface ResultCallback<Rsp> {
    void onStart();
    void onSuccess(Rsp response) throws ParserException;
    void onError(RequestException exception);
}
