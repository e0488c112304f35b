/*
 * Configures a RecyclerView for grid use. Every constructor calls configureGrid, so focus, drawing
 * order, overscroll and change animations are set the same way however the view is created.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;

public class BaseGridView extends RecyclerView {
    public BaseGridView(Context context) {
        super(context);
        configureGrid();
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureGrid();
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureGrid();
    }

    /**
     * Public so callers can apply the settings again. The cast holds for RecyclerView's default
     * item animator, which is a SimpleItemAnimator.
     */
    public void configureGrid() {
        // Children get focus first, and the grid takes focus only when no child wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(false);
        setChildrenDrawingOrderEnabled(true);
        setWillNotDraw(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
