/*
 * Background consumer that takes PriorityTasks from the shared PriorityBlockingQueue, lowest
 * compareTo first, and passes each to the ConnectionManager. Before sending, it records the task
 * in the shared pending map under its request id so the timeout monitor can find it; if the send
 * throws, the record is removed and the task fails. The queue and map come from whoever constructs
 * this thread; the map is guarded by synchronizing on itself, the same lock TimeoutMonitorThread
 * takes.
 */
package com.cyvovel.wolf.core.connect;

import android.os.Process;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;

import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

class SenderThread extends Thread {

    private volatile boolean stopped = false;
    private SendCallback callback;
    private ConnectionManager connection = null;
    private final PriorityBlockingQueue<PriorityTask> taskQueue;
    private final Map<Integer, PriorityTask> pendingTasks;

    public SenderThread(PriorityBlockingQueue<PriorityTask> taskQueue,
                        Map<Integer, PriorityTask> pendingTasks,
                        SendCallback callback, ConnectionManager connection) {
        super();
        setName("Sender");
        this.taskQueue = taskQueue;
        this.pendingTasks = pendingTasks;
        this.callback = callback;
        this.connection = connection;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            PriorityTask task;
            try {
                // Blocks while the queue is empty; an interrupt ends the loop only when stopped is
                // true, otherwise the wait resumes.
                task = taskQueue.take();
            } catch (InterruptedException e) {
                if (stopped)
                    return;
                else
                    continue;
            }

            if (task != null) {
                // A disconnected service fails the task at once and never adds it to the pending
                // map, so the monitor does not retry it.
                if (!connection.isConnected()) {
                    task.getTask().setError(new RequestException("service not connected"));
                    ArkLog.info("TaskQueue", "service not connected");
                    continue;
                }
                // Recorded before the send, so a response or timeout that arrives while sendTask
                // is still running finds the task; an entry with the same id is replaced.
                if (pendingTasks != null) {
                    synchronized (pendingTasks) {
                        pendingTasks.put(task.getTask().getRequestId(), task);
                    }
                }
                try {
                    // do real send
                    connection.sendTask(task);
                } catch (Exception e) {
                    // A failed send is unregistered; otherwise the monitor would later report a
                    // timeout for a task that has already failed.
                    if (pendingTasks != null) {
                        synchronized (pendingTasks) {
                            pendingTasks.remove(task.getTask().getRequestId());
                        }
                    }
                    task.getTask().setError(e);
                    ArkLog.errorException("TaskQueue", e);
                }

            } else {
                ArkLog.info("TaskQueue", String.format("drop task in sender , svcChannelState error "));
            }
        }

    }

    public void shutdown() {
        ArkLog.debug(this, "quit");
        interrupt();
        stopped = true;
    }

    interface SendCallback{

    }
}
