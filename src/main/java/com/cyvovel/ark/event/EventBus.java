/*
 * Holds event subscriptions keyed by event type, found by reflecting over a subscriber's
 * @Subscribe methods. registerAnnotated scans the methods and resolves tags, thread mode and
 * priority from three sources in order of precedence: a caller default, the method annotation,
 * then the class annotation. It then appends a Subscription to the list for the method's parameter
 * type and notifies each SubscriptionListener. Instances come from Builder, which fixes the
 * default executor and a map of numbered executors; id -1 is reserved for a direct executor.
 */
package com.cyvovel.ark.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

public final class EventBus {

    public interface SubscriptionListener {
        void onSubscriptionAdded(Class<?> subscriptionType, Subscription<?> subscription);
    }

    public interface Interceptor {

    }

    private final List<SubscriptionListener> listeners = new ArrayList();
    private final List<Interceptor> interceptors = new ArrayList();
    /**
     * Maps each event type to its subscriptions in registration order, and a list is created on
     * the first subscription for its type. Keys are exact parameter classes, so a method taking a
     * supertype is stored under that supertype only.
     */
    private final Map<Class<?>, List<Subscription<?>>> subscriptionsByType = new HashMap();

    private Executor executor;
    /**
     * Copied from the builder's map in the constructor, so later builder calls don't change this
     * bus.
     */
    private Map<Integer, Executor> executorsById;

    private EventBus(Executor defaultExecutor, Map<Integer, Executor> executorsById) {
        this.executor = defaultExecutor;
        this.executorsById = new HashMap(executorsById);
        // Id -1 always maps to a DirectExecutor, which is why Builder.setExecutorById refuses it.
        this.executorsById.put(-1, new DirectExecutor());
    }

    public void addInterceptor(EventBus.Interceptor interceptor) {
        this.interceptors.add(interceptor);
    }

    // Subscribes every public single-parameter method annotated with @Subscribe
    <T> void registerAnnotated(T subscriber, Subscribe defaultSubscribe) {
        Class<?> cls = subscriber.getClass();
        Subscribe clsSubscribe = cls.getAnnotation(Subscribe.class);

        // getMethods includes inherited methods, so annotated methods declared on superclasses are
        // registered too; non-public ones are never seen.
        for (Method method : cls.getMethods()) {
            Subscribe methodSubscribe = method.getAnnotation(Subscribe.class);
            if (methodSubscribe != null) {
                Class<?>[] paramTypes = method.getParameterTypes();
                if (paramTypes.length == 1) {
                    Class<?> eventType = paramTypes[0];
                    // Array order sets precedence: defaultSubscribe, then the method annotation,
                    // then the class annotation; e.g. a method with priority 5 on a class with
                    // priority 9 and no default gets 5.
                    String[] tags = this.resolveTags(new Subscribe[]{defaultSubscribe, methodSubscribe, clsSubscribe});
                    ThreadMode mode = this.resolveThreadMode(new Subscribe[]{defaultSubscribe, methodSubscribe, clsSubscribe});
                    int priority = this.resolvePriority(new Subscribe[]{defaultSubscribe, methodSubscribe, clsSubscribe});
                    Subscription<T> subscription = new Subscription(tags, mode, priority, subscriber, method);
                    this.addSubscription(eventType, subscription);
                }
            }
        }

    }

    // The first annotation with a non-default value wins
    private String[] resolveTags(Subscribe... subscribeAnnotations) {
        for (Subscribe annotation : subscribeAnnotations) {
            if (annotation != null) {
                String[] tags = annotation.tags();
                // Only the first element is checked, so an array whose first tag is empty counts
                // as unset even if later tags are not.
                if (tags.length > 0 && !tags[0].equals("")) {
                    return tags;
                }
            }
        }

        // With tags set nowhere, the subscription carries the single empty tag, matching the
        // annotation default.
        return new String[]{""};
    }

    private ThreadMode resolveThreadMode(Subscribe... subscribeAnnotations) {
        for (Subscribe annotation : subscribeAnnotations) {
            if (annotation != null) {
                ThreadMode mode = annotation.threadMode();
                // Invalid is the annotation default and so means unset; if every source is unset
                // the mode falls back to Normal.
                if (mode != ThreadMode.Invalid) {
                    return mode;
                }
            }
        }

        return ThreadMode.Normal;
    }

    private int resolvePriority(Subscribe... subscribeAnnotations) {
        for (Subscribe annotation : subscribeAnnotations) {
            if (annotation != null) {
                int priority = annotation.priority();
                // -1 is the annotation default and reads as unset, so an explicit priority of -1
                // behaves the same as none.
                if (priority != -1) {
                    return priority;
                }
            }
        }

        return -1;
    }

    private void addSubscription(Class<?> eventType, Subscription<?> subscription) {
        List<Subscription<?>> subscriptions = (List) this.subscriptionsByType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new ArrayList();
            this.subscriptionsByType.put(eventType, subscriptions);
        }

        subscriptions.add(subscription);

        // Listeners are notified after the subscription is appended, once for each added
        // subscription.
        for (SubscriptionListener listener : this.listeners) {
            listener.onSubscriptionAdded(eventType, subscription);
        }

    }

    public static class Builder {

        private final Map<Integer, Executor> executorsById = new HashMap();
        private Executor executor;

        public EventBus.Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public EventBus.Builder setExecutorById(int executorID, Executor executor) {
            // -1 is reserved for the direct executor the EventBus constructor installs, so it is
            // rejected here.
            if (executorID == -1) {
                throw new IllegalArgumentException(String.format(Locale.CHINA, "executorID can not be %d", -1));
            } else {
                this.executorsById.put(executorID, executor);
                return this;
            }
        }

        public EventBus build() {
            if (this.executor == null) {
                // Falls back to a DirectExecutor when no default executor was set.
                this.executor = new DirectExecutor();
            }

            return new EventBus(this.executor, this.executorsById);
        }

    }

}
