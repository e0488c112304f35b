// Stand-in for pluscubed's RecyclerFastScroller: a thin bar beside a RecyclerView whose handle follows the list and, when touched or dragged, scrolls it there.
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a gray handle whose length is the visible share of the list and whose top follows the
 * scroll offset, and redraws it on each scroll. A touch scrolls the list to the same share.
 * Nothing draws, and touches go unhandled, until attachRecyclerView is called. Unlike the library,
 * the bar never hides.
 */
public class RecyclerFastScroller extends View {

    private final Paint handlePaint = new Paint();
    private RecyclerView recyclerView;

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(Color.GRAY);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int range = recyclerView == null ? 0 : recyclerView.computeVerticalScrollRange();
        int extent = recyclerView == null ? 0 : recyclerView.computeVerticalScrollExtent();
        if (range <= extent) {
            return;
        }
        float handle = getHeight() * extent / (float) range;
        float top = (getHeight() - handle) * recyclerView.computeVerticalScrollOffset() / (range - extent);
        canvas.drawRect(0, top, getWidth(), top + handle, handlePaint);
    }

    /**
     * The touched height, as a share of the bar, is the share of the list scrolled past.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null) {
            return false;
        }
        int scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        recyclerView.scrollBy(0, Math.round(share * scrollable) - recyclerView.computeVerticalScrollOffset());
        return true;
    }
}
