/*
 * Callback interface for pushed messages, receiving a command id and its payload.
 */
package com.cyvovel.wolf.core.connect;

public interface PushListener {
    void onPush(int cmdId, com.b.b.a.f payload);
}
