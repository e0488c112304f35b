package com.theartofdev.edmodo.cropper.util;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.theartofdev.edmodo.cropper.cropwindow.CropOverlayView;
import com.theartofdev.edmodo.cropper.cropwindow.handle.Handle;

/** Utility class for handling the crop window handles. */
public class HandleUtil {

  /** Returns 24dp converted to pixels. */
  public static float a(Context context) {
    // Example: on a display with density 2.0 this returns 48 pixels.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
  }

  /** Returns the {@link Handle} for the given coordinates, or null if none is touched. */
  public static Handle a(
      float x,
      float y,
      float left,
      float top,
      float right,
      float bottom,
      float targetRadius) {
    Handle touchedHandle;

    // Corners are tested first, so a touch inside both a corner square and an edge strip picks the
    // corner. CENTER is tested either before the edges, when a() is true, or only after them. A
    // touch inside the rectangle but within targetRadius of an edge therefore selects CENTER only
    // in the first case.
    if (a(x, y, left, top, targetRadius)) {
      touchedHandle = Handle.TOP_LEFT;
    } else if (a(x, y, right, top, targetRadius)) {
      touchedHandle = Handle.TOP_RIGHT;
    } else if (a(x, y, left, bottom, targetRadius)) {
      touchedHandle = Handle.BOTTOM_LEFT;
    } else if (a(x, y, right, bottom, targetRadius)) {
      touchedHandle = Handle.BOTTOM_RIGHT;
    } else if (c(x, y, left, top, right, bottom) && a()) {
      touchedHandle = Handle.CENTER;
    } else if (a(x, y, left, right, top, targetRadius)) {
      touchedHandle = Handle.TOP;
    } else if (a(x, y, left, right, bottom, targetRadius)) {
      touchedHandle = Handle.BOTTOM;
    } else if (b(x, y, left, top, bottom, targetRadius)) {
      touchedHandle = Handle.LEFT;
    } else if (b(x, y, right, top, bottom, targetRadius)) {
      touchedHandle = Handle.RIGHT;
    } else if (c(x, y, left, top, right, bottom) && !a()) {
      touchedHandle = Handle.CENTER;
    } else {
      touchedHandle = null;
    }

    return touchedHandle;
  }

  /**
   * Get the x and y offset from the touched point to the given handle, or null if there is
   * no handle.
   *
   * <p>For a {@link Handle#CENTER}, this is the offset from the touched point to the center
   * of the rectangle.
   */
  public static Pair<Float, Float> a(
      Handle handle, float x, float y, float left, float top, float right, float bottom) {
    Pair<Float, Float> offset;
    // A null handle gives a null offset, not a zero pair.
    if (handle == null) {
      offset = null;
    } else {
      float touchOffsetX;
      float touchOffsetY;
      switch (handle) {
        case BOTTOM_LEFT:
          // The offset is the handle position minus the touch, so touch plus offset gives the
          // handle position back.
          touchOffsetX = left - x;
          touchOffsetY = bottom - y;
          break;
        case BOTTOM_RIGHT:
          touchOffsetX = right - x;
          touchOffsetY = bottom - y;
          break;
        case TOP_LEFT:
          touchOffsetX = left - x;
          touchOffsetY = top - y;
          break;
        case TOP_RIGHT:
          touchOffsetX = right - x;
          touchOffsetY = top - y;
          break;
        case LEFT:
          touchOffsetX = left - x;
          touchOffsetY = 0;
          break;
        case TOP:
          touchOffsetX = 0;
          touchOffsetY = top - y;
          break;
        case RIGHT:
          touchOffsetX = right - x;
          touchOffsetY = 0;
          break;
        case BOTTOM:
          touchOffsetX = 0;
          touchOffsetY = bottom - y;
          break;
        case CENTER:
          // Example: left 100 and right 300 give centerX 200. A touch at x 180 gives an offset of
          // 20.
          float centerX = (right + left) / 2;
          float centerY = (top + bottom) / 2;
          touchOffsetX = centerX - x;
          touchOffsetY = centerY - y;
          break;
        default:
          touchOffsetX = 0;
          touchOffsetY = 0;
          break;
      }
      offset = new Pair<>(touchOffsetX, touchOffsetY);
    }
    return offset;
  }

  /** Determines if the specified coordinate is near (within the target area from) the
   * specified point.*/
  private static boolean a(
      float x, float y, float handleX, float handleY, float targetRadius) {
    // This is a square test, not a circle. With radius 48, a touch 40 pixels off in both x and y
    // still hits, although it is about 56.6 pixels away.
    return Math.abs(x - handleX) <= targetRadius && Math.abs(y - handleY) <= targetRadius;
  }

  /** Determines if the specified coordinate is near (within the {@code targetRadius} from)
   * the specified horizontal edge. */
  private static boolean a(
      float x, float y, float left, float right, float edgeY, float targetRadius) {
    // The strict bounds exclude the exact left and right x values; those positions are left to the
    // corner checks.
    return x > left && x < right && Math.abs(y - edgeY) <= targetRadius;
  }

  /** Determines if the specified coordinate is near (within the {@code targetRadius} from)
   * the specified vertical edge. */
  private static boolean b(
      float x, float y, float edgeX, float top, float bottom, float targetRadius) {
    return Math.abs(x - edgeX) <= targetRadius && y > top && y < bottom;
  }

  private static boolean c(
      float x, float y, float left, float top, float right, float bottom) {
    // The bounds are strict, so a touch exactly on the border is not inside.
    return x > left && x < right && y > top && y < bottom;
  }

  /** Whether a touch inside the rectangle selects {@link Handle#CENTER} before the edges are checked. */
  private static boolean a() {
    return !CropOverlayView.b();
  }
}
