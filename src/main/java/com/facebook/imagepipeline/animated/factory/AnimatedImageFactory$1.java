package com.facebook.imagepipeline.animated.factory;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;

/**
 * Compositor callback that neither caches nor re-uses frames.
 */
class AnimatedImageFactory$1 implements AnimatedImageCompositor.Callback {
    final AnimatedImageFactory this$0;

    AnimatedImageFactory$1(AnimatedImageFactory animatedimagefactory) {
        this$0 = animatedimagefactory;
    }

    @Override
    public void a(int frameNumber, Bitmap bitmap) {
        // No caching here
    }

    /**
     * Returning null for every frame number means the compositor is never handed an earlier bitmap
     * by this callback.
     */
    @Override
    public CloseableReference a(int frameNumber) {
        // No re-use here
        return null;
    }
}
