// Stand-in for EasyVideoPlayer's callback (the library is not served): what the player reports.
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoCallback {

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    /** A tap after a failed load loads the source again. */
    void onRetry(EasyVideoPlayer player, Uri source);

    void onBuffering(int percent);

    void onCompletion(EasyVideoPlayer player);

    /** A tap after the end plays the source again. */
    void onReplay(EasyVideoPlayer player, Uri source);

    void onError(EasyVideoPlayer player, Exception e);
}
