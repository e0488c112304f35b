/*
 * Shows Muzei artwork drawn from the images tagged with the collection named in the
 * "muzei_collection" preference. Each update clears the current artwork and, if a collection is
 * set, starts a media store loader on the main handler. When the load completes, a random tag row
 * for that collection is taken from Realm, the matching media item is published, and the next
 * update is scheduled changeInterval milliseconds ahead. The loader lives in a field so the
 * completion path can cancel and stop the loader that onUpdate started.
 */
package com.cynetor.focus.services;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.loaders.MediaStoreDataLoader;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.RealmUtils;
import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class FocusMuzeiArtSource extends MuzeiArtSource implements Loader.OnLoadCompleteListener {

    /**
     * Read when the service is created, so a changed preference applies from the next update; a
     * non-numeric value throws here.
     */
    private final long changeInterval = Long.valueOf(App.defaultPreferences.getString("muzei_change_interval", App.context.getString(R.string.preferences_muzei_change_interval_default)));
    /**
     * Assigned on the main handler in onUpdate and stopped in releaseLoader; it stays null until
     * an update runs with a collection set.
     */
    MediaStoreDataLoader loader;

    /**
     * Returns null when no collection is set or the collection has no tag rows; the empty case
     * also schedules the next update itself. With two or more rows it redraws while the pick
     * equals lastUri, so rows A and B with lastUri A repeat until B comes up; a single row is
     * returned even if it repeats.
     */
    private Uri pickRandomTagUri(String lastUri) {
        Uri tagPickedUri = null;

        String collection = App.defaultPreferences.getString("muzei_collection", null);
        if (collection != null) {
            Realm realm = Realm.getInstance(RealmUtils.getConfiguration());
            RealmResults<TagRealmObject> results = realm.where(TagRealmObject.class).equalTo("tag", collection).findAll();

            if (results.size() > 0) {
                do {
                    TagRealmObject tag = results.get(new Random().nextInt(results.size()));
                    tagPickedUri = Uri.parse(tag.getImgPath());
                } while (results.size() > 1 && TextUtils.equals(lastUri, tagPickedUri.getPath()));
            } else {
                // Without this the source would have no future update while the collection is
                // empty; loadAlbums then only releases the loader.
                scheduleUpdate(System.currentTimeMillis() + changeInterval);
            }
            // The picked Uri is parsed from the path string before closing, so it is still usable
            // once the Realm is closed.
            realm.close();
        }
        return tagPickedUri;
    }

    /**
     * Cancels any load still running, then stops the loader created by the latest onUpdate.
     */
    private void releaseLoader() {
        loader.cancelLoad();
        loader.stopLoading();
    }

    @Override
    protected void onUpdate(int reason) {

        // Clears the shown artwork first, so when no collection is set the source ends this update
        // with no artwork and no load.
        publishArtwork(null);
        if (App.defaultPreferences.getString("muzei_collection", null) != null) {
            // The loader is built, registered and started as a task posted to the main handler
            // rather than on the thread that calls onUpdate.
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loader = new MediaStoreDataLoader(App.context);
                    loader.registerListener(0, FocusMuzeiArtSource.this);
                    loader.startLoading();
                }
            });
        }
    }

    @Override
    public void onLoadComplete(Loader completedLoader, Object albums) {
        loadAlbums(completedLoader, (ArrayList<Album>) albums);
    }

    /**
     * Compares the picked tag path against both the content Uri path and the file path of each
     * media item, because a tag's imgPath may hold either form. break ends only the current
     * album's list, so the remaining albums are still searched.
     */
    public void loadAlbums(Loader completedLoader, ArrayList<Album> albums) {

        String lastUri = null;
        // The token is the tag path that was published last, so passing it keeps the same image
        // from coming up twice in a row.
        if (getCurrentArtwork() != null && getCurrentArtwork().getToken() != null) {
            lastUri = getCurrentArtwork().getToken();
        }
        // pick a random tag uri
        Uri tagRandomPickedUri = pickRandomTagUri(lastUri);

        if (tagRandomPickedUri == null) {
            releaseLoader();
        } else {

            for (Album album : albums) {
                for (int i = 0; i < album.mediaList.size(); i++) {
                    MediaStoreData media = album.mediaList.get(i);
                    // if found the new random picked uri
                    if (media.uri.getPath().equals(tagRandomPickedUri.getPath())
                            || media.path.equals(tagRandomPickedUri.getPath())) {
                        // set a new artwork for it
                        File file = new File(media.path);
                        Uri uri = Uri.fromFile(file);
                        // The token keeps the tag path rather than the file Uri, so the next pick
                        // compares values of the same kind.
                        publishArtwork(new Artwork.Builder()
                                .imageUri(uri)
                                .title(file.getName())
                                .token(tagRandomPickedUri.getPath())
                                .viewIntent(new Intent(Intent.ACTION_VIEW, uri))
                                .build());
                        break;
                    }
                }
            }
            // The next update comes also when the picked picture is gone.
            scheduleUpdate(System.currentTimeMillis() + changeInterval);
            releaseLoader();
        }
    }

    public FocusMuzeiArtSource() {
        super(FocusMuzeiArtSource.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setUserCommands(new int[] { 1001 });
    }
}
