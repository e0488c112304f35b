package com.bumptech.glide;

public final class Logs
{

    public Logs()
    {
    }

    public static void a(int i, String s)
    {
        a(i, s, ((Exception) (null)));
    }

    /**
     * Levels 2 to 6 map to verbose, debug, info, warn and error; 1 and any other value throw
     * IllegalArgumentException, so callers must pass one of those five.
     */
    public static void a(int i, String s, Exception exception)
    {
        switch (i)
        {
        case 1: // '\001'
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown level: ").append(i).toString());

        case 2: // '\002'
            android.util.Log.v("Glide", s, exception);
            return;

        case 3: // '\003'
            android.util.Log.d("Glide", s, exception);
            return;

        case 4: // '\004'
            android.util.Log.i("Glide", s, exception);
            return;

        case 5: // '\005'
            android.util.Log.w("Glide", s, exception);
            return;

        case 6: // '\006'
            android.util.Log.e("Glide", s, exception);
            break;
        }
        return;
    }

    /**
     * Asks the platform whether the "Glide" tag logs at level i, letting callers skip building
     * messages.
     */
    public static boolean a(int i)
    {
        return android.util.Log.isLoggable("Glide", i);
    }
}
