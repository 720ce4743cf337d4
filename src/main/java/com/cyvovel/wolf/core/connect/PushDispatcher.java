/*
 * Routes server pushes. Listeners register with a command id and a message class. onPush looks
 * both up, runs the bytes through the payload transform when needed, decodes them once into a new
 * instance of that class, and gives the same message to every listener. The registration table is
 * read and changed under its own lock, while encrypted and transform are volatile and read without
 * it, so either can be switched at run time from another thread.
 */
package com.cyvovel.wolf.core.connect;

import com.b.b.a.f;
import com.cyvovel.ark.ArkLog;

import java.util.List;

/**
 * Hands each push that arrives on the long link to the listeners registered for its command
 * id, decoded into the message class registered with it. The link calls onPush on its own
 * thread; listeners are called on that thread in registration order.
 */
public class PushDispatcher {

    private static final String TAG = "PushDispatcher";

    private static final PushDispatcher instance = new PushDispatcher();

    /**
     * Turns the bytes of a push as they come off the link into the bytes of its message.
     */
    public interface PayloadTransform {
        byte[] apply(byte[] data);
    }

    /**
     * Per command id, the listeners plus one extra value: the message class.
     */
    private final DispatcherMap<PushListener, Integer, Class<? extends f>> watchers = new DispatcherMap<>();

    private volatile boolean encrypted = false;
    private volatile PayloadTransform transform;

    public static PushDispatcher getInstance() {
        return instance;
    }

    /**
     * The first class registered for a command id is the one its pushes are decoded into.
     */
    public void registerWatcher(PushListener listener, int cmdId, Class<? extends f> messageClass) {
        synchronized (watchers) {
            watchers.register(listener, cmdId, messageClass);
        }
    }

    /**
     * When set, pushes are wrapped and go through the transform before they are decoded;
     * otherwise their bytes are the message itself.
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setTransform(PayloadTransform transform) {
        this.transform = transform;
    }

    /**
     * One push from the link. Pushes nobody watches, and pushes that do not decode, are logged
     * and dropped.
     */
    public void onPush(int cmdId, byte[] data) {
        List<PushListener> listeners;
        Class<? extends f> messageClass;
        synchronized (watchers) {
            listeners = watchers.dispatchersFor(cmdId);
            messageClass = watchers.getExtra(cmdId);
        }
        // A push needs both a listener and a class; if either is missing, it is logged and
        // dropped.
        if (listeners.isEmpty() || messageClass == null) {
            ArkLog.infoFormat(TAG, "push %d dropped, no watcher", cmdId);
            return;
        }

        // Read once into a local, so a concurrent setTransform cannot change it between the null
        // check and the call.
        PayloadTransform currentTransform = transform;
        // When encryption is off or no transform is set, the raw bytes are decoded as they are.
        byte[] payload = encrypted && currentTransform != null ? currentTransform.apply(data) : data;

        f message;
        try {
            // A null result from the transform is decoded as an empty message. A class without an
            // accessible no-argument constructor fails here, and the push is dropped.
            message = f.a(messageClass.newInstance(), payload == null ? new byte[0] : payload);
        } catch (Exception e) {
            ArkLog.errorFormat(TAG, "push %d not decoded: %s", cmdId, e);
            return;
        }

        // Every listener gets the same message object, and listeners run outside the lock.
        for (PushListener listener : listeners) {
            listener.onPush(cmdId, message);
        }
    }
}
