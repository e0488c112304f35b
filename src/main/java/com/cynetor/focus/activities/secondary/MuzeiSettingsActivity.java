/*
 * Builds one radio button for each distinct tag name in the Realm tag rows, checks the one saved
 * under muzei_collection, and writes back the tag of whichever button becomes checked. The
 * interval settings come from MuzeiSettingsFragment, which is added to its container only on a
 * fresh start.
 */
package com.cynetor.focus.activities.secondary;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.BaseActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.fragments.MuzeiSettingsFragment;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.views.MyRadioGroup;

import io.realm.RealmResults;

/**
 * Muzei source settings: the collection whose pictures become wallpapers, one radio button per
 * tag, and below it the change interval.
 */
public class MuzeiSettingsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.radioGroup) MyRadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muzei_settings);
        // Butter Knife fills toolbar and radioGroup here, so neither can be used before this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        String collection = App.defaultPreferences.getString("muzei_collection", null);
        // findAllSorted orders the rows by tag name, so the buttons appear alphabetically.
        RealmResults<TagRealmObject> tags = App.realm.where(TagRealmObject.class).findAllSorted("tag");
        for (int i = 0; i < tags.size(); i++)
        {
            String name = tags.get(i).getTag();
            // Rows are one per tag and file, so each tag gets a button only once.
            if (radioGroup.findViewWithTag(name) == null)
            {
                RadioButton button = new RadioButton(this);
                button.setText(name);
                button.setTag(name);
                // With no saved collection, collection is null, equals returns false for every
                // name, and no button starts checked.
                button.setChecked(name.equals(collection));
                radioGroup.addView(button);
            }
        }
        // The listener is attached only after the saved choice has been restored, so that initial
        // check does not write the preference again.
        radioGroup.setOnCheckedChangeListener(this);

        if (savedInstanceState == null)
        {
            // After recreation the fragment manager restores the fragment itself; adding it again
            // would stack a second copy.
            getFragmentManager().beginTransaction().replace(R.id.muzei_settings_container, new MuzeiSettingsFragment()).commit();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The checked button's view tag was set to its tag name in onCreate, so that name is what
        // gets stored.
        App.defaultPreferences.edit().putString("muzei_collection", (String) group.findViewById(checkedId).getTag()).apply();
    }
}
