/*
 * Thread factory for GlideExecutor that names threads with a running counter. Each thread it makes
 * carries the strategy and the network flag that the thread's run() reads.
 */
package com.cynetor.focus.utils.glide;

import java.util.concurrent.ThreadFactory;

final class GlideExecutor$DefaultThreadFactory implements ThreadFactory {
    private final String name;
    final GlideExecutor$UncaughtThrowableStrategy uncaughtThrowableStrategy;
    final boolean preventNetworkOperations;
    /**
     * Suffix for the next thread: with the name "source-unlimited", the first thread is
     * glide-source-unlimited-thread-0 and the next is glide-source-unlimited-thread-1.
     */
    @SuppressWarnings("RedundantFieldInitialization")
    private int threadNum = 0;

    GlideExecutor$DefaultThreadFactory(String name, GlideExecutor$UncaughtThrowableStrategy uncaughtThrowableStrategy,
            boolean preventNetworkOperations) {
        this.name = name;
        this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    /**
     * Synchronized so that concurrent calls cannot give two threads the same threadNum.
     */
    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread;
        thread = new GlideExecutor$DefaultThreadFactory$1(this, runnable,
                "glide-" + this.name + "-thread-" + this.threadNum);
        this.threadNum++;
        return thread;
    }
}
