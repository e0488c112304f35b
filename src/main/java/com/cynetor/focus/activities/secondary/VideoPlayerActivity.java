/*
 * Plays one video with the EasyVideoPlayer view, with the window title removed. On first creation
 * the video's Uri comes from the launching intent's "video_uri" extra; after recreation it comes
 * from saved state. The Uri is handed to the player along with this activity as its callback. The
 * player is paused when the activity pauses and released when it is destroyed, and playback errors
 * appear in a dialog, while the other player callbacks do nothing.
 */
package com.cynetor.focus.activities.secondary;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.focus.R;

import icepick.Icepick;
import icepick.State;

public class VideoPlayerActivity extends AppCompatActivity implements EasyVideoCallback {

	@BindView(R.id.player)
	protected EasyVideoPlayer player;

	@State
	protected Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must be called before any content view is set, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_player);

		ButterKnife.bind(this);
		// Binding fills player before it is used below. The restore call sets uri from the bundle
		// and does nothing when the bundle is null.
		Icepick.restoreInstanceState(this, savedInstanceState);

		// Only a fresh start reads the intent, so a uri restored from saved state isn't
		// overwritten.
		if(savedInstanceState == null) {
			uri = getIntent().getParcelableExtra("video_uri");
		}

		player.setCallback(this);
		player.setSource(uri);
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		player.pause();
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstanceState) {
		super.onSaveInstanceState(saveInstanceState);
		// Writes uri into the bundle so that the restore call in onCreate can read it back after
		// recreation.
		Icepick.saveInstanceState(this, saveInstanceState);
	}

	@Override
	public void onStarted(EasyVideoPlayer player) {}

	@Override
	public void onPaused(EasyVideoPlayer player) {}

	@Override
	public void onPreparing(EasyVideoPlayer player) {}

	@Override
	public void onPrepared(EasyVideoPlayer player) {}

	@Override
	public void onRetry(EasyVideoPlayer player, Uri source) {}

	@Override
	public void onBuffering(int percent) {}

	@Override
	public void onCompletion(EasyVideoPlayer player) {}

	@Override
	public void onReplay(EasyVideoPlayer player, Uri source) {}

	@Override
	public void onError(EasyVideoPlayer player, Exception e) {
		// The dialog content is the exception's message, which Java allows to be null.
		new MaterialDialog.Builder(this).title(R.string.playback_error).content(e.getMessage()).positiveText(android.R.string.ok).show();
	}
}
