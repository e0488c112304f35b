/*
 * Handles a pick in the app-icon list built by SettingsFragment. It switches the launcher icon to
 * the chosen name, closes the dialog, shows the name as the preference summary and confirms with a
 * toast.
 */
package com.cynetor.focus.activities.secondary;

import android.preference.Preference;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

class SettingsActivity$SettingsFragment$1 implements MaterialSimpleListAdapter.Callback {
    final SettingsActivity$SettingsFragment fragment;
    final Preference preference;

    SettingsActivity$SettingsFragment$1(SettingsActivity$SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public void onMaterialListItemSelected(MaterialDialog dialog, int which, MaterialSimpleListItem item) {
        // The item label doubles as the icon name, so "Black" becomes component
        // com.cynetor.focus.Black inside setAppIcon. The summary then matches what onCreate reads
        // back from app_icon.
        this.fragment.setAppIcon(item.getContent().toString());
        dialog.dismiss();
        this.preference.setSummary(item.getContent().toString());
        Toast.makeText(App.context, R.string.appicon_toast_msg, Toast.LENGTH_SHORT).show();
    }
}
