/*
 * Shows the tag editor for one album as a fragment over a translucent white background. The album
 * comes from the intent on first creation and from Icepick's saved state after that. It is passed
 * to EditTagFragment as its album argument.
 */
package com.cynetor.focus.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.fragments.tags.EditTagFragment;
import com.cynetor.focus.model.Album;

import icepick.Icepick;
import icepick.State;

public class EditTagDialogActivity extends BaseActivity {

	@State
	protected Album album;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tags);

		ButterKnife.bind(this);

		Icepick.restoreInstanceState(this, savedInstanceState);

		getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, R.color.overlay_white)));

		// Taken from the intent only on first creation; after that, Icepick has already restored
		// it and the fragment manager has restored the fragment with its own state.
		if (savedInstanceState == null) {
			album = getIntent().getParcelableExtra("album");

			Fragment editTagFragment = new EditTagFragment();

			Bundle bundle = new Bundle();
			bundle.putParcelable("album", album);

			editTagFragment.setArguments(bundle);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, editTagFragment)
					.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Icepick writes the album into the same Bundle as the superclass's fragment state, and
		// onCreate later hands that Bundle to Icepick.
		Icepick.saveInstanceState(this, outState);
	}
}
