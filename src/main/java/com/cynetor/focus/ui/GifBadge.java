/*
 * Draws a "GIF" label for thumbnails of animated images: bold white text centred on a translucent
 * black rounded box. All sizes are worked out once in the constructor from the screen density.
 * With density 2, for example, the text is 20 px tall, the corner radius is 4 px, and the box is
 * the text width plus 16 px by the text height plus 12 px. Its intrinsic width and height are that
 * box size, and draw fills whatever bounds it is given.
 */
package com.cynetor.focus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The "GIF" badge drawn on the thumbnails of animated pictures: white text on a dark rounded box.
 */
public class GifBadge extends Drawable {
    private static final String TEXT = "GIF";

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Rect textBounds = new Rect();
    private final float corner;
    private final int width;
    private final int height;

    public GifBadge(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // In ARGB, 0x99 makes the box black at 153 of 255 alpha.
        boxPaint.setColor(0x99000000);
        textPaint.setColor(0xffffffff);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(10 * density);
        // The text is measured once, and those bounds give the padded size and are reused on every
        // draw to centre the text.
        textPaint.getTextBounds(TEXT, 0, TEXT.length(), textBounds);
        corner = 2 * density;
        // The padding is 4 dp on each side, so with density 3 a 60 px wide text gives a width of
        // 60 + 24 = 84 px.
        width = (int) (textBounds.width() + 8 * density);
        height = (int) (textBounds.height() + 6 * density);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        box.set(bounds);
        canvas.drawRoundRect(box, corner, corner, boxPaint);
        // drawText places its baseline at y, and the text bounds sit relative to that origin.
        // Subtracting their centre from the badge's centre therefore centres the glyphs. For
        // example, a bounds centre y of 20 with text top -14 and bottom 0 gives a baseline of 27.
        canvas.drawText(TEXT, bounds.exactCenterX() - textBounds.exactCenterX(),
                bounds.exactCenterY() - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        boxPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes only on the text paint, so the box keeps its black fill.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The box is partly transparent, so the badge is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
