package com.cynetor.focus.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DimenUtils {

    /**
     * The full size of the screen in pixels, system bars included.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
