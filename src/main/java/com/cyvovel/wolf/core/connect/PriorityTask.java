/*
 * Queue entry that wraps a NetTask with a start time and orders itself by the wrapped task's
 * compareTo.
 */
package com.cyvovel.wolf.core.connect;

public class PriorityTask implements Comparable {

    /**
     * Millisecond timestamp that the timeout monitor adds the retry policy's wait to; it starts at
     * 0.
     */
    protected long startTime = 0;
    private NetTask task;

    @Override
    public int compareTo(Object rhs) {
        // Raw Comparable: comparing with anything but a PriorityTask throws ClassCastException.
        return compareWith((PriorityTask) rhs);
    }

    PriorityTask(NetTask task) {
        this.task = task;
    }

    public NetTask getTask() {
        return task;
    }

    public int compareWith(PriorityTask rhs) {
        return task.compareTo(rhs.getTask());
    }
}
