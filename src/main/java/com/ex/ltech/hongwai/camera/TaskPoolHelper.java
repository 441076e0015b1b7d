/*
 * Runs the camera screens' background work on one shared pool with two threads and a queue that
 * has no size limit, so a task is never refused and instead waits its turn.
 */
package com.ex.ltech.hongwai.camera;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The background pool of the camera screens' slow work (recording lists, thumbnails). Leaving a
 * screen drops what is still waiting, so no task runs for a screen that is gone.
 */
public class TaskPoolHelper {

    /**
     * Core and maximum size are both 2 and the queue never fills, so the pool never grows past two
     * threads and the 30-second keep-alive never comes into play.
     */
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    private TaskPoolHelper() {
    }

    /** Drops the tasks that have not started; running ones finish. */
    public static void clearTask() {
        POOL.getQueue().clear();
    }
}
