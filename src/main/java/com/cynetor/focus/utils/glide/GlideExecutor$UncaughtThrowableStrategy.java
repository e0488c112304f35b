/*
 * Chooses what a pool thread does with a throwable from its runnable. The base method does
 * nothing, which is what IGNORE inherits.
 */
package com.cynetor.focus.utils.glide;

import android.util.Log;

public enum GlideExecutor$UncaughtThrowableStrategy {
    IGNORE,
    LOG {
        @Override
        protected void handleThrowable(Throwable throwable) {
            if (throwable != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
            }
        }
    },
    THROW {
        @Override
        protected void handleThrowable(Throwable throwable) {
            // The base call is a no-op, so THROW logs nothing before it rethrows.
            super.handleThrowable(throwable);
            if (throwable != null) {
                throw new RuntimeException("Request threw uncaught throwable", throwable);
            }
        }
    };

    /**
     * newSourceUnlimitedExecutor passes DEFAULT, so throwables that reach its threads are logged
     * rather than rethrown.
     */
    public static final GlideExecutor$UncaughtThrowableStrategy DEFAULT = LOG;

    protected void handleThrowable(Throwable throwable) {
    }
}
