/*
 * Edits an existing tag passed in as the "album" argument. onCreate reads it, and onViewCreated
 * shows its name and matching palette colour. The save and delete handlers change the Realm tag
 * record and its tagged-file rows, the collection preferences and the shared Albums list, then
 * report to the hosting activity through setResult and finish it. Between picking and saving, the
 * preview view's tag holds the chosen colour resource id.
 */
package com.cynetor.focus.fragments.tags;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.ManageCollections;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.RemoveTagFromAll;
import com.cynetor.focus.utils.MetadataUtils;

import io.realm.RealmList;
import io.realm.RealmResults;

public class EditTagFragment extends BaseNewTagFragment {

	/**
	 * The tag being edited; its name is the key for the Realm queries, the preference entry and
	 * the Albums lookup.
	 */
	protected Album album;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_tag, container, false);
		// The unbinder is stored in the inherited field so the click listeners can be released
		// later.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments the album stays null and onViewCreated leaves the views as inflated.
		if (getArguments() != null) album = getArguments().getParcelable("album");

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		if (album != null) {
			edit.setText(album.name);

			// Matches the stored color value back to one of the palette resource ids so the picker
			// starts on it; with no match selectedColor keeps its inherited value. On restore the
			// colour picked before keeps its place.
			if (savedInstanceState == null) {
				for (int i = 0; i < tagColors.length; i++) {
					if (ContextCompat.getColor(App.context, tagColors[i]) == album.color) {
						selectedColor = tagColors[i];

						break;
					}
				}
			}

			// onSaveClick later reads this colour resource id back from the preview's tag.
			preview.setTag(selectedColor);
			preview.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context, selectedColor)));

			fab.setBackgroundTintList(preview.getBackgroundTintList());
			edit.setTextColor(preview.getBackgroundTintList().getDefaultColor());
		}

	}

	@OnClick(R.id.cancelEdit)
	protected void onCancel(View v) {
		// No result is set, so the caller receives Android's default RESULT_CANCELED.
		getActivity().finish();
	}

	@OnClick(R.id.saveButton)
	protected void onSaveClick(View v) {
		String newName = capitalize(edit.getText().toString());

		// capitalize and validateName come from the base class; nothing is written unless the name
		// passes.
		if (validateName(newName)) {
			// Resolves the stored resource id to the colour int that is saved, the same form that
			// onViewCreated compares against.
			int newColor = ContextCompat.getColor(App.context, (int) preview.getTag());

			// Renames the tag record and every file row carrying the old name inside one
			// transaction.
			App.realm.beginTransaction();
			NewTagRealmObject tagRealmObject = App.realm.where(NewTagRealmObject.class).equalTo("name", album.name).findFirst();
			RealmResults<TagRealmObject> tagFiles = App.realm.where(TagRealmObject.class).equalTo("tag", album.name).findAll();
			RealmList<TagRealmObject> realmList = new RealmList<>();

			realmList.addAll(tagFiles);

			// The loop walks a copy of the query result, so renaming the field the query filtered
			// on cannot change which rows it visits.
			for (int i = 0; i < realmList.size(); i++) {
				realmList.get(i).setTag(newName);
			}

			tagRealmObject.setName(newName);
			tagRealmObject.setColor(newColor);
			App.realm.commitTransaction();
			// The collection preferences are keyed by the tag name, so a rename takes them along.
			if (!newName.equals(album.name))
				App.collectionsPreferences.edit().putBoolean(newName, App.collectionsPreferences.getBoolean(album.name, true)).remove(album.name).apply();


			// Mirrors the change on the first in-memory album with the old name only.
			for (int i = 0; i < Albums.getInstance().getAlbums().size(); i++) {
				if (Albums.getInstance().getAlbums().get(i).name.equals(album.name)) {
					Albums.getInstance().getAlbums().get(i).color = newColor;
					Albums.getInstance().getAlbums().get(i).name = newName;
					break;
				}
			}


			// The result gives ManageCollections the old name, the new name and the new colour
			// under its extra keys.
			Intent intent = new Intent();

			intent.putExtra(ManageCollections.extraAlbumName, album.name);
			intent.putExtra(ManageCollections.extraNewAlbumName, newName);
			intent.putExtra(ManageCollections.extraAlbumBgColor, newColor);

			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@OnClick(R.id.deleteBtn)
	protected void onUserTagDelete(View v) {

		// One transaction deletes every tag record and file row with the old name; each loop walks
		// a copy of its query result, so deleting rows cannot shift the indexes still ahead.
		App.realm.beginTransaction();

		RealmResults<NewTagRealmObject> newTagResults = App
				.realm.where(NewTagRealmObject.class)
				.equalTo("name", album.name).findAll();

		RealmList<NewTagRealmObject> newTags = new RealmList<>();

		newTags.addAll(newTagResults);

		for (int i = 0; i < newTags.size(); i++) {
			newTags.get(i).deleteFromRealm();
		}

		RealmResults<TagRealmObject> tagFiles = App
				.realm.where(TagRealmObject.class)
				.equalTo("tag", album.name).findAll();

		RealmList<TagRealmObject> realmList = new RealmList<>();

		realmList.addAll(tagFiles);

		for (int i = 0; i < realmList.size(); i++) {
			realmList.get(i).deleteFromRealm();
		}

		App.realm.commitTransaction();

		App.collectionsPreferences.edit().remove(album.name).apply();

		// Only the first album with that name leaves the shared list.
		for (int i = 0; i < Albums.getInstance().getAlbums().size(); i++) {
			if (Albums.getInstance().getAlbums().get(i).name.equals(album.name)) {
				Albums.getInstance().getAlbums().remove(i);
				break;
			}
		}

		// The RemoveTagFromAll service gets the deleted name and starts only after the Realm
		// commit and the list removal.
		Intent i = new Intent(App.context, RemoveTagFromAll.class);

		i.putExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY, album.name);

		App.context.startService(i);

		Intent intent = new Intent();

		intent.putExtra(ManageCollections.extraAlbumName, album.name);
		intent.putExtra(ManageCollections.extraDeleteTag, true);

		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();

	}
}
