// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.ThreadPoolUtils (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs work on a shared pool of daemon threads (a thread per waiting task; idle ones end after 60 s). */
public class ThreadPoolUtils {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sdk-pool-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    public static void run(Runnable task) {
        POOL.execute(task);
    }
}
