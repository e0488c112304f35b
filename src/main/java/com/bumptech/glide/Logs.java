/*
 * Sends messages to android.util.Log under the fixed tag "Glide" at a level the caller picks, and
 * reports whether a level is loggable for that tag.
 */
package com.bumptech.glide;

public final class Logs
{

    public Logs()
    {
    }

    public static void a(int i, String s)
    {
        // Passes a null exception, so the message is logged with no stack trace.
        a(i, s, null);
    }

    public static void a(int i, String s, Exception exception)
    {
        // Only Android's VERBOSE (2) through ERROR (6) are accepted. Any other value, such as 1 or
        // ASSERT (7), throws IllegalArgumentException instead of logging.
        switch (i)
        {
        case 1:
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown level: ").append(i).toString());

        case android.util.Log.VERBOSE:
            android.util.Log.v("Glide", s, exception);
            return;

        case android.util.Log.DEBUG:
            android.util.Log.d("Glide", s, exception);
            return;

        case android.util.Log.INFO:
            android.util.Log.i("Glide", s, exception);
            return;

        case android.util.Log.WARN:
            android.util.Log.w("Glide", s, exception);
            return;

        case android.util.Log.ERROR:
            android.util.Log.e("Glide", s, exception);
            break;
        }
        return;
    }

    public static boolean a(int i)
    {
        // Checks the "Glide" tag, so this pairs with a(int, String) to skip building messages that
        // would be dropped.
        return android.util.Log.isLoggable("Glide", i);
    }
}
