/*
 * Glide module that replaces Glide's resize and disk-cache services with GlideExecutor pools, so
 * their threads run at the lowered priority set by GlideExecutor's thread factory.
 */
package com.cynetor.focus.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public class GlideThreadSetupModule implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    /**
     * For thread priority
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Each service gets its own pool rather than a shared one.
        builder.setResizeService(GlideExecutor.newSourceUnlimitedExecutor())
                .setDiskCacheService(GlideExecutor.newSourceUnlimitedExecutor());
    }

}
