// Stand-in for the Muzei wallpaper's art source API (Muzei is the host program): the published
// artwork and the user commands are kept in this source's preferences, and updates come as
// intents to the service, at once or at the time set through AlarmManager.
package com.google.android.apps.muzei.api;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;

/**
 * Keeps its state in preferences named "muzei_" plus the source name, which are opened in
 * onCreate, so publishArtwork, getCurrentArtwork and setUserCommands work only after that. An
 * ACTION_UPDATE intent calls onUpdate with its EXTRA_REASON, or 0 if that extra is absent.
 * scheduleUpdate sets a wake-up alarm that sends that intent back. Unlike Muzei's API, published
 * artwork reaches no subscriber and is only stored here.
 */
public abstract class MuzeiArtSource extends IntentService {
    public static final String ACTION_UPDATE = "com.google.android.apps.muzei.api.action.UPDATE";
    public static final String EXTRA_REASON = "com.google.android.apps.muzei.api.extra.REASON";

    private final String name;
    private SharedPreferences state;

    public MuzeiArtSource(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        state = getSharedPreferences("muzei_" + name, Context.MODE_PRIVATE);
    }

    protected abstract void onUpdate(int reason);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_UPDATE.equals(intent.getAction())) {
            onUpdate(intent.getIntExtra(EXTRA_REASON, 0));
        }
    }

    protected final void publishArtwork(Artwork artwork) {
        Intent viewIntent = artwork == null ? null : artwork.getViewIntent();
        state.edit()
                .putString("imageUri", artwork == null || artwork.getImageUri() == null ? null : artwork.getImageUri().toString())
                .putString("title", artwork == null ? null : artwork.getTitle())
                .putString("token", artwork == null ? null : artwork.getToken())
                .putString("viewIntent", viewIntent == null ? null : viewIntent.toUri(Intent.URI_INTENT_SCHEME))
                .apply();
    }

    public final Artwork getCurrentArtwork() {
        if (!state.contains("imageUri")) {
            return null;
        }
        Intent viewIntent = null;
        try {
            if (state.contains("viewIntent")) {
                viewIntent = Intent.parseUri(state.getString("viewIntent", null), Intent.URI_INTENT_SCHEME);
            }
        } catch (URISyntaxException ignored) {
        }
        return new Artwork.Builder()
                .imageUri(Uri.parse(state.getString("imageUri", null)))
                .title(state.getString("title", null))
                .token(state.getString("token", null))
                .viewIntent(viewIntent)
                .build();
    }

    protected final void scheduleUpdate(long time) {
        Intent intent = new Intent(ACTION_UPDATE).setClass(this, getClass());
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time,
                PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    protected final void setUserCommands(int... commands) {
        String[] ids = new String[commands.length];
        for (int i = 0; i < commands.length; i++) {
            ids[i] = String.valueOf(commands[i]);
        }
        state.edit().putString("commands", TextUtils.join(",", ids)).apply();
    }
}
