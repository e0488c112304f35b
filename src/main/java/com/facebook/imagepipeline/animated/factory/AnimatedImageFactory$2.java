/*
 * Compositor callback that stores nothing and, for a requested frame, returns CloseableReference.b
 * applied to that index of the shared list of frames already rendered.
 */
package com.facebook.imagepipeline.animated.factory;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor;

import java.util.List;

/**
 * Compositor callback that hands out clones of already rendered frames.
 */
class AnimatedImageFactory$2 implements AnimatedImageCompositor.Callback {
    final AnimatedImageFactory this$0;
    /**
     * Shared with the render loop, which appends each frame only after it has been drawn.
     */
    final List a;

    AnimatedImageFactory$2(AnimatedImageFactory animatedimagefactory, List list1) {
        this$0 = animatedimagefactory;
        a = list1;
    }

    @Override
    public void a(int frameNumber, Bitmap bitmap) {
        // Frames don't get re-used
    }

    @Override
    public CloseableReference a(int frameNumber) {
        // While frame n is being drawn the list holds frames 0 to n-1, so asking for index n or
        // later throws IndexOutOfBoundsException.
        return CloseableReference.b((CloseableReference) a.get(frameNumber));
    }
}
