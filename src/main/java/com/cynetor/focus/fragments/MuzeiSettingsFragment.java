/*
 * Loads a preference screen from XML and keeps the change-interval list's summary showing its
 * chosen entry.
 */
package com.cynetor.focus.fragments;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

public class MuzeiSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    ListPreference intervalPreference;
    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        addPreferencesFromResource(R.xml.pref_muzei);

        intervalPreference = (ListPreference) findPreference("muzei_change_interval");
        intervalPreference.setSummary(intervalPreference.getEntry());
        intervalPreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newVal) {
        if(preference == intervalPreference)
        {
            // The listener runs before the new value is stored, so reading the entry right away
            // would show the old label; the summary is refreshed 250 ms later instead.
            App.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intervalPreference.setSummary(intervalPreference.getEntry());
                    // Drops any still-pending posts of this same runnable.
                    App.mainHandler.removeCallbacks(this);
                }
            }, 250);
            // Returning true lets the new value be saved.
            return true;
        }
        return false;
    }
}
