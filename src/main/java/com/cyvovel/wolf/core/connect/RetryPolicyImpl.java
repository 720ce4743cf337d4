/*
 * Plain holder for the three RetryPolicy values with no validation; the timeout monitor reads them
 * and rewrites them on each expired check.
 */
package com.cyvovel.wolf.core.connect;

public class RetryPolicyImpl implements RetryPolicy {

    private int nextTime;
    private int retryCount;
    private int backoff;

    /**
     * All zero until seeded: a task left this way times out, with no retry, on the first check
     * that runs after its start time.
     */
    public RetryPolicyImpl() {
        nextTime = 0;
        retryCount = 0;
        backoff = 0;
    }

    @Override
    public int getNextTime() {
        return nextTime;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public int getBackoff() {
        return backoff;
    }

    @Override
    public void setNextTime(int currentTime) {
        nextTime = currentTime;
    }

    @Override
    public void setRetryCount(int retries) {
        retryCount = retries;
    }

    @Override
    public void setBackoff(int backoff) {
        this.backoff = backoff;
    }
}
