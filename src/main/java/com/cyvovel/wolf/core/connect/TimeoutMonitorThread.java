/*
 * Looper thread that checks outstanding tasks for timeouts when asked. scheduleCheck posts one
 * check and the check posts no further one, so callers must schedule again. Each check walks the
 * pending map filled by SenderThread and the queued-task collection, drops finished tasks, and for
 * each expired task either spends a retry, stretching its deadline by the backoff, or fails it
 * with a Volley TimeoutError. Tasks that spent a retry are handed back to TaskQueue.enqueue at the
 * end of the check.
 */
package com.cyvovel.wolf.core.connect;

import android.os.Handler;

import com.android.volley.TimeoutError;
import com.cyvovel.ark.ArkLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

class TimeoutMonitorThread extends LooperThread {

    private final Map<Integer, PriorityTask> pendingTasks;

    private final Queue<PriorityTask> queuedTasks;

    private final TaskQueue sender;

    public TimeoutMonitorThread(TaskQueue sender, Map<Integer, PriorityTask> tasks, Queue<PriorityTask> cache) {
        super("monitor");
        this.sender = sender;
        pendingTasks = tasks;
        queuedTasks = cache;
    }

    /**
     * Throws unless start has run, because the handler exists only after start; the check runs
     * about delay + 100 ms later and is skipped if a quit was requested in the meantime.
     */
    public void scheduleCheck(long delay) {

        if (!isStarted()) {
            throw new RuntimeException("call start first");
        }

        Handler handler = getHandler();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isQuitting()) {
                        checkTimeouts();
                    }
                }
            }, 100 + delay);
        }
    }

    private void checkTimeouts() {

        List<PriorityTask> retryTasks = new ArrayList<>();

        synchronized (pendingTasks) {
            if (!pendingTasks.isEmpty()) {

                long now = System.currentTimeMillis();
                Iterator<Map.Entry<Integer, PriorityTask>> iterator = pendingTasks.entrySet().iterator();

                while (iterator.hasNext()) {
                    PriorityTask cur = iterator.next().getValue();
                    if (cur.getTask().isFinished()) {
                        iterator.remove();
                        continue;
                    }

                    RetryPolicy policy = cur.getTask().getRetryPolicy();

                    // Expiry counts from startTime: with nextTime 10000, retryCount 2 and backoff
                    // 5000, the task expires after startTime + 10000 and is retried with 1 retry
                    // left and nextTime 15000, then with 0 and 20000; the check after startTime +
                    // 20000 fails it, provided startTime is unchanged.
                    if (cur.startTime + policy.getNextTime() < now) {

                        if (policy.getRetryCount() > 0) {
                            policy.setRetryCount(policy.getRetryCount() - 1);
                            policy.setNextTime(policy.getNextTime() + policy.getBackoff());
                            retryTasks.add(cur);
                        } else {

                            cur.getTask().setError(new TimeoutError());
                            ArkLog.infoFormat("TaskQueue", "task has been removed , because of timeOut , requestId : %d", cur.getTask().getRequestId());
                        }


                        // Expired pending tasks leave the map whether they were retried or failed;
                        // a retried one is put back by SenderThread when it is sent again.
                        iterator.remove();
                    }
                }
            }
        }

        synchronized (queuedTasks) {

            if (!queuedTasks.isEmpty()) {

                long now = System.currentTimeMillis();
                Iterator<PriorityTask> iterator = queuedTasks.iterator();

                while (iterator.hasNext()) {
                    PriorityTask cur = iterator.next();

                    if (cur.getTask().isFinished()) {
                        iterator.remove();
                        continue;
                    }

                    RetryPolicy policy = cur.getTask().getRetryPolicy();

                    // Unlike the pending pass, an expired entry leaves this collection only when
                    // its retries are used up; one that spends a retry stays in place while also
                    // being re-enqueued.
                    if (cur.startTime + policy.getNextTime() < now) {
                        if (policy.getRetryCount() > 0) {
                            policy.setRetryCount(policy.getRetryCount() - 1);
                            policy.setNextTime(policy.getNextTime() + policy.getBackoff());
                            retryTasks.add(cur);
                        } else {

                            cur.getTask().setError(new TimeoutError());
                            ArkLog.info("TaskQueue", String.format("task has been removed from cache, because of timeOut , requestId : %d", cur.getTask().getRequestId()));
                            iterator.remove();

                        }
                    }
                }
            }

            // Re-enqueueing happens while the queuedTasks lock is held, after the pending lock has
            // been released.
            if (!retryTasks.isEmpty()) {
                for (PriorityTask item : retryTasks) {
                    sender.enqueue(item.getTask());
                }
            }
        }
    }
}
