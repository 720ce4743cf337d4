/*
 * Runs each submitted task immediately on the calling thread, with no queue and no thread switch.
 */
package com.cyvovel.ark.event;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {

    public DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
