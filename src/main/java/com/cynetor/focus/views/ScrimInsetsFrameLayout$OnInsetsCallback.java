package com.cynetor.focus.views;

import android.graphics.Rect;

/**
 * Callback used to apply insets in a custom fashion.
 */
public interface ScrimInsetsFrameLayout$OnInsetsCallback {
    /**
     * Called from fitSystemWindows after the insets are stored. It receives the Rect passed in,
     * not the stored copy.
     */
    void onInsetsChanged(Rect insets);
}
