/*
 * Pool thread that lowers its own priority, optionally forbids network access, and hands any
 * throwable that escapes its runnable to the factory's strategy.
 */
package com.cynetor.focus.utils.glide;

import android.os.StrictMode;

class GlideExecutor$DefaultThreadFactory$1 extends Thread {
    final GlideExecutor$DefaultThreadFactory factory;

    GlideExecutor$DefaultThreadFactory$1(GlideExecutor$DefaultThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        // Nice value 9: below normal, just above background priority.
        android.os.Process.setThreadPriority(9);
        // With penaltyDeath, any network call made on this thread crashes the process.
        if (this.factory.preventNetworkOperations) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        // LOG logs the throwable and swallows it, IGNORE drops it, and THROW rethrows it wrapped
        // in a RuntimeException.
        try {
            super.run();
        } catch (Throwable t) {
            this.factory.uncaughtThrowableStrategy.handleThrowable(t);
        }
    }
}
