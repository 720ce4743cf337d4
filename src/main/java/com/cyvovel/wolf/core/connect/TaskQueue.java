/*
 * The send queue for the connection. enqueue stamps each new task with a request id, a start time
 * and a default deadline, then queues it by priority; the sender thread drains the queue into
 * pendingTasks and the connection, and the monitor checks pending tasks against their deadlines.
 * setConnectionManager must run before anything is sent, since it creates the sender and, the
 * first time, the monitor and timeout config threads. queue and pendingTasks are shared with those
 * threads and guarded here by their own monitors; startTimes holds tasks weakly, so a task nobody
 * references anymore drops out of it.
 */
package com.cyvovel.wolf.core.connect;

import com.cyvovel.ark.ArkLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue of the tasks waiting for the connection. Tasks are taken in priority order by the
 * SenderThread, which fails them at once when the connection is down and otherwise records them
 * as pending under their request id and hands them to the ConnectionManager. The
 * TimeoutMonitorThread retries or fails the tasks whose deadline has passed, by their
 * RetryPolicy (first deadline, retry count, backoff).
 */
public class TaskQueue {

    private static final String TAG = "TaskQueue";

    /**
     * Deadline of a task whose request gives none (a timeout of 0 or less leaves the timing to
     * the link).
     */
    private static final int DEFAULT_TIMEOUT_MS = 15 * 1000;

    private static final TaskQueue instance = new TaskQueue();

    /**
     * Ordered by PriorityTask's own ordering; the sender thread takes tasks from it.
     */
    private final PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>();
    /**
     * Keyed by request id; shared with the sender and monitor threads and cleared by addTask.
     */
    private final Map<Integer, PriorityTask> pendingTasks = new HashMap<>();
    /**
     * The first start time of each task, so that a retried task keeps it.
     */
    private final Map<NetTask, Long> startTimes = new WeakHashMap<>();
    /**
     * Incremented before use, so the first id handed out is 1, and 0 can mean unset.
     */
    private final AtomicInteger nextRequestId = new AtomicInteger(0);

    private ConnectionManager connectionManager;
    private SenderThread sender;
    private TimeoutMonitorThread monitor;
    private TimeoutConfigThread timeoutConfig;

    public static TaskQueue getInstance() {
        return instance;
    }

    private TaskQueue() {
    }

    /**
     * Starts sending through the manager; a later call replaces the manager.
     */
    public synchronized void setConnectionManager(ConnectionManager manager) {
        // A repeated call with the same manager keeps the sender that is already running.
        if (manager == connectionManager && sender != null) {
            return;
        }
        connectionManager = manager;
        if (sender != null) {
            // The old sender is told to stop before a new one starts on the same queue.
            sender.shutdown();
        }
        sender = new SenderThread(queue, pendingTasks, null, manager);
        sender.start();

        // The monitor and timeout config threads are created only once and survive manager
        // changes.
        if (monitor == null) {
            monitor = new TimeoutMonitorThread(this, pendingTasks, queue);
            monitor.start();
            timeoutConfig = new TimeoutConfigThread();
            timeoutConfig.start();
        }
    }

    /**
     * Queues a task for sending. A new task gets the next request id and its start time; a task
     * already seen (a retry) keeps both. A task that is still queued is not queued twice.
     */
    public void enqueue(NetTask task) {
        PriorityTask entry = new PriorityTask(task);
        // startTimes is keyed by the task object itself, so a retried task finds its first start
        // time here.
        synchronized (startTimes) {
            Long startTime = startTimes.get(task);
            if (startTime != null) {
                entry.startTime = startTime;
            } else {
                entry.startTime = System.currentTimeMillis();
                startTimes.put(task, entry.startTime);
                // An id set by the caller is kept; only a task with id 0 gets a fresh one.
                if (task.getRequestId() == 0) {
                    task.setRequestId(nextRequestId.incrementAndGet());
                }
                RetryPolicy policy = task.getRetryPolicy();
                // Example: a policy with next time 0 gets 15000, so for a task started at t the
                // first check is due at t+15000 ms.
                if (policy.getNextTime() <= 0) {
                    policy.setNextTime(DEFAULT_TIMEOUT_MS);
                }
            }
        }

        if (TimeoutConfigThread.forceTimeout) {
            // Debug setting: the task is not sent, so it waits as pending until it times out.
            ArkLog.infoFormat(TAG, "force time out, requestId : %d", task.getRequestId());
            synchronized (pendingTasks) {
                pendingTasks.put(task.getRequestId(), entry);
            }
        } else {
            synchronized (queue) {
                // isQueued compares by identity, so a different task object for the same request
                // is still added.
                if (!isQueued(task)) {
                    queue.add(entry);
                }
            }
        }

        TimeoutMonitorThread currentMonitor = monitor;
        if (currentMonitor != null) {
            // Measured from the first start: a retry enqueued 20 s after a start with a 15 s next
            // time gives -5000, which is clamped to 0 for an immediate check.
            long delay = entry.startTime + task.getRetryPolicy().getNextTime() - System.currentTimeMillis();
            currentMonitor.scheduleCheck(Math.max(0, delay));
        }
    }

    private boolean isQueued(NetTask task) {
        for (PriorityTask cur : queue) {
            if (cur.getTask() == task) {
                return true;
            }
        }
        return false;
    }

    /**
     * Withdraws the queued or pending tasks that carry the same request as the given one: they
     * are taken off the queue, cancelled on the connection and finished without a result.
     * Returns whether any was found.
     */
    public boolean addTask(BaseNetTask task) {
        boolean found = false;
        synchronized (queue) {
            Iterator<PriorityTask> iterator = queue.iterator();
            while (iterator.hasNext()) {
                PriorityTask cur = iterator.next();
                // isSameTask decides what counts as the same request; identity is not required.
                if (task.isSameTask(cur.getTask())) {
                    // Queued entries were never sent, so they are only removed and finished, with
                    // no cancel on the connection.
                    queue.remove(cur);
                    cur.getTask().finish();
                    found = true;
                }
            }
        }
        synchronized (pendingTasks) {
            Iterator<Map.Entry<Integer, PriorityTask>> iterator = pendingTasks.entrySet().iterator();
            while (iterator.hasNext()) {
                PriorityTask cur = iterator.next().getValue();
                if (task.isSameTask(cur.getTask())) {
                    // Removed through the iterator so the map can shrink during the loop.
                    iterator.remove();
                    if (connectionManager != null) {
                        // Cancelling is skipped when no manager has been set yet.
                        connectionManager.cancelTask(cur);
                    }
                    // A pending task may already be finished; finish runs here only if it is not.
                    if (!cur.getTask().isFinished()) {
                        cur.getTask().finish();
                    }
                    found = true;
                }
            }
        }
        return found;
    }
}
