/*
 * Runs a task repeatedly on the looper of the thread that constructs the timer. Each message runs
 * the task and, while running is set, queues the next message interval milliseconds later. stop
 * clears the flag and removes pending messages, which ends the chain.
 */
package com.cyvovel.ark.util;

import android.os.Handler;
import android.os.Message;

/**
 * 定时器
 */
public class PeriodicTimer {
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(task != null) task.run();
            // The delay starts after the task returns, so with an interval of 500 and a task that
            // takes 100 ms, runs begin about 600 ms apart.
            if(running) sendEmptyMessageDelayed(0, interval);
        }
    };

    private Runnable task;
    private boolean running = false;
    private int interval;


    public void setInterval(int millis){
        this.interval = millis;
    }

    public void setTask(Runnable task){
        this.task = task;
    }

    public void stop(){
        running = false;
        handler.removeMessages(0);
    }

    public void start(){
        running = true;
        // Each call queues one more message, so calling start while the timer is running adds a
        // second chain; restart calls stop first to avoid this.
        handler.sendEmptyMessageDelayed(0, 0);
    }

    public void restart(int millis, Runnable task){
        setTask(task);
        stop();
        setInterval(millis);
        start();
    }

    public void startDelayed(int delayMillis){
        if(delayMillis < 0) delayMillis = 0;
        running = true;
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }
}
