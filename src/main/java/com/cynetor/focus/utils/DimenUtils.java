package com.cynetor.focus.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.cynetor.focus.application.App;

public class DimenUtils {

    /**
     * The full size of the screen in pixels, system bars included.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * The size of the navigation bar beside or below the app, or null when the app has the whole
     * screen.
     */
    public static Point getNavigationBarSize(Context context) {
        Point app = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(app);
        Point screen = getScreenSize(context);
        // Width is checked first. A bar at the side narrows the app, so its size is the missing
        // width by the app's height; a bar below shortens the app instead.
        if (app.x < screen.x) return new Point(screen.x - app.x, app.y);
        if (app.y < screen.y) return new Point(app.x, screen.y - app.y);
        return null;
    }

    /**
     * Converts dp to pixels by the display density: 8 dp at density 2 is 16 px.
     */
    public static float dpToPx(float dp) {
        return dp * App.displayMetrics.density;
    }
}
