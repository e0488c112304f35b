/*
 * Decodes encoded images into Bitmaps on Lollipop and later, reusing memory from a BitmapPool.
 * Each public a builds BitmapFactory.Options with b, which reads only the dimensions, and then
 * passes a stream to the protected a. That method borrows a pooled bitmap as inBitmap and a 16 KiB
 * scratch buffer, decodes into them, and wraps the result in a CloseableReference tied to the
 * pool. A RuntimeException with a config other than ARGB_8888 is retried once with ARGB_8888.
 */
package com.facebook.imagepipeline.platform;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.Pools;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.streams.LimitedInputStream;
import com.facebook.common.streams.TailAppendingInputStream;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imageutils.BitmapUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.concurrent.ThreadSafe;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@ThreadSafe
public class ArtDecoder implements PlatformDecoder {

  // JPEG end-of-image marker, appended to incomplete data
  private static final byte[] EOI_TAIL = new byte[]{(byte) 0xFF, (byte) 0xD9};
  private final BitmapPool bitmapPool;
  /**
   * Scratch buffers for BitmapFactory's inTempStorage, shared across threads. The constructor
   * seeds one per allowed thread.
   */
  final Pools.SynchronizedPool<ByteBuffer> a;

  public ArtDecoder(
          BitmapPool bitmapPool,
          int maxNumThreads,
          Pools.SynchronizedPool<ByteBuffer> decodeBuffers) {
    this.bitmapPool = bitmapPool;
    this.a = decodeBuffers;
    for (int i = 0; i < maxNumThreads; ++i) {
      this.a.release(ByteBuffer.allocate(16 * 1024));
    }
  }

  private static BitmapFactory.Options b(EncodedImage encodedImage, Bitmap.Config bitmapConfig) {
    final BitmapFactory.Options options = new BitmapFactory.Options();

    options.inSampleSize = encodedImage.i();

    // Reads only the image size, into outWidth and outHeight
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(encodedImage.d(), null, options);

    // A value of -1 means the bounds pass could not parse the data, so decoding is refused before
    // any pooled bitmap is taken.
    if (options.outWidth == -1 || options.outHeight == -1) {
      throw new IllegalArgumentException();
    }

    options.inJustDecodeBounds = false;
    options.inDither = true;

    options.inPreferredConfig = bitmapConfig;
    // Reusing a bitmap through inBitmap in the protected a requires a mutable target.
    options.inMutable = true;

    return options;
  }

  @Override
  public CloseableReference a(final EncodedImage encodedImage,
                              final Bitmap.Config bitmapConfig) {

    BitmapFactory.Options options = b(encodedImage, bitmapConfig);
    final boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;

    try {
      // This calls d() again rather than reusing the stream that b read for the bounds.
      return a(encodedImage.d(), options);
    } catch (RuntimeException re) {
      // Retry with ARGB_8888 when another config was requested
      if (retryOnFail) {
        // The retry passes ARGB_8888, so retryOnFail is false inside it and a second failure is
        // rethrown. There is at most one retry.
        return a(encodedImage, Bitmap.Config.ARGB_8888);
      } else {
        throw re;
      }
    }
  }

  /**
   * Decodes at most sizeLimit bytes of the encoded image, appending a JPEG end-of-image
   * marker when the data up to that limit is incomplete.
   */
  @Override
  public CloseableReference a(final EncodedImage encodedImage,
                              final Bitmap.Config bitmapConfig,
                              final int sizeLimit) {

    boolean isJpegComplete = encodedImage.e(sizeLimit);

    BitmapFactory.Options options = b(encodedImage, bitmapConfig);

    InputStream inputStream = Preconditions.checkNotNull(encodedImage.d());
    // Example: with j() of 50,000 and a sizeLimit of 30,000, only the first 30,000 bytes are
    // decoded.
    if (encodedImage.j() > sizeLimit) {
      inputStream = new LimitedInputStream(inputStream, sizeLimit);
    }
    if (!isJpegComplete) {
      inputStream = new TailAppendingInputStream(inputStream, EOI_TAIL);
    }

    final boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;

    try {
      return a(inputStream, options);
    } catch (RuntimeException re) {
      // Retry with ARGB_8888 when another config was requested
      if (retryOnFail) {
        // The retry goes through the two-argument overload, which decodes the stream from
        // encodedImage.d() without the limit or the appended tail.
        return a(encodedImage, Bitmap.Config.ARGB_8888);
      } else {
        throw re;
      }
    }
  }

  protected CloseableReference a(final InputStream inputStream,
                                 final BitmapFactory.Options options) {

    Preconditions.checkNotNull(inputStream);

    // Example: a 100 x 50 ARGB_8888 image needs 100 * 50 * 4 = 20,000 bytes, which is the size
    // requested from the pool.
    int sizeInBytes = BitmapUtil.getSizeInByteForBitmap(options.outWidth, options.outHeight, options.inPreferredConfig);

    final Bitmap bitmapToReuse = bitmapPool.get(sizeInBytes);
    if (bitmapToReuse == null) {
      throw new NullPointerException("BitmapPool.get returned null");
    }
    options.inBitmap = bitmapToReuse;

    // Falls back to a fresh 16 KiB buffer when the pool is empty. Either way the buffer is
    // released in finally.
    ByteBuffer decodeBuffer = a.acquire();
    if (decodeBuffer == null) {
      decodeBuffer = ByteBuffer.allocate(16 * 1024);
    }

    Bitmap decodedBitmap;

    try {

      options.inTempStorage = decodeBuffer.array();
      decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);

    } catch (RuntimeException exception) {

      // The borrowed bitmap goes back to the pool before rethrowing, so a failed decode does not
      // keep it.
      bitmapPool.release(bitmapToReuse);
      throw exception;
    } finally {

      this.a.release(decodeBuffer);
    }
    // A different bitmap means BitmapFactory did not reuse inBitmap. The pooled bitmap is returned
    // and the unexpected one is recycled before failing.
    if (bitmapToReuse != decodedBitmap) {
      bitmapPool.release(bitmapToReuse);
      decodedBitmap.recycle();
      throw new IllegalStateException();
    }

    // Closing the reference hands the bitmap back to bitmapPool.
    return CloseableReference.of(decodedBitmap, bitmapPool);
  }

}
