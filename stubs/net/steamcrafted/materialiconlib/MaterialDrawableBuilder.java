// Stand-in for materialiconlib's MaterialDrawableBuilder: every IconValue builds the same plain placeholder icon, a filled circle in the chosen colour and size.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialDrawableBuilder {

    public enum IconValue {
        FINGERPRINT, LOCK, GOOGLE_PLUS, GITHUB_CIRCLE, GOOGLE_CIRCLES_COMMUNITIES, SOUNDCLOUD,
        GOOGLE_PLAY, GOOGLE_TRANSLATE, TWITTER
    }

    private final float density;
    private int color = Color.BLACK;
    private int sizePx;

    private MaterialDrawableBuilder(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        sizePx = Math.round(24 * density);
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    /** The placeholder looks the same for every icon. */
    public MaterialDrawableBuilder setIcon(IconValue icon) {
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        sizePx = Math.round(sizeDp * density);
        return this;
    }

    /** The size of an action bar icon, 24dp. */
    public MaterialDrawableBuilder setToActionbarSize() {
        return setSizeDp(24);
    }

    public MaterialDrawable build() {
        return new MaterialDrawable(color, sizePx);
    }

    public static class MaterialDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        MaterialDrawable(int color, int size) {
            paint.setColor(color);
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Draws only a circle whose radius is a third of the bounds' smaller side (bounds of
            // 24 by 36 px give 8 px), where the library draws the chosen icon's own shape.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 3f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
