/*
 * Runnable that, when run, registers the @Subscribe methods of its target on its event bus, with
 * no default annotation.
 */
package com.cyvovel.ark.event;

class EventBus$1 implements Runnable {
    EventBus eventBus;
    Object target;

    EventBus$1() {
        super();
    }

    @Override
    public void run() {
        this.eventBus.registerAnnotated(this.target, (Subscribe)null);
    }
}
