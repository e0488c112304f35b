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
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FocusMuzeiArtSource extends MuzeiArtSource implements Loader.OnLoadCompleteListener {

    /**
     * Read once when the class loads, so a changed preference only takes effect in a new process;
     * a non-numeric value throws here.
     */
    private static final long changeInterval = Long.valueOf(App.defaultPreferences.getString("muzei_change_interval", App.context.getString(R.string.preferences_muzei_change_interval_default)));
    MediaStoreDataLoader loader;

    /**
     * Returns null when no collection is set or it has no tags; on an empty collection it also
     * schedules the next update one interval out.
     */
    private Uri pickRandomTagUri(String lastUri) {
        Uri tagPickedUri = null;
        String lastTagUri = lastUri;

        String collection = App.defaultPreferences.getString("muzei_collection", null);
        if (collection != null) {
            Realm realm = Realm.b(RealmUtils.getConfiguration());
            RealmResults<TagRealmObject> results = realm.b(TagRealmObject.class).a("tag", collection).e();

            if (results.size() > 0) {
                // Re-rolls until the pick differs from the current artwork, but only when more
                // than one tag exists, so a single-tag collection cannot loop forever.
                do {
                    TagRealmObject tag = results.a(new Random().nextInt(results.size()));
                    tagPickedUri = Uri.parse(tag.getImgPath());
                } while (results.size() > 1 && TextUtils.equals(lastTagUri, tagPickedUri.getPath()));
            } else {
                a(System.currentTimeMillis() + changeInterval);
            }
        }
        return tagPickedUri;
    }

    private void releaseLoader() {
        loader.m();
        loader.o();
    }

    @Override
    protected void a(int reason) {

        a((Artwork) null);
        if (App.defaultPreferences.getString("muzei_collection", null) != null) {
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loader = new MediaStoreDataLoader(App.context);
                    loader.k();
                }
            });
        }
    }

    @Override
    public void a(Loader cursorLoader, Object map) {
        loadAlbums(cursorLoader, (TreeMap<Long, Album>)map);
    }

    /**
     * Any match is shown as a file URI with the tag path as token, and the next update is
     * scheduled; the loader is released on every path out.
     */
    public void loadAlbums(Loader cursorLoader, TreeMap<Long, Album> map) {

        String lastUri = null;
        // The current artwork token is the previous tag path, passed on so the same image is not
        // picked twice in a row.
        if (d() != null && d().a() != null) {
            lastUri = d().a();
        }
        // pick a random tag uri
        Uri tagRandomPickedUri = pickRandomTagUri(lastUri);

        if (tagRandomPickedUri == null) {
            releaseLoader();
        } else {

            for (Map.Entry<Long, Album> album : map.entrySet()) {
                for (int i = 0; i < album.getValue().mediaList.size(); i++) {
                    MediaStoreData media = album.getValue().mediaList.get(i);
                    // if found the new random picked uri
                    if (media.uri.getPath().equals(tagRandomPickedUri.getPath())
                            || media.path.equals(tagRandomPickedUri.getPath())) {
                        // set a new artwork for it
                        File file = new File(media.path);
                        Uri uri = Uri.fromFile(file);
                        a(new Artwork.Builder()
                                .a(uri)
                                .a(file.getName())
                                .c(tagRandomPickedUri.getPath())
                                .a(new Intent(Intent.ACTION_VIEW, uri))
                                .a());
                        a(System.currentTimeMillis() + changeInterval);
                        // Only leaves the inner loop; later albums are still scanned and could set
                        // the artwork again.
                        break;
                    }
                }
            }
            releaseLoader();
        }
    }

    public FocusMuzeiArtSource() {
        super(FocusMuzeiArtSource.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a(new int[] { 1001 });
    }
}
