/*
 * Base for units of work that run or cancel a request param and report through ResultCallback,
 * ordered by a mutable priority.
 */
package com.cyvovel.ark.request.task;

import com.cyvovel.ark.net.model.Response;
import com.cyvovel.ark.net.model.Tagged;

public abstract class Task<Req extends Tagged, Rsp extends Response> implements Comparable {
    private volatile int priority;

    public abstract void execute(Req param, ResultCallback<Rsp> callback);

    public abstract boolean cancel(Req param);

    @Override
    public int compareTo(Object another) {
        // Comparing with an object that is not a Task throws a ClassCastException.
        return comparePriority((Task<?, ?>) another);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public synchronized int comparePriority(Task<?, ?> task) {
        // Higher priority sorts first. For example, this task at 1 against another at 5 gives 4,
        // which places this one after it; a null task compares as equal.
        return task == null ? 0 : task.getPriority() - getPriority();
    }
}
