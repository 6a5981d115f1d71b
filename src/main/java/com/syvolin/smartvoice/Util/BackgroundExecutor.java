/*
 * Runs tasks off the calling thread on one shared cached pool that creates threads as needed and
 * reuses idle ones.
 */
package com.syvolin.smartvoice.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
