package com.cynetor.focus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.cynetor.focus.application.App;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class BitmapUtils {

	/**
	 * Decodes a <i>SAMPLED</i> <i>Bitmap</i> from the given <i>Uri</i>.
	 * 
	 * @param uri
	 *            Location of the image to decode.
	 * @param minSize
	 *            Together with <i>maxSize</i>, the larger of the two is the target size for the smaller side of the image.
	 * @param maxSize
	 *            See <i>minSize</i>.
	 * @return The decoded <i>{@link android.graphics.Bitmap Bitmap}</i> and the sample size used. The bitmap is null if loading failed.
	 */
	public static DecodeBitmapResult decodeSampled(Uri uri, int minSize, int maxSize) {
		InputStream is = null;
		try {
			is = App.i.openInputStream(uri);
			// The whole stream is read into memory so the same bytes can be decoded twice, once
			// for bounds and once for pixels.
			byte[] array = IOUtils.a(is);
			BitmapFactory.Options o = decodeBounds(array);
			// The larger of minSize and maxSize is the target for the smaller side. For example, a
			// 3000-pixel side with a target of 1000 gives 2, because 1500 >= 800 but 750 < 800.
			int sampleSize = calculateInSampleSize(Math.min(o.outWidth, o.outHeight), Math.max(minSize, maxSize));
			int largestDim = Math.max(o.outWidth, o.outHeight); // Get largest side
			boolean tooBig;
			// Keep doubling the sample size until the largest side fits the limit
			for (sampleSize = Math.max(sampleSize, 1); true; sampleSize <<= 1) {
				tooBig = largestDim / sampleSize > App.l;
				if (!tooBig) {
					break;
				}
			}
			// Even with no sampling, an image larger than App.g on both sides is still decoded at
			// half size.
			if (sampleSize <= 1) {
				if (o.outWidth > App.g.x && o.outHeight > App.g.y) {
					sampleSize = 2;
				}
			}
			return new DecodeBitmapResult(decodeSampled(array, sampleSize), sampleSize);
		} catch (Exception e) {
			App.a("Failed to load sampled bitmap");
		} finally {
			closeQuietly(is);
		}
		// This is reached only when an exception was caught, and it reports sample size 1.
		return new DecodeBitmapResult(null/* No bitmap */, 1);
	}

	public static void closeQuietly(Closeable closeable) {
		if(closeable != null) {
			try {
				closeable.close();
			} catch(IOException ignore) {}
		}
	}

	/**
	 * Decodes only the dimensions of an encoded image
	 * 
	 * @param array
	 *            The encoded image data.
	 * @return Options holding the size of the image
	 */
	public static BitmapFactory.Options decodeBounds(byte[] array) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(array, 0, array.length, options);
		return options;
	}

	/**
	 * This returns 1 when either argument is below 1. Otherwise it returns the largest power of
	 * two that keeps the halved side at least 80% of minSize.
	 */
	public static int calculateInSampleSize(int smallerSide, int minSize) {
		int inSampleSize = 1;
		if (minSize < 1) {
			return inSampleSize;
		}
		if (smallerSide < 1) {
			return inSampleSize;
		}
		while (smallerSide >> 1 /* divide by 2 */>= minSize * .8F) {
			inSampleSize <<= 1;
			smallerSide >>= 1;// Decrease the side by the same factor
		}
		return inSampleSize;
	}

	/**
	 * @return A <i>SAMPLED</i> <i>{@link android.graphics.Bitmap Bitmap}</i> image
	 */
	public static Bitmap decodeSampled(byte[] array, int sampleSize) {
		// No options are needed when not sampling
		BitmapFactory.Options options = null;
		// A null options object decodes at full size with default settings. A mutable bitmap is
		// requested only when sampling.
		if (sampleSize > 1) {
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			options.inMutable = true;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length, options);
		return bitmap;
	}

	public static final class DecodeBitmapResult {
		public final int sampleSize;
		/**
		 * Might be null, see {@link BitmapUtils#decodeSampled(Uri, int, int)}
		 */
		public final Bitmap bitmap;

		/**
		 * @param sampleSize
		 *            See {@link #decodeSampled(byte[], int)}
		 * @param bitmap
		 *            See {@link #decodeSampled(byte[], int)}
		 */
		DecodeBitmapResult(Bitmap bitmap, int sampleSize) {
			this.sampleSize = sampleSize;
			this.bitmap = bitmap;
		}

	}
}
