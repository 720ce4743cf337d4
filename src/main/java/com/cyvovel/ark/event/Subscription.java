/*
 * One resolved subscription: the receiver object, the reflective method to call, and the tags,
 * thread mode and priority chosen at registration.
 */
package com.cyvovel.ark.event;

import java.lang.reflect.Method;

public class Subscription<T> {
    public String[] tags;
    public ThreadMode mode;
    public int priority;
    public T receiver;
    public Method method;

    public Subscription(String[] tags, ThreadMode mode, int priority, T receiver, Method method) {
        this.tags = tags;
        this.mode = mode;
        this.priority = priority;
        this.receiver = receiver;
        // Made accessible so reflective calls succeed even when the declaring class isn't public.
        method.setAccessible(true);
        this.method = method;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (this.method != null) {
            sb.append("signal:");
            // Reads parameter 0 as the event type; EventBus only builds subscriptions for
            // single-parameter methods, so this index exists for those.
            sb.append(this.method.getParameterTypes()[0].getName());
        }

        if (this.receiver != null) {
            sb.append(" receiver:");
            sb.append(this.receiver.getClass().getName());
        }

        if (this.method != null) {
            sb.append(" methodName:");
            sb.append(this.method.getName());
        }

        sb.append("}");
        return sb.toString();
    }
}
