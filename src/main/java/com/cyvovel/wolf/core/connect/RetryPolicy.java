/*
 * Per-task mutable retry state: the wait before the next timeout, the retries left, and the amount
 * added to the wait on each retry.
 */
package com.cyvovel.wolf.core.connect;

public interface RetryPolicy {

    int getNextTime();

    void setNextTime(int nextTime);

    int getRetryCount();

    void setRetryCount(int retryCount);

    int getBackoff();

    void setBackoff(int backoff);

}
