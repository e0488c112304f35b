/*
 * ThreadPoolExecutor whose threads come from GlideExecutor$DefaultThreadFactory, with an option to
 * run each task on the caller's thread instead. execute() chooses between the two. Each submit()
 * reaches execute() through the base class, and in inline mode it then waits in awaitFuture, so
 * the caller gets back a finished future.
 */
package com.cynetor.focus.utils.glide;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class GlideExecutor extends ThreadPoolExecutor {
    /**
     * 10 seconds expressed in milliseconds, to match the TimeUnit.MILLISECONDS given to the pool.
     */
    private static final long keepAliveTime = TimeUnit.SECONDS.toMillis(10);

    /**
     * Returns a new unbounded thread pool with no core threads that runs tasks asynchronously.
     */
    public static GlideExecutor newSourceUnlimitedExecutor() {
        // With zero core threads and a SynchronousQueue that holds no tasks, each task goes to an
        // idle thread or to a new one, and threads left idle for 10 s exit. Inline mode is off
        // here.
        return new GlideExecutor(0, Integer.MAX_VALUE, keepAliveTime, "source-unlimited",
                GlideExecutor$UncaughtThrowableStrategy.DEFAULT, false, false, new SynchronousQueue<Runnable>());
    }

    private final boolean runInline;

    GlideExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, String name,
                  GlideExecutor$UncaughtThrowableStrategy uncaughtThrowableStrategy, boolean preventNetworkOperations,
                  boolean executeSynchronously, BlockingQueue<Runnable> queue) {
        super(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                TimeUnit.MILLISECONDS,
                queue,
                new GlideExecutor$DefaultThreadFactory(
                        name, uncaughtThrowableStrategy, preventNetworkOperations));

        runInline = executeSynchronously;
    }

    @Override
    public void execute(Runnable command) {
        // Inline mode runs the task on the caller's thread and bypasses the queue and the pool
        // threads.
        if (runInline) {
            command.run();
        } else {
            super.execute(command);
        }
    }

    // When running inline, waits for the future to finish and restores any interrupt afterwards.
    private Future awaitFuture(final Future result) {
        if (!runInline) {
            return result;
        }
        boolean interrupted = false;
        try {
            // In inline mode the task already ran inside execute(), so the future is normally done
            // and this loop is skipped.
            while (!result.isDone()) {
                try {
                    result.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (ExecutionException e) {
                    // A task failure reaches the submitter as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The base submit wraps the task in a future and passes it to execute() above, so inline
        // mode applies to submissions as well.
        return awaitFuture(super.submit(task));
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return awaitFuture(super.submit(task, result));
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return awaitFuture(super.submit(task));
    }
}
