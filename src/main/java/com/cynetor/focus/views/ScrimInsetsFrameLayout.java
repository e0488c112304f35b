/*
 * Draws `insetForeground` over the system-window inset strips that `fitSystemWindows` reports, on
 * top of the children. The layout skips its own drawing until insets arrive with a drawable set.
 * It consumes the insets and forwards them to an optional `OnInsetsCallback`.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cynetor.focus.R;

public class ScrimInsetsFrameLayout extends FrameLayout {
    private Drawable insetForeground;

    private Rect insets;
    /**
     * Reused by each `draw` call for all four strips, so no `Rect` is allocated per frame.
     */
    private Rect scratchRect = new Rect();
    private ScrimInsetsFrameLayout$OnInsetsCallback onInsetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet a) {
        super(context, a);
        initAttributes(context, a, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet a, int defStyle) {
        super(context, a, defStyle);
        initAttributes(context, a, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ScrimInsetsView, defStyle, 0);
        if (a == null) {
            return;
        }
        insetForeground = a.getDrawable(0);

        a.recycle();

        // Stays in this state until `fitSystemWindows` turns drawing on for a non-null drawable.
        setWillNotDraw(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The children are drawn first, so the scrim covers them.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (insets != null && insetForeground != null) {
            int sc = canvas.save();
            // Offsets the scroll so the strips stay fixed to the view's edges while its content
            // scrolls.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            scratchRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(scratchRect);
            insetForeground.draw(canvas);

            // Bottom
            scratchRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(scratchRect);
            insetForeground.draw(canvas);

            // Left
            scratchRect.set(0, insets.top, insets.left, height - insets.bottom);
            insetForeground.setBounds(scratchRect);
            insetForeground.draw(canvas);

            // Right
            scratchRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetForeground.setBounds(scratchRect);
            insetForeground.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Copied because the caller's `Rect` may change after this returns.
        this.insets = new Rect(insets);
        setWillNotDraw(insetForeground == null);
        ViewCompat.d(this);
        if (onInsetsCallback != null) {
            onInsetsCallback.onInsetsChanged(insets);
        }
        // Returning true stops the insets from reaching the children.
        return true; // Consume insets
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetForeground != null) {
            // Lets the drawable's invalidations redraw this view; `onDetachedFromWindow` clears
            // this again.
            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }

    public void setOnInsetsCallback(ScrimInsetsFrameLayout$OnInsetsCallback onInsetsCallback) {
        this.onInsetsCallback = onInsetsCallback;
    }

}
