/*
 * Two-step module contract; ModuleManager calls initialize, then start, on each.
 */
package com.cyvovel.wolf.resources;

public interface ModuleLifecycle {
    /**
     * 初始化
     */
    void initialize();

    /**
     * 启动模块
     */
    void start();
}
