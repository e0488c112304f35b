/*
 * Both public entry points take the encoded image's byte reference, build a GifImage or WebPImage
 * from its buffer, and pass it to a shared private path. That path chooses a preview frame index,
 * renders either every frame or only the preview into new transparent bitmaps from the bitmap
 * factory, and wraps the result in a CloseableAnimatedImage. Each render helper gets a backend
 * from the provider and drives an AnimatedImageCompositor with one of the two callback classes.
 */
package com.facebook.imagepipeline.animated.factory;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.gif.GifImage;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.webp.WebPImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes GIF and WebP images into closeable animated images.
 */
public class AnimatedImageFactory {
  /**
   * Holds the backend provider given to the constructor; both render helpers call it to get a
   * backend for a fresh result.
   */
  private final AnimatedDrawableBackendProvider a;
  /** Creates the bitmaps that frames are rendered into. */
  private final PlatformBitmapFactory b;

  public AnimatedImageFactory(
      AnimatedDrawableBackendProvider backendProvider,
      PlatformBitmapFactory bitmapFactory) {
    this.a = backendProvider;
    this.b = bitmapFactory;
  }

  /**
   * Decodes a GIF image into an animated image.
   */
  public CloseableImage a(
      final EncodedImage encodedImage,
      final ImageDecodeOptions options,
      Bitmap.Config bitmapConfig) {
    // The reference taken here goes to CloseableReference.c in the finally block on both return
    // and exception.
    CloseableReference<PooledByteBuffer> bytesRef = encodedImage.c();
    Preconditions.a(bytesRef);
    try {
      Preconditions.b(!options.c);
      PooledByteBuffer input = bytesRef.a();
      AnimatedImage image = GifImage.a(input.b(), input.a());
      return a(options, image, bitmapConfig);
    } finally {
      CloseableReference.c(bytesRef);
    }
  }

  /**
   * Decodes a WebP image into an animated image.
   */
  public CloseableImage b(
      final EncodedImage encodedImage,
      final ImageDecodeOptions options,
      Bitmap.Config bitmapConfig) {
    CloseableReference<PooledByteBuffer> bytesRef = encodedImage.c();
    Preconditions.a(bytesRef);
    try {
      Preconditions.a(!options.c);
      PooledByteBuffer input = bytesRef.a();
      AnimatedImage image = WebPImage.a(input.b(), input.a());
      return a(options, image, bitmapConfig);
    } finally {
      CloseableReference.c(bytesRef);
    }
  }

  private CloseableAnimatedImage a(
      ImageDecodeOptions imageDecodeOptions,
      AnimatedImage image,
      Bitmap.Config bitmapConfig) {
    // The preview index starts at 0; when options.e is set it becomes image.c() minus one, so an
    // image reporting 10 there previews index 9.
    int frameForPreview = 0;
    // Render first frame if needed (or last one if configured)
    List<CloseableReference<Bitmap>> decodedFrames = null;
    CloseableReference<Bitmap> previewBitmap = null;
    try {
      if (imageDecodeOptions.e) {
        frameForPreview = image.c() - 1;
      }

      // With options.f set, every frame is rendered and the preview is taken from that list at the
      // chosen index instead of being drawn again.
      if (imageDecodeOptions.f) {
        decodedFrames = a(image, bitmapConfig);
        previewBitmap = CloseableReference.b(decodedFrames.get(frameForPreview));
      }

      // A single preview frame is rendered only when options.d is set and no preview came from the
      // full render.
      if (imageDecodeOptions.d && previewBitmap == null) {
        previewBitmap = a(image, bitmapConfig, frameForPreview);
      }

      // previewBitmap and decodedFrames may each still be null here, depending on which options
      // were set.
      AnimatedImageResult result = AnimatedImageResult.b(image)
          .a(previewBitmap)
          .a(frameForPreview)
          .a(decodedFrames)
          .e();

      return new CloseableAnimatedImage(result);

    } finally  {
      // This runs after the result has been built, whether building succeeded or threw.
      CloseableReference.c(previewBitmap);
      CloseableReference.a((Iterable<? extends CloseableReference<?>>) decodedFrames);
    }
  }

  /**
   * Renders nth frame and returns it
   */
  private CloseableReference<Bitmap> a(
      AnimatedImage image,
      Bitmap.Config bitmapConfig,
      int frameNumber) {
    // A fresh bitmap from the helper below is the render target; the frame is drawn into it and
    // the same reference is returned.
    CloseableReference<Bitmap> previewBitmap = a(
        image.a(),
        image.b(),
        bitmapConfig);
    AnimatedImageResult animatedImageResult = AnimatedImageResult.a(image);

    // Render a single frame without any caching or pooling.
    AnimatedDrawableBackend animatedDrawableBackend =
        a.a(animatedImageResult, null);
    // The first callback stores nothing and returns null for any requested frame, so the
    // compositor gets no earlier frames from it.
    AnimatedImageCompositor imageCompositor = new AnimatedImageCompositor(
        animatedDrawableBackend,
        new AnimatedImageFactory$1(this));

    imageCompositor.a(frameNumber, previewBitmap.a());
    return previewBitmap;
  }

  /**
   * Renders all frames and returns a bunch of {@link Bitmap}s
   */
  private List<CloseableReference<Bitmap>> a(
      AnimatedImage image,
      Bitmap.Config bitmapConfig) {
    // The list is shared with the second callback before the loop, so the compositor can look up
    // frames rendered in earlier iterations.
    final List<CloseableReference<Bitmap>> decodedFrames = new ArrayList<>();
    AnimatedImageResult animatedImageResult = AnimatedImageResult.a(image);
    AnimatedDrawableBackend animatedDrawableBackend = a.a(animatedImageResult, null);
    AnimatedImageCompositor imageCompositor = new AnimatedImageCompositor(
        animatedDrawableBackend,
        new AnimatedImageFactory$2(this, decodedFrames));

    // Each iteration gets its own new bitmap sized by the backend's e() and f() values.
    for (int frameNumber = 0; frameNumber < animatedDrawableBackend.c(); frameNumber++) {
      CloseableReference<Bitmap> nextBitmap = a(
          animatedDrawableBackend.e(),
          animatedDrawableBackend.f(),
          bitmapConfig);
      imageCompositor.a(frameNumber, nextBitmap.a());
      // Appending only after compositing keeps the list at exactly frameNumber entries while that
      // frame is drawn.
      decodedFrames.add(nextBitmap);
    }
    return decodedFrames;
  }

  @SuppressLint("NewApi")
  private CloseableReference<Bitmap> a(
      int width,
      int height,
      Bitmap.Config bitmapConfig) {
    // Each new bitmap is cleared to fully transparent before any frame is drawn into it.
    CloseableReference<Bitmap> newBitmap = b.a(width, height, bitmapConfig);
    newBitmap.a().eraseColor(Color.TRANSPARENT);
    // Bitmap.setHasAlpha exists only from API 12, hence this guard and the NewApi suppression.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
      newBitmap.a().setHasAlpha(true);
    }
    return newBitmap;
  }
}
