/*
 * Plays one video full screen. The Uri comes from the launching intent's "video_uri" extra, and
 * Icepick keeps the Uri and the playback position across recreation. onCreate binds the view,
 * restores state and hands the Uri to the player. onPrepared starts playback, onPause records the
 * position that onResume seeks back to, and completion seeks to the start. Immersive flags are
 * reapplied each time the window regains focus.
 */
package com.cynetor.focus.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.devbrackets.android.exomedia.EMVideoView;
import com.cynetor.focus.R;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.ThemeUtils;

import icepick.Icepick;
import icepick.State;

public class VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    @BindView(R.id.video_player)
    protected EMVideoView player;

    @State
    protected Uri uri;

    @State
    protected long currentPosition;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies to the views inflated
        // afterwards.
        setTheme(ThemeUtils.isDarkTheme() ? R.style.AppTheme_Black : R.style.AppTheme_Black_Light);

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_em_video_player);
        unbinder = ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Only on a fresh launch is the intent read and the prepared listener attached; after
        // recreation the restored uri is reused and playback is started by onResume instead.
        if (savedInstanceState == null) {
            uri = getIntent().getParcelableExtra("video_uri");
            player.setOnPreparedListener(this);
        }

        player.setVideoURI(uri);
        player.setOnCompletionListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            int flags = 0;

            // Sticky immersive mode needs KitKat, so older versions contribute 0 for that bit.
            if (AndroidUtils.isKitKatOrLater())
                flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(flags
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.start();
        player.setKeepScreenOn(true);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.seekTo(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onPause() {
        player.setKeepScreenOn(false);
        player.pause();
        // The position is read after pausing, so onResume continues from the point where playback
        // stopped.
        currentPosition = player.getCurrentPosition();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch currentPosition is still 0, so playback begins at the start.
        player.seekTo((int) currentPosition);
        player.start();
    }

    @Override
    protected void onDestroy() {
        player.setKeepScreenOn(false);
        unbinder.unbind();
        super.onDestroy();
    }
}
