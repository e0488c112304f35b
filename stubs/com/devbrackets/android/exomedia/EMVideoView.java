// Stand-in for exomedia's EMVideoView (the library is not served): a view that plays the video uri
// set through Android's VideoView, with the playback calls and listeners the older video player uses.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EMVideoView extends FrameLayout {

    private final VideoView videoView;

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void seekTo(int milliseconds) {
        videoView.seekTo(milliseconds);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }
}
