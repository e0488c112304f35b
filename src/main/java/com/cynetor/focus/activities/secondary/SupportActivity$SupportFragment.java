/*
 * Builds the support screen's preference list. onCreate inflates the rows from an XML resource,
 * looks each one up by key, sets the version row's summary from the installed package's version
 * name and code, gives the nine link rows 40 dp icons coloured for the theme, and registers the
 * fragment itself as their click listener. onPreferenceClick then maps the clicked row to a fixed
 * address and offers it through a system chooser as a view intent. The row fields are filled in
 * onCreate and read in onPreferenceClick, so clicks depend on onCreate having run first.
 */
package com.cynetor.focus.activities.secondary;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.ThemeUtils;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue;

public class SupportActivity$SupportFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener
{
	/**
	 * Version row: it only receives a summary, with no icon and no click listener, so clicking it
	 * never reaches onPreferenceClick.
	 */
	private Preference focusPreference;
	/**
	 * Link rows: onCreate gives each one an icon and this fragment as its click listener, and
	 * onPreferenceClick maps each one to exactly one address.
	 */
	private Preference firstGooglePlusPreference;
	private Preference secondGooglePlusPreference;
	private Preference googlePlusCommunityPreference;
	private Preference podcastPreference;
	private Preference ratePreference;
	private Preference translatePreference;
	private Preference firstTwitterPreference;
	private Preference secondTwitterPreference;
	private Preference bugTrackerPreference;
	
	/**
	 * Asks the package manager, through the application-wide context, for this app's own package
	 * and returns its versionName. If the package is reported as not found, the empty string set
	 * beforehand is returned instead.
	 */
	public String getVersionName() {
		String appVersion = "";
		
		try
		{
			final PackageInfo packageInfo = App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0);
			appVersion = packageInfo.versionName;
		}
		catch (final PackageManager.NameNotFoundException ignored) {}
		
		return appVersion;
	}
	
	/**
	 * Same lookup as getVersionName, but returns versionCode and falls back to 0 when the package
	 * isn't found.
	 */
	public int getVersionCode() {
		
		int appVersionCode = 0;	
		
		try
		{
			final PackageInfo packageInfo = App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0);
			appVersionCode = packageInfo.versionCode;
		}
		catch (final PackageManager.NameNotFoundException ignored) {}
		
		return appVersionCode;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		// Every key looked up below must exist in support_preferences, because the statements that
		// follow dereference each result without a null check.
		addPreferencesFromResource(R.xml.support_preferences);		
		
		focusPreference = findPreference("focus");		
		firstGooglePlusPreference = findPreference("member_one_google_plus");		
		secondGooglePlusPreference = findPreference("member_two_google_plus");
		googlePlusCommunityPreference = findPreference("google_plus_community");
		podcastPreference = findPreference("podcast");
		ratePreference = findPreference("rate");
		translatePreference = findPreference("translate");
		firstTwitterPreference = findPreference("member_one_twitter");
		secondTwitterPreference = findPreference("member_two_twitter");
		bugTrackerPreference = findPreference("bugtracker");
		
		// Icons are white on the dark theme and black otherwise, for contrast with the row
		// colour.
		final Drawable googlePlusIcon = MaterialDrawableBuilder.with(App.context)
		.setIcon(IconValue.GOOGLE_PLUS)
		.setColor(ThemeUtils.isDarkTheme() ? Color.WHITE : Color.BLACK)
		.setSizeDp(40).build();
		
		final Drawable gitHubIcon = MaterialDrawableBuilder.with(App.context)
		.setIcon(IconValue.GITHUB_CIRCLE)
		.setColor(ThemeUtils.isDarkTheme() ? Color.WHITE : Color.BLACK)
		.setSizeDp(40).build();
		
		final Drawable googlePlusCommunityIcon = MaterialDrawableBuilder.with(App.context)
		.setIcon(IconValue.GOOGLE_CIRCLES_COMMUNITIES)
		.setColor(ThemeUtils.isDarkTheme() ? Color.WHITE : Color.BLACK)
		.setSizeDp(40).build();
		
		final Drawable soundcloudIcon = MaterialDrawableBuilder.with(App.context)
		.setIcon(IconValue.SOUNDCLOUD)
		.setColor(ThemeUtils.isDarkTheme() ? Color.WHITE : Color.BLACK)
		.setSizeDp(40).build();

        final Drawable googlePlayIcon = MaterialDrawableBuilder.with(App.context)
        .setIcon(IconValue.GOOGLE_PLAY)
        .setColor(ThemeUtils.isDarkTheme() ? Color.WHITE : Color.BLACK)
        .setSizeDp(40).build();
		      
        final Drawable translationIcon = MaterialDrawableBuilder.with(App.context)
        .setIcon(IconValue.GOOGLE_TRANSLATE)
        .setColor(ThemeUtils.isDarkTheme() ? Color.WHITE: Color.BLACK)
        .setSizeDp(40).build();
        
        final Drawable twitterIcon = MaterialDrawableBuilder.with(App.context)
		.setIcon(IconValue.TWITTER)
		.setColor(ThemeUtils.isDarkTheme() ? Color.WHITE : Color.BLACK)
		.setSizeDp(40).build();

		// The summary is the name followed by the code in parentheses: version name 2.1 with code
		// 42 gives "2.1 (42)". If both lookups fail it becomes " (0)".
		focusPreference.setSummary(getVersionName() + " (" + getVersionCode() + ")");
		
		// Rows of the same kind, the two members' rows for each network, share one Drawable
		// instance.
		firstGooglePlusPreference.setIcon(googlePlusIcon);
		secondGooglePlusPreference.setIcon(googlePlusIcon);
		googlePlusCommunityPreference.setIcon(googlePlusCommunityIcon);
		podcastPreference.setIcon(soundcloudIcon);
		ratePreference.setIcon(googlePlayIcon);
		translatePreference.setIcon(translationIcon);
		firstTwitterPreference.setIcon(twitterIcon);
		secondTwitterPreference.setIcon(twitterIcon);
		bugTrackerPreference.setIcon(gitHubIcon);
		
		// All nine rows are routed to the single onPreferenceClick below, which tells them apart
		// by reference.
		firstGooglePlusPreference.setOnPreferenceClickListener(this);
		secondGooglePlusPreference.setOnPreferenceClickListener(this);
		googlePlusCommunityPreference.setOnPreferenceClickListener(this);
		podcastPreference.setOnPreferenceClickListener(this);
		ratePreference.setOnPreferenceClickListener(this);
		translatePreference.setOnPreferenceClickListener(this);
		firstTwitterPreference.setOnPreferenceClickListener(this);
		secondTwitterPreference.setOnPreferenceClickListener(this);
		bugTrackerPreference.setOnPreferenceClickListener(this);
	}
	
	@Override
	public boolean onPreferenceClick(final Preference preference) {
		
		// Stays null for any row not matched below, and then nothing is launched.
		String url = null;

		// Identity comparison (==) works because each field holds the exact instance
		// findPreference returned in onCreate.
		if(preference == firstGooglePlusPreference) {
			url = "https://plus.example/member-one";
		} else if(preference == secondGooglePlusPreference) {
			url = "https://plus.example/member-two";
		} else if(preference == googlePlusCommunityPreference) {
			url = "https://plus.example/communities/app-community";
		} else if(preference == podcastPreference) {
			url = "https://podcast.example/episode";
		} else if(preference == ratePreference) {
			url = "https://play.google.com/store/apps/details?id=com.cynetor.focus";
		} else if(preference == translatePreference) {
			url = "https://code.example/app-localisation";
		} else if(preference == firstTwitterPreference) {
			url = "https://social.example/member-one";
		} else if(preference == secondTwitterPreference) {
			url = "https://social.example/member-two";
		} else if(preference == bugTrackerPreference) {
			url = "https://code.example/app-bugtracker/issues";
		}

		if (url != null) {

			final Intent browserIntent =
					new Intent(Intent.ACTION_VIEW, 
							   Uri.parse(url));

			// Wrapping the intent in a chooser titled with click_to_open_in shows the app picker
			// on every click, instead of going straight to a remembered default handler.
			startActivity(Intent.createChooser(browserIntent, App.context.getString(R.string.click_to_open_in)));
		}
		
		// Returns true for every click, so the click counts as handled even when no address
		// matched.
		return true;
	}
}
