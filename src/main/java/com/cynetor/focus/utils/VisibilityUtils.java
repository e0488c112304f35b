/*
 * Sets a view's system UI flags: true clears the hiding flags, while false dims the bars and, from
 * API 19, hides the status and navigation bars in immersive mode.
 */
package com.cynetor.focus.utils;

import android.os.Build;
import android.view.View;

public class VisibilityUtils {

    public static void setImmersive(View view, boolean enabled) {
        int visibility = !enabled ? View.SYSTEM_UI_FLAG_LOW_PROFILE : 0;
        // Layout flags let content draw under the bars in both states, so it does not shift when
        // they appear or hide.
        if (Build.VERSION.SDK_INT >= 19) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (!enabled) {
                visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        view.setSystemUiVisibility(visibility);
    }
}
