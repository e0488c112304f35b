/*
 * Draws a dot indicator for a ViewPager: setViewPager records the current page and registers a
 * scroll listener that stores the page and its scroll fraction, then redraws. onMeasure fits one
 * dot per adapter page plus the gaps between them inside the padding, and onDraw centres that row,
 * paints every dot dimmed, then paints one white dot at position plus offset.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is drawn opaque and
 * slides towards the next one while the pager is dragged.
 */
public class InkPageIndicator extends View {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotDiameter;
    private final float gap;

    private ViewPager viewPager;
    private int position;
    /**
     * Fraction from 0 to 1 of the scroll from page position towards the next; the white dot is
     * drawn that far along the gap.
     */
    private float offset;

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotDiameter = 8 * density;
        gap = 12 * density;
        // Half-transparent white, so unselected dots look dimmed.
        unselectedPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                InkPageIndicator.this.position = position;
                offset = positionOffset;
                invalidate();
            }
        });
        // The page count can differ from before, so the width is measured again.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        // No pager or no adapter counts as zero pages, leaving only the padding as width.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // At density 2 with 3 pages: 3 * 16 + 2 * 24 = 96 px, plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * dotDiameter + Math.max(0, count - 1) * gap);
        int height = (int) (getPaddingTop() + getPaddingBottom() + dotDiameter);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        float radius = dotDiameter / 2;
        float left = (getWidth() - (count * dotDiameter + Math.max(0, count - 1) * gap)) / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + radius + i * (dotDiameter + gap), centerY, radius, unselectedPaint);
        }
        if (count > 0) {
            // At density 2, dragged 40% from page 1 to page 2, the centre is left + 8 + 1.4 * 40 =
            // left + 64.
            canvas.drawCircle(left + radius + (position + offset) * (dotDiameter + gap), centerY, radius, selectedPaint);
        }
    }
}
