package com.garnovex.register;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker pool the registration classes run their socket work on.
 */
public class ThreadPoolManager2 {
    private static volatile ThreadPoolManager2 instance;
    private final ExecutorService executor;

    private ThreadPoolManager2() {
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "register-pool");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static ThreadPoolManager2 getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager2.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on a pool thread; a null task is ignored.
     */
    public void addTask(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
