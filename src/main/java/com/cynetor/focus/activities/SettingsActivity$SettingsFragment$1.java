package com.cynetor.focus.activities;

import android.preference.Preference;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog$ListCallback;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

class SettingsActivity$SettingsFragment$1 implements MaterialDialog$ListCallback {
    final SettingsActivity$SettingsFragment fragment;
    final MaterialSimpleListAdapter adapter;
    final Preference preference;

    SettingsActivity$SettingsFragment$1(SettingsActivity$SettingsFragment fragment, MaterialSimpleListAdapter adapter, Preference preference) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.preference = preference;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        MaterialSimpleListItem item = (MaterialSimpleListItem) this.adapter.getItem(which);
        this.fragment.setAppIcon(item.getContent().toString());
        dialog.dismiss();
        this.preference.setSummary(item.getContent().toString());
        Toast.makeText(App.context, R.string.appicon_toast_msg, Toast.LENGTH_SHORT).show();
    }
}
