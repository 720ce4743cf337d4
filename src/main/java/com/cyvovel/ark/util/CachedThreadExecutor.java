/*
 * Forwards every command to this instance's own cached pool, which reuses idle threads and adds
 * threads when none are free.
 */
package com.cyvovel.ark.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 再起一个cached线程池对象
 */
public class CachedThreadExecutor implements Executor {

    private ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
