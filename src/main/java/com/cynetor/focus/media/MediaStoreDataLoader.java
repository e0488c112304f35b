/*
 * Builds a sorted map of albums from the device's image and video collections and hands it to an
 * AsyncTaskLoader consumer. buildAlbums opens Realm and stores the tag and vault result sets in
 * fields that queryMediaStore then reads, so the query helpers only work inside a buildAlbums
 * call. Each media row joins its folder album or a "Videos" album, and may also join the recents
 * album and one album per tag. Hidden albums are then dropped. The finished map is cached,
 * delivered through onAlbumsLoaded, and rebuilt when the observed media collections change.
 */
package com.cynetor.focus.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;

import com.cynetor.focus.Album;
import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.InAppPayments;
import com.cynetor.focus.MediaStoreDataSingleton;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.realm.VaultRealmObject;
import com.cynetor.focus.threads.MetadataTagsScanner;
import com.cynetor.focus.utils.CollectionHelpers;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class MediaStoreDataLoader extends AsyncTaskLoader<TreeMap<String, Album>> {

    /**
     * Both projections expose the same six columns, which queryMediaStore looks up by name rather
     * than by position.
     */
    private static final String[] imageProjection = new String[]{
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION
    };
    // Videos have no orientation column, so a constant 0 is selected under that name
    private static final String[] videoProjection = new String[]{
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "0 AS orientation"
    };
    /**
     * Holds the last built map so onStartLoading can redeliver it without a new query; it is
     * cleared only on reset.
     */
    private TreeMap<String, Album> albums;
    /**
     * Guards registerObservers so the shared observer is registered at most once until
     * unregisterObservers clears the flag.
     */
    private boolean observing = false;
    /**
     * Set by buildAlbums and read by queryMediaStore during the same build, together with the two
     * result sets below.
     */
    private Realm realm;
    private RealmResults<TagRealmObject> tagResults;
    private RealmResults<VaultRealmObject> vaultResults;
    /**
     * One observer serves both the image and video URIs, and it reports each change to this
     * loader.
     */
    private final Loader.ForceLoadContentObserver forceLoadObserver = new Loader.ForceLoadContentObserver();

    @Override
    public TreeMap<String, Album> loadInBackground() {
        // Runs on the loader's worker thread, and every load rebuilds the whole map from scratch.
        return buildAlbums();
    }

    @Override
    public void deliverResult(TreeMap<String, Album> data) {
        // Routing through onAlbumsLoaded makes every delivery also pass the one-time metadata scan
        // check.
        onAlbumsLoaded(data);
    }

    public MediaStoreDataLoader(Context context) {
        super(context);
    }

    public void onAlbumsLoaded(TreeMap<String, Album> data) {
        // A loader that has been reset or is not started drops the result instead of delivering
        // it.
        if (!isReset()) {
            // make sure the Loader is started
            if (isStarted()) {
                // deliver the result
                super.deliverResult(data);
            }
        }
        // The flag is written before the scanner starts, so the scan is launched once per stored
        // preferences even though this method runs on every delivery.
        if (!App.preferences.getBoolean("metadata_import", false)) {
            App.preferences.edit().putBoolean("metadata_import", true).apply();
            MetadataTagsScanner scanner = new MetadataTagsScanner();
            scanner.start();
        }
    }

    @Override
    protected void onStartLoading() {
        // Cached albums are handed out at once, so a restarted consumer sees data before any
        // reload finishes.
        if (albums != null) {
            onAlbumsLoaded(albums);
        }

        // takeContentChanged also clears a change recorded by the observer while the loader was
        // stopped.
        if (takeContentChanged() || albums == null) {
            forceLoad();
        }

        registerObservers();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Stopping first cancels any running build before the cached albums are unregistered and
        // dropped.
        onStopLoading();

        if (albums != null) for (Album old : albums.values()) old.unregister();
        albums = null;

        unregisterObservers();
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();

        // Abandoning stops change tracking but keeps the cached albums until reset.
        unregisterObservers();
    }

    public TreeMap<String, Album> buildAlbums() {
        // queryMediaStore reads tagResults and vaultResults, which belong to this instance, and
        // the instance is closed near the end of this method.
        realm = Realm.getInstance(RealmUtils.getConfiguration());
        tagResults = realm.where(TagRealmObject.class).e();
        vaultResults = realm.where(VaultRealmObject.class).e();
        ArrayList<MediaStoreData> result = queryImages();
        result.addAll(queryVideos());
        // Picks the label of the leading album. The camera label is used only when recents is off
        // and camera is on, and the recents label is used whenever recents is on.
        String recentTagString = "";
        if (!App.preferences.getBoolean("recents_tag", true) && App.preferences.getBoolean("camera_tag", false)) {
            recentTagString = App.context.getString(R.string.cameraTag);
        } else if (App.preferences.getBoolean("recents_tag", true)) {
            recentTagString = App.context.getString(R.string.recentsTag);
        }
        final String recentsLabel = recentTagString;
        // The recents label always sorts first, everything else alphabetically
        TreeMap<String, Album> albums = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                if (s1.equals(recentsLabel) && s2.equals(recentsLabel)) {
                    return 0;
                }
                if (s1.equals(recentsLabel)) {
                    return -1;
                }
                if (s2.equals(recentsLabel)) {
                    return 1;
                }
                // Because keys compare case-insensitively, the TreeMap treats folder names such as
                // "Beach" and "beach" as one album.
                return s1.compareToIgnoreCase(s2);
            }
        });
        Album album = null;
        String albumName;
        for (int i = 0; i < result.size(); i++) {
            MediaStoreData entry = result.get(i);
            // toDays truncates, so an item taken 23 hours ago (82,800,000 ms) counts as recent,
            // while one taken 25 hours ago gives 1 day and does not. The recents album is filled
            // only while recents_tag is on.
            if (App.preferences.getBoolean("recents_tag", true) && TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - entry.dateTaken) == 0) {
                if (!albums.containsKey(recentsLabel)) {
                    album = new Album();
                    album.name = recentsLabel;
                    album.label = CollectionHelpers.toLabel(album.name);
                    album.color = ContextCompat.getColor(App.context, R.color.blue);
                    album.items.add(entry);
                    albums.put(album.name, album);
                } else {
                    album = albums.get(recentsLabel);
                    album.items.add(entry);
                }
            }

            // With videos_tag on, rows whose mediaType is 1 are grouped under "Videos" instead of
            // their folder; queryVideos passes 1 where queryImages passes 0.
            if (App.preferences.getBoolean("videos_tag", true)) {
                if (entry.mediaType == 1) {
                    albumName = "Videos";
                } else {
                    albumName = entry.bucketName;
                }
            } else {
                albumName = entry.bucketName;
            }
            // Every entry joins exactly one folder or Videos album, in addition to any recents or
            // tag albums it lands in.
            if (!albums.containsKey(albumName)) {
                album = new Album();
                album.name = albumName;
                album.label = CollectionHelpers.toLabel(album.name);
                album.items.add(entry);
                if (album.items.size() > 0) {
                    albums.put(album.name, album);
                }
            } else {
                album = albums.get(albumName);
                album.items.add(entry);
            }

            // Each tag string is used as an album name. A tag that equals an existing folder name
            // therefore adds the entry to that folder album, which keeps isTag false.
            if (entry.tags != null) {
                for (int j = 0; j < entry.tags.size(); j++) {
                    albumName = entry.tags.get(j);
                    if (!albums.containsKey(albumName)) {
                        album = new Album();
                        album.name = albumName;
                        album.isTag = true;

                        // When a user-created tag is found, it supplies the color, and the label
                        // is derived from the name.
                        NewTagRealmObject newTag = (NewTagRealmObject) realm.where(NewTagRealmObject.class).a("name", album.name).f();
                        if (newTag == null) {
                            // Fall back to the built-in tags matched by name
                            for (int i1 = 1; i1 < DefaultTags.names.length; i1++) {
                                if (DefaultTags.names[i1].equals(albumName)) {
                                    album.label = DefaultTags.labels[i1];
                                    album.color = DefaultTags.colors[i1];
                                    break;
                                }
                            }
                        } else {
                            album.label = CollectionHelpers.toLabel(album.name);
                            album.color = newTag.getColor();
                        }
                        album.items.add(entry);
                        albums.put(album.name, album);

                    } else {
                        album = albums.get(albumName);
                        album.items.add(entry);
                    }
                }
            }
        }
        // Albums hidden in albumPreferences are unregistered and removed. Those preferences are
        // keyed by album name and default to visible. Removing through the iterator allows removal
        // while walking the map.
        final Iterator<Map.Entry<String, Album>> iter = albums.entrySet().iterator();
        while (iter.hasNext()) {
            final Map.Entry<String, Album> e = iter.next();
            final boolean isVisible = App.albumPreferences.getBoolean(e.getKey(), true);
            if (!isVisible) {
                e.getValue().unregister();
                iter.remove();
            }
        }
        realm.close();
        // The albums of an earlier load are replaced, so they leave the bus.
        if (this.albums != null) for (Album old : this.albums.values()) old.unregister();
        this.albums = albums;
        return albums;
    }

    private ArrayList<MediaStoreData> queryImages() {
        // Newest first by DATE_TAKEN, with ties ordered by descending id; the trailing 0 marks
        // rows as images.
        return queryMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " DESC", 0);
    }

    private ArrayList<MediaStoreData> queryVideos() {
        // The "orientation" alias created in videoProjection is looked up by that name, and the
        // trailing 1 marks rows as videos.
        return queryMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                "orientation",
                MediaStore.Video.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " DESC", 1);
    }

    private ArrayList<MediaStoreData> queryMediaStore(Uri uri, String[] projection,
                                                            String id, String data, String date, String mime, String display, String orientation,
                                                            String sort, int isVideo) {
        // No selection is given, so every row of the collection is read.
        Cursor c = App.contentResolver.query(uri, projection, null, null, sort);
        ArrayList<MediaStoreData> result;
        // A null cursor yields an empty list rather than an error.
        if (c == null) {
            result = new ArrayList<>();
            return result;
        }
        result = new ArrayList<>(c.getCount());
        try {
            int idColumn = c.getColumnIndexOrThrow(id);
            int dataColumn = c.getColumnIndexOrThrow(data);
            int dateColumn = c.getColumnIndexOrThrow(date);
            int mimeColumn = c.getColumnIndex(mime);
            int displayColumn = c.getColumnIndexOrThrow(display);
            int orientationColumn = c.getColumnIndexOrThrow(orientation);

            while (c.moveToNext()) {
                long idValue = c.getLong(idColumn);
                String dataValue = c.getString(dataColumn);
                long dateValue = c.getLong(dateColumn);
                String mimeValue = c.getString(mimeColumn);
                String displayValue = c.getString(displayColumn);
                int orientationValue = c.getInt(orientationColumn);

                // Rows without a path, or whose file no longer exists on disk, are skipped
                // entirely, including from the singleton.
                if (dataValue == null || !new File(dataValue).exists()) continue;

                Uri contentUri = Uri.withAppendedPath(uri, Long.toString(idValue));
                // contentUri.getPath() is the value compared with imgPath in both the tag and
                // vault lookups. The tag strings are copied into a plain list stored on the item.
                RealmResults<TagRealmObject> localTags = tagResults.where().a("imgPath", contentUri.getPath()).e();
                ArrayList<String> snapshotTags = new ArrayList<>(localTags.size());
                if (localTags.size() > 0) {
                    for (int i = 0; i < localTags.size(); i++) {
                        snapshotTags.add(((TagRealmObject) localTags.a(i)).getTag());
                    }
                }

                MediaStoreData item = new MediaStoreData(idValue, contentUri, dataValue, mimeValue, dateValue,
                        displayValue, orientationValue, isVideo, snapshotTags);

                // Every existing file reaches the singleton, including vaulted ones that the next
                // check leaves out of the albums.
                MediaStoreDataSingleton.getInstance().add(item);

                // Items kept in the vault are left out of the albums
                if (InAppPayments.isPurchased() && vaultResults != null && vaultResults.size() > 0
                        && vaultResults.where().a("imgPath", contentUri.getPath()).f() != null) {
                    continue;
                }

                result.add(item);

            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            c.close();
        }
        return result;
    }

    private void registerObservers() {
        if (!observing) {
            App.contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    /* notifyDescendants= */ false,
                    forceLoadObserver);
            App.contentResolver.registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    /* notifyDescendants= */ false,
                    forceLoadObserver);
            observing = true;
        }
    }

    private void unregisterObservers() {
        if (this.observing) {
            this.observing = false;
            // One call removes the observer from both URIs it was registered on.
            App.contentResolver.unregisterContentObserver(this.forceLoadObserver);
        }
    }
}
