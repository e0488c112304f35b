package com.cynetor.focus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mikepenz.materialize.util.UIUtils;

/**
 * A FrameLayout whose background has a round hole (the mask) through which what lies under the
 * window shows.
 */
public class MaskableFrameLayout extends FrameLayout {
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskX, maskY;
    private float maskRadius;

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR erases the pixels that the circle covers and leaves them transparent.
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clearing needs a layer of its own, else it punches through the whole window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this line the hole is never drawn.
        setWillNotDraw(false);
    }

    /**
     * Centres the hole on x, y (pixels in this view) with a radius in dp.
     */
    public void setMask(int x, int y, int radiusDp) {
        maskX = x;
        maskY = y;
        // The radius is given in dp and converted at the context's density.
        maskRadius = UIUtils.convertDpToPixel(radiusDp, getContext());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the hole cuts only the background, not the
        // children.
        canvas.drawCircle(maskX, maskY, maskRadius, clear);
    }
}
