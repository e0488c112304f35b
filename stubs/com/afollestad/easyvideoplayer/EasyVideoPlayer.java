// Stand-in for EasyVideoPlayer (the library is not served): a VideoView that plays the source set,
// starts once prepared, pauses and toggles on tap, and reports to its callback.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Wraps one VideoView. setSource clears the failed and completed flags and loads the uri, and
 * onPrepared starts playback at once. A tap retries the source after an error, replays from 0
 * after completion, or else pauses or resumes. Unlike the library, this stub draws no seek bar or
 * playback buttons of its own.
 */
public class EasyVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    private final VideoView videoView;
    private EasyVideoCallback callback;
    private Uri source;
    private boolean failed;
    private boolean completed;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        setOnClickListener(this);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        this.source = source;
        failed = false;
        completed = false;
        if (callback != null) callback.onPreparing(this);
        videoView.setVideoURI(source);
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            if (callback != null) callback.onPaused(this);
        }
    }

    public void start() {
        videoView.start();
        if (callback != null) callback.onStarted(this);
    }

    public void release() {
        videoView.stopPlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (callback != null) callback.onBuffering(percent);
            }
        });
        if (callback != null) callback.onPrepared(this);
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completed = true;
        if (callback != null) callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        failed = true;
        if (callback != null) callback.onError(this, new Exception("Playback failed (" + what + ", " + extra + ")"));
        return true;
    }

    @Override
    public void onClick(View v) {
        if (failed) {
            if (callback != null) callback.onRetry(this, source);
            setSource(source);
        } else if (completed) {
            completed = false;
            if (callback != null) callback.onReplay(this, source);
            videoView.seekTo(0);
            start();
        } else if (videoView.isPlaying()) {
            pause();
        } else {
            start();
        }
    }
}
