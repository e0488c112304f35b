// Stand-in for the image cropper's CropImageView (the library is not served): shows a bitmap with a
// crop window (the whole picture, the largest centred one of a fixed aspect ratio, or one dragged
// with a finger), rotates the bitmap it holds and crops it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private Bitmap bitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private float downX;
    private float downY;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    /** Also fixes the aspect ratio. */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        setFixedAspectRatio(true);
    }

    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedImage() {
        int left = Math.round(cropRect.left);
        int top = Math.round(cropRect.top);
        return Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, Math.min(Math.round(cropRect.width()), bitmap.getWidth() - left)),
                Math.max(1, Math.min(Math.round(cropRect.height()), bitmap.getHeight() - top)));
    }

    /** The whole bitmap, or with a fixed ratio the largest window of that ratio in its centre. */
    private void resetCropRect() {
        if (bitmap == null) return;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixedAspectRatio) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /** A drag spans a new window from where it started, kept to the ratio when that is fixed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        float x = Math.max(0, Math.min(point[0], bitmap.getWidth()));
        float y = Math.max(0, Math.min(point[1], bitmap.getHeight()));
        // Any touch starts a new window; the library's cropper instead drags the existing window's
        // corners, edges or centre.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            return true;
        }
        float width = Math.abs(x - downX);
        float height = Math.abs(y - downY);
        if (fixedAspectRatio) {
            height = width * aspectY / aspectX;
            if (downY + height > bitmap.getHeight() && y >= downY || downY - height < 0 && y < downY) return true;
        }
        float left = x < downX ? downX - width : downX;
        float top = y < downY ? downY - height : downY;
        if (width >= 1 && height >= 1) {
            cropRect.set(left, top, left + width, top + height);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF frame = new RectF();
        getImageMatrix().mapRect(frame, cropRect);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}
