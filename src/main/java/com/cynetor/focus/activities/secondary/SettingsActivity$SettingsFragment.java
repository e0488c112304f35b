/*
 * Settings screen built from R.xml.pref_general. onCreate looks up each row by key, hides the
 * supporter row where it does not apply and registers this fragment as the click and change
 * listener. Clicks open activities, start the TagsScanner service or show the icon picker. Changes
 * save the theme and restart MainActivity, toggle the camera tag switch and post RefreshAlbums, or
 * reject toggles that need premium or a passcode. onResume refreshes the summaries each time the
 * screen returns.
 */
package com.cynetor.focus.activities.secondary;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.PremiumActivity;
import com.cynetor.focus.activities.passcode.EditPasscodeActivity;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.RefreshAlbums;
import com.cynetor.focus.services.metadata.TagsScanner;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;

public class SettingsActivity$SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private Preference changeIconPref;
    private SwitchPreference appLockPref;
    private SwitchPreference cameraTagPref;
    private SwitchPreference recentsTagPref;
    private Preference importTagsPref;
    private Preference pwdChangePref;
    private SwitchPreference appThemePref;
    private Preference supporterPref;
    private PreferenceScreen masterPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
        // The casts assume these keys are declared with these preference types in pref_general.
        this.masterPref = (PreferenceScreen) findPreference("master_pref");
        this.supporterPref = findPreference("become_a_supporter");
        this.appThemePref = (SwitchPreference) findPreference("apptheme");
        this.pwdChangePref = findPreference("pwd_change");
        this.importTagsPref = findPreference("import_tags");
        this.recentsTagPref = (SwitchPreference) findPreference("recents_tag");
        this.cameraTagPref = (SwitchPreference) findPreference("camera_tag");
        this.appLockPref = (SwitchPreference) findPreference("applock");
        this.changeIconPref = findPreference("change_icon");
        // The supporter row stays only for premium users who are not both upgraded and supporters.
        if (PremiumUtils.isPremium()) {
            if (ThemeUtils.isDarkTheme()) {
                this.appThemePref.setChecked(true);
            }
            if (PremiumUtils.isUpgraded() && PremiumUtils.isSupporter()) {
                this.masterPref.removePreference(this.supporterPref);
            }
        } else {
            this.masterPref.removePreference(this.supporterPref);
        }
        // The camera tag switch is enabled here only when recents is off, matching
        // onPreferenceChange. When recents is on, the state from the XML is left unchanged.
        if (!this.recentsTagPref.isChecked()) {
            this.cameraTagPref.setEnabled(true);
        }
        // The summary shows the stored icon name, or "Original" when none is stored.
        this.changeIconPref.setSummary(App.defaultPreferences.getString("app_icon", "Original"));
        this.supporterPref.setOnPreferenceClickListener(this);
        this.appThemePref.setOnPreferenceChangeListener(this);
        this.pwdChangePref.setOnPreferenceClickListener(this);
        this.importTagsPref.setOnPreferenceClickListener(this);
        this.recentsTagPref.setOnPreferenceChangeListener(this);
        this.cameraTagPref.setOnPreferenceChangeListener(this);
        this.changeIconPref.setOnPreferenceClickListener(this);
        this.appLockPref.setOnPreferenceChangeListener(this);
    }

    /**
     * This reads app_icon, so it must run before setAppIcon stores the new name; otherwise the old
     * launcher component would stay enabled.
     */
    private void disableCurrentIcon() {
        getActivity().getPackageManager().setComponentEnabledSetting(new ComponentName(getActivity(), "com.cynetor.focus." + App.defaultPreferences.getString("app_icon", "Original")), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Turns off the current launcher component, then enables com.cynetor.focus.<iconName>.
     * DONT_KILL_APP keeps the process alive during the switch. Picking the current icon disables
     * and then re-enables the same component.
     */
    final void setAppIcon(String iconName) {
        disableCurrentIcon();
        getActivity().getPackageManager().setComponentEnabledSetting(new ComponentName(getActivity(), "com.cynetor.focus." + iconName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        App.defaultPreferences.edit().putString("app_icon", iconName).apply();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("become_a_supporter")) {
            startActivity(new Intent(getActivity(), PremiumActivity.class));
        } else if (preference.getKey().equals("pwd_change")) {
            // A non-premium user gets GoPremiumActivity instead of a passcode screen.
            if (PremiumUtils.isPremium()) {
                // With no passcode yet the row creates one.
                Intent intent = new Intent(getActivity(), PasscodeImpl.getInstance().hasPasscode() ? EditPasscodeActivity.class : NewPasscodeActivity.class);
                startActivity(intent);
                return true;
            }
            startActivity(new Intent(getActivity(), GoPremiumActivity.class));
            return true;
        } else if (preference.getKey().equals("import_tags")) {
            Toast.makeText(App.context, R.string.import_tags_status, Toast.LENGTH_SHORT).show();
            getActivity().startService(new Intent(getActivity(), TagsScanner.class));
        } else if (preference.getKey().equals("change_icon")) {
            // The list is rebuilt on each click. The Golden entry is added only for supporters, so
            // its position shifts the items after it.
            MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new SettingsActivity$SettingsFragment$1(this, preference));
            int iconBackgroundColor = ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.md_white_1000) : Color.WHITE;
            adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Original").icon(R.mipmap.ic_launcher).backgroundColor(iconBackgroundColor).build());
            adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Black").icon(R.mipmap.ic_launcher_black).backgroundColor(iconBackgroundColor).build());
            adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Christmas").icon(R.mipmap.ic_launcher_xmas).backgroundColor(iconBackgroundColor).build());
            adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Fingerprint").icon(R.mipmap.ic_launcher_fingerprint).backgroundColor(iconBackgroundColor).build());
            if (PremiumUtils.isSupporter()) {
                adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Golden").icon(R.mipmap.ic_launcher_golden).backgroundColor(iconBackgroundColor).build());
            }
            adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Paint").icon(R.mipmap.ic_launcher_paint).backgroundColor(iconBackgroundColor).build());
            adapter.add(new MaterialSimpleListItem.Builder(getActivity()).content("Cake").icon(R.mipmap.ic_launcher_cake).backgroundColor(iconBackgroundColor).build());
            new MaterialDialog.Builder(getActivity()).title(R.string.select_icon).adapter(adapter, null).show();
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == this.appThemePref) {
            if (PremiumUtils.isPremium()) {
                // commit writes synchronously, so the theme value is stored before MainActivity
                // starts.
                App.defaultPreferences.edit().putString("theme", ((Boolean) newValue).booleanValue() ? ThemeUtils.DARK : ThemeUtils.LIGHT).commit();
                Intent i = new Intent(getActivity(), MainActivity.class);
                // These flags clear the existing task, so every open screen is recreated with the
                // new theme.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                startActivity(new Intent(getActivity(), GoPremiumActivity.class));
                // Returning false rejects the toggle, so the switch keeps its previous state.
                return false;
            }
        } else if (preference == this.recentsTagPref) {
            // Turning recents on disables the camera tag switch, and turning it off re-enables it.
            if (((Boolean) newValue).booleanValue()) {
                this.cameraTagPref.setEnabled(false);
            } else {
                this.cameraTagPref.setEnabled(true);
            }
            App.eventBus.post(new RefreshAlbums());
        } else if (preference == this.cameraTagPref) {
            App.eventBus.post(new RefreshAlbums());
        } else if (preference == this.appLockPref) {
            // App lock needs premium and a stored passcode. Without a passcode, the switch stays
            // off and NewPasscodeActivity opens to create one.
            if (!PremiumUtils.isPremium()) {
                startActivity(new Intent(getActivity(), GoPremiumActivity.class));
                return false;
            } else if (!PasscodeImpl.getInstance().hasPasscode()) {
                startActivity(new Intent(getActivity(), NewPasscodeActivity.class));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PremiumUtils.isPremium()) {
            if (!PasscodeImpl.getInstance().hasPasscode()) {
                this.pwdChangePref.setSummary(R.string.pwd_new);
                return;
            } else {
                this.pwdChangePref.setSummary(R.string.pwd_change_long);
                return;
            }
        }
        // For non-premium users, app lock is forced off and the premium rows show premium_feat.
        this.appThemePref.setSummaryOff(R.string.premium_feat);
        this.pwdChangePref.setSummary(R.string.premium_feat);
        this.appLockPref.setChecked(false);
        this.appLockPref.setSummaryOff(R.string.premium_feat);
    }
}
