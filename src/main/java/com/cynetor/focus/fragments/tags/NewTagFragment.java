/*
 * Creates a tag from the typed name and the colour chosen in the preview. onViewCreated puts the
 * current colour resource id on the preview's tag, and onSaveClick stores a new Realm tag record,
 * hides the keyboard, posts NewTagCreated on the event bus and then leaves the screen.
 */
package com.cynetor.focus.fragments.tags;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.NewTagCreated;
import com.cynetor.focus.realm.NewTagRealmObject;

public class NewTagFragment extends BaseNewTagFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_new_tag, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		preview.setTag(selectedColor);
		preview.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(App.context, selectedColor)));
	}

	@OnClick(R.id.saveButton)
	protected void onSaveClick(View view) {
		String name = capitalize(edit.getText().toString());

		// isUniqueName is inherited; a name it rejects leaves the screen open with nothing saved.
		if (isUniqueName(name)) {
			// The preview tag holds a resource id; the value stored is the resolved colour int.
			int color = ContextCompat.getColor(App.context, (int) preview.getTag());

			App.realm.beginTransaction();
			NewTagRealmObject realmObject = App.realm.createObject(NewTagRealmObject.class);
			realmObject.setName(name);
			realmObject.setColor(color);
			App.realm.commitTransaction();

			InputMethodManager imm = (InputMethodManager) App.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			App.eventBus.post(new NewTagCreated(name, color));

			// Pops this fragment off the back stack when there is an entry; otherwise the whole
			// activity finishes.
			if (!getActivity().getSupportFragmentManager().popBackStackImmediate()) {
				getActivity().finish();
			}

		}
	}
}
