/*
 * Loads an album's media in the background, regroups it into per-date albums, and publishes the
 * flattened, regrouped media to the shared MediaStoreDataSingleton. The albums from the latest
 * load are cached in result, redelivered on each start, and unregistered when replaced or when the
 * loader is reset.
 */
package com.cynetor.focus.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.cynetor.focus.Album;
import com.cynetor.focus.MediaStoreDataSingleton;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.utils.AlbumUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class HorizontalTagViewerLoader extends AsyncTaskLoader<List<Album>>{

    private List<Album> result;
    private Album album;
    public HorizontalTagViewerLoader(Context context, Album album) {
        super(context);
        this.album = album;
    }

    @Override
    public List<Album> loadInBackground() {
        return loadAlbums();
    }

    // Groups the media into albums keyed by date, newest date first.
    public List<Album> groupByDate(List<MediaStoreData> list){
        // Keys are ordered by reverse string comparison, so values() comes back in descending key
        // order.
        TreeMap<String, Album> groupedAlbum = new TreeMap<>(Collections.<String>reverseOrder());

        for(int i = 0; i < list.size();i++){

            MediaStoreData mStoreData = list.get(i);
            Long dateAdded = mStoreData.dateAdded;
            String mDate = (AlbumUtils.instance.dateKey(dateAdded));

            // An album is created only for a key not yet seen; later items with that key join the
            // same album.
            Album mAlbum = groupedAlbum.get(mDate);

            if (groupedAlbum.get(mDate) == null) {
                mAlbum = new Album();
            }

            // The title is set again from the key on each item, not only when the album is
            // created.
            mAlbum.title = AlbumUtils.instance.dateTitle(mDate);
            mAlbum.media.add(mStoreData);
            groupedAlbum.put(mDate, mAlbum);
        }

        return new ArrayList<>(groupedAlbum.values());
    }

    public List<Album> loadAlbums() {

        // Flattening the grouped albums gives the singleton the media in the same order as the
        // returned albums.
        List<Album> albumList = groupByDate(album.media);
        List<MediaStoreData> media = new ArrayList<>();
        for(int i = 0; i < albumList.size();i++){
            media.addAll(albumList.get(i).media);
        }

        MediaStoreDataSingleton.getInstance().setData(media);
        // The albums of an earlier load are replaced, so they leave the bus; the new ones are
        // kept for onStartLoading to hand over.
        if (result != null) for (Album old : result) old.unregister();
        result = albumList;
        return albumList;
    }

    @Override
    public void deliverResult(List<Album> data) {
        if (isReset()) {
               /* The Loader has been reset; ignore the result and invalidate the
                   data.
                  */
            return;
        }

        // A result that arrives while stopped is not delivered here, but it stays in result for
        // the next onStartLoading.
        if (isStarted()) {

            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        // A new load runs when content changed or nothing is cached, even after a cached result
        // was delivered.
        if (takeContentChanged() || result==null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (result != null) for (Album old : result) old.unregister();
        // Clearing the cache makes the next start force a fresh load.
        result = null;
    }

}
