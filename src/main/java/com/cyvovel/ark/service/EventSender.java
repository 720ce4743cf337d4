/*
 * Pluggable sink for events a service posts; set on BaseService to redirect postEvent.
 */
package com.cyvovel.ark.service;

public interface EventSender {
    void send(Object event);
}
