/*
 * Loads every image and video in the external media store, groups them into albums and publishes
 * the list through the shared Albums singleton. loadInBackground calls buildAlbums on a worker
 * thread. buildAlbums queries images and then videos through queryMediaStore, adds Realm tag
 * records and orders albums by name with the recents name first. Each result passes through
 * deliverAlbums on the main thread. onStartLoading first hands back any list already held in
 * Albums, and a content observer on both media tables marks later store changes so the next start
 * reloads. Reset clears the shared list and removes the observer.
 */
package com.cynetor.focus.loaders;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.TagsScanner;
import com.cynetor.focus.utils.CollectionHelpers;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class MediaStoreDataLoader extends AsyncTaskLoader
{
    /**
     * One observer is registered on both the image and the video URIs, so a single unregister call
     * removes both registrations.
     */
    private final Loader.ForceLoadContentObserver observer;
    /**
     * Set once the observer is registered, so repeated starts do not register it again.
     */
    private boolean registered = false;
    /**
     * queryMediaStore looks columns up by name, so their order here does not matter. A missing
     * column makes the lookup throw before any row is read, and the query then yields an empty
     * list.
     */
    private static final String[] imageProjection = { MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.ORIENTATION
    };

    // the video table has no orientation column, so a constant one is selected
    private static final String[] videoProjection = { MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, "0 AS orientation"
    };

    /**
     * Opened at the start of buildAlbums and closed at its end; the two result sets below are
     * bound to it and are only usable during that call.
     */
    private Realm realm;
    private RealmResults tagResults;
    private RealmResults newTagResults;

    public MediaStoreDataLoader(Context context)
    {
        super(context);
        observer = new Loader.ForceLoadContentObserver();
    }

    /**
     * Videos are sorted newest first by date taken, with ties broken by higher id, and tagged with
     * type 1. buildAlbums uses that type to send them to the "Videos" album. The "orientation"
     * name matches the constant alias selected in videoProjection.
     */
    private ArrayList queryVideos()
    {
        return queryMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                "orientation", MediaStore.Video.Media.DATE_TAKEN + " DESC, " + MediaStore.Video.Media._ID + " DESC", 1);
    }

    /**
     * Passing true for descendants makes changes to single item URIs, such as one row id under a
     * table, fire the observer too.
     */
    private void registerObserver()
    {
        if (!registered)
        {
            App.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            App.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
            registered = true;
        }
    }

    private void unregisterObserver()
    {
        if (registered)
        {
            registered = false;
            App.contentResolver.unregisterContentObserver(observer);
        }
    }

    /**
     * Builds one MediaStoreData for each row whose file still exists on disk, with a URI made of
     * contentUri plus the row id (for example id 42 gives .../media/42). A null cursor gives an
     * empty list. An exception while reading ends the scan and keeps the rows gathered so far.
     * Each item starts with an empty tag list, which buildAlbums fills.
     */
    private ArrayList queryMediaStore(Uri contentUri, String[] projection, String id, String data,
                                      String dateTaken, String dateModified, String mimeType, String bucketDisplayName,
                                      String orientation, String sortOrder, int type)
    {
        Cursor cursor = App.contentResolver.query(contentUri, projection, null, null, sortOrder);
        ArrayList arrayList;
        if (cursor == null)
        {
            arrayList = new ArrayList();
        }
        else
        {
            // The row count is only an upper bound, since rows with a missing path or file are
            // skipped.
            arrayList = new ArrayList(cursor.getCount());
            try {
                int idIndex = cursor.getColumnIndexOrThrow(id);
                int dataIndex = cursor.getColumnIndexOrThrow(data);
                int dateTakenIndex = cursor.getColumnIndexOrThrow(dateTaken);
                int dateModifiedIndex = cursor.getColumnIndexOrThrow(dateModified);
                int mimeTypeIndex = cursor.getColumnIndexOrThrow(mimeType);
                int bucketDisplayIndex = cursor.getColumnIndexOrThrow(bucketDisplayName);
                int orientationIndex = cursor.getColumnIndexOrThrow(orientation);
                while (cursor.moveToNext())
                {
                    long mediaId = cursor.getLong(idIndex);
                    String mediaPath = cursor.getString(dataIndex);
                    long mediaDateTaken = cursor.getLong(dateTakenIndex);
                    long mediaDateModified = cursor.getLong(dateModifiedIndex);
                    String mediaMimeType = cursor.getString(mimeTypeIndex);
                    String mediaBucket = cursor.getString(bucketDisplayIndex);
                    int mediaOrientation = cursor.getInt(orientationIndex);
                    // A row without a file path is skipped like one whose file is gone.
                    if (mediaPath == null) continue;
                    File file = new File(mediaPath);
                    // Store rows whose file was removed without updating the store are dropped
                    // here.
                    if (file.exists())
                    {
                        Uri uri = Uri.withAppendedPath(contentUri, Long.toString(mediaId));

                        ArrayList tags = new ArrayList();

                        MediaStoreData mediaStoreData = new MediaStoreData(mediaId, uri, mediaPath, mediaMimeType, mediaDateTaken,
                                mediaDateModified, mediaBucket, mediaOrientation, type, tags);

                        arrayList.add(mediaStoreData);
                    }
                }
            } catch (Exception ex)
            {
            }
            // Reached both after a full scan and after a swallowed exception, so the cursor is
            // closed in either case.
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Same order as queryVideos: newest date taken first, then higher id. Type 0 marks images.
     */
    private ArrayList queryImages()
    {
        return queryMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " DESC", 0);
    }

    @Override
    protected void onForceLoad()
    {
        super.onForceLoad();
    }

    @Override
    public void deliverResult(Object obj)
    {
        // Fresh loads and the cached list from onStartLoading both go through deliverAlbums, so
        // the shared list and the one-time import are handled the same way.
        deliverAlbums((ArrayList) obj);
    }

    @Override
    public Object loadInBackground()
    {
        return buildAlbums();
    }

    /**
     * The shared Albums list is replaced here, on the main thread, so the screens reading it see
     * the change together with the delivery that tells them.
     * Results are handed to the base class only while the loader is started and not reset.
     * Metadata import runs once: the preference is set before the scanner service starts, so later
     * deliveries skip it.
     */
    public void deliverAlbums(ArrayList albums)
    {
        Albums.getInstance().setAlbums(albums);
        if (!isReset() && isStarted())
            super.deliverResult(albums);

        if (!App.defaultPreferences.getBoolean("metadata_import", false))
        {
            App.defaultPreferences.edit().putBoolean("metadata_import", true).apply();
            App.context.startService(new Intent(App.context, TagsScanner.class));
        }
    }

    @Override
    protected void onStartLoading()
    {
        // A list already held in Albums is delivered at once so the screen can show it while a
        // reload runs.
        if(Albums.getInstance().getAlbums().size() > 0)
        {
            deliverAlbums(Albums.getInstance().getAlbums());
        }
        // Reloads when the observer recorded a change while the loader was stopped, or when
        // nothing is cached. An empty media store therefore reloads on every start.
        if (takeContentChanged() || Albums.getInstance().getAlbums().size() <= 0)
            forceLoad();
        // The observer stays registered across stops. Only onAbandon and onReset remove it, so
        // changes made while stopped are still seen by takeContentChanged.
        registerObserver();
    }

    @Override
    protected void onStopLoading()
    {
        // Only the running load is cancelled. The cached list and the observer are kept for the
        // next start.
        cancelLoad();
    }

    @Override
    protected void onAbandon()
    {
        super.onAbandon();
        unregisterObserver();
    }

    @Override
    protected void onReset()
    {
        super.onReset();
        onStopLoading();
        // The shared list is emptied so the next start does a full load instead of delivering
        // stale albums.
        Albums.getInstance().clearAlbums();
        unregisterObserver();
    }

    /**
     * This rebuilds every album from the images and the videos. An item can land in the recents
     * album, in its bucket or "Videos" album, and in one album for each stored tag.
     */
    public ArrayList buildAlbums()
    {
        realm = Realm.getInstance(RealmUtils.getConfiguration());
        tagResults = realm.where(TagRealmObject.class).findAll();
        newTagResults = realm.where(NewTagRealmObject.class).findAll();
        // Images come first and videos after, each newest first. Since items are added in this
        // order, within any album images come before videos.
        ArrayList combinedList = queryImages();
        combinedList.addAll(queryVideos());

        // With recents_tag on (the default) the recent label is used. With it off and camera_tag
        // on, the camera label is used. Otherwise the name stays empty. When recents_tag is off
        // the recents block below never runs, so the camera label only moves an album of that name
        // to the front.
        String recentsTag = "";
        if (!App.defaultPreferences.getBoolean("recents_tag", true) && App.defaultPreferences.getBoolean("camera_tag", false))
        {
            recentsTag = App.context.getString(R.string.camera);
        }
        else if(App.defaultPreferences.getBoolean("recents_tag", true))
        {
            recentsTag = App.context.getString(R.string.recent);
        }

        final String finalRecentsTag = recentsTag;
        // Albums are keyed by name. The recents name sorts before all others, and every other name
        // compares without case, so "beach" and "Beach" share one key and one album. For example,
        // with recentsTag "Recent", the keys "Videos", "camera" and "Recent" come out as Recent,
        // camera, Videos.
        TreeMap<String, Album> orderedTags = new TreeMap<>(new Comparator<String>()
        {

            @Override
            public int compare(String lhs, String rhs)
            {
                return compareNames(lhs, rhs);
            }

            public int compareNames(final String name1, final String name2)
            {
                if (name1.equals(finalRecentsTag) && name2.equals(finalRecentsTag))
                    return 0;
                if (name1.equals(finalRecentsTag))
                    return -1;
                else if (name2.equals(finalRecentsTag))
                    return 1;
                else
                    return (name1.compareToIgnoreCase(name2));
            }
        });

        for (int i = 0; i < combinedList.size(); i++)
        {
            MediaStoreData media = (MediaStoreData) combinedList.get(i);
            // Tag records are matched on the path part of the content URI (for example
            // /external/images/media/42), not on the file path on disk.
            RealmResults realmResults = tagResults.where().equalTo("imgPath", media.uri.getPath()).findAll();
            // This picks items modified less than 24 hours before now, measured as elapsed time
            // rather than calendar day. For example, 23 hours ago gives 0 days and is included,
            // while 25 hours gives 1 and is not. DATE_MODIFIED is in seconds.
            if (App.defaultPreferences.getBoolean("recents_tag", true) && (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(media.dateModified)) == 0))
            {
                boolean keyExists = orderedTags.containsKey(finalRecentsTag);
                if (!keyExists)
                {
                    Album album = new Album();
                    album.name = finalRecentsTag;
                    album.icon = CollectionHelpers.getAlbumIconRes(finalRecentsTag);
                    // The recents album gets a fixed color and keeps hasTag false.
                    album.color = ContextCompat.getColor(App.context, R.color.wallet_blue500);
                    album.mediaList.add(media);
                    orderedTags.put(album.name, album);
                }
                else
                {
                    orderedTags.get(finalRecentsTag).mediaList.add(media);
                }
            }

            String bucket;
            // With videos_tag on (the default), every video goes to the "Videos" album whatever
            // its folder, and images go to their folder name.
            if (App.defaultPreferences.getBoolean("videos_tag", true))
            {
                if (media.type == 1)
                {
                    bucket = "Videos";
                }
                else
                {
                    bucket = media.bucket;
                }
            }
            else
            {
                bucket = media.bucket;
            }

            boolean keyExists = orderedTags.containsKey(bucket);
            if (!keyExists)
            {
                Album album = new Album();
                album.name = bucket;
                album.icon = CollectionHelpers.getAlbumIconRes(bucket);
                album.mediaList.add(media);
                // The folder album is marked as tagged when any tag record or new tag record
                // carries the same name as the folder.
                album.hasTag = tagResults.where().equalTo("tag", bucket).count() > 0;
                album.hasNewTag = newTagResults.where().equalTo("name", bucket).count() > 0;
                // Visibility is read from the collectionsPreferences key equal to the album name,
                // the same key that Album.show and Album.hide write. It defaults to visible.
                boolean visible = App.collectionsPreferences.getBoolean(bucket, true);
                if(!visible)
                {
                    album.visible = false;
                }
                if (album.mediaList.size() > 0)
                {
                    orderedTags.put(album.name, album);
                }
            }
            else
            {
                orderedTags.get(bucket).mediaList.add(media);
            }

            // Each tag record on the item puts the item into the album of that tag name, creating
            // the album on first use.
            if (realmResults.size() > 0)
            {
                ArrayList<String> mediaTags = new ArrayList<>(realmResults.size());
                for (int k = 0; k < realmResults.size(); k++)
                {
                    TagRealmObject tag = (TagRealmObject) realmResults.get(k);
                    mediaTags.add(tag.getTag());
                    String tagName = tag.getTag();
                    keyExists = orderedTags.containsKey(tagName);
                    if (!keyExists)
                    {
                        Album album = new Album();
                        album.name = tagName;
                        album.hasTag = true;
                        boolean visible = App.collectionsPreferences.getBoolean(tagName, true);
                        if(!visible)
                        {
                            album.visible = false;
                        }
                        // A tag with a NewTagRealmObject of the same name takes its stored color
                        // and the helper's icon. Any other tag is looked up in DefaultTags from
                        // index 1. A name that is not found there keeps the Album defaults for
                        // icon and color.
                        NewTagRealmObject newTagRealmObject = realm.where(NewTagRealmObject.class).equalTo("name", album.name)
                                .findFirst();
                        if(newTagRealmObject == null)
                        {
                            for(int j = 1; j < DefaultTags.names.length; j++)
                            {
                                if(DefaultTags.names[j].equals(tagName))
                                {
                                    album.icon = DefaultTags.icons[j];
                                    album.color = DefaultTags.colors[j];
                                    break;
                                }
                            }
                        }
                        else
                        {
                            album.icon = CollectionHelpers.getAlbumIconRes(tagName);
                            album.color = newTagRealmObject.getColor();
                            album.hasNewTag = true;
                        }
                        album.mediaList.add(media);
                        orderedTags.put(tagName, album);
                    }
                    else
                    {
                        orderedTags.get(tagName).mediaList.add(media);
                    }
                }
                // Replaces the empty tag list the item was given in queryMediaStore.
                media.setTags(mediaTags);
            }
        }

        // Nothing read from Realm is used after this point; the albums only hold strings and
        // colors copied out.
        realm.close();
        // Values come out in comparator order, so the recents album, when present, is first.
        return new ArrayList(orderedTags.values());
    }
}
