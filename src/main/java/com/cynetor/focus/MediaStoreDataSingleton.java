/*
 * Lazily created shared holder for the app-wide list of media items and the album currently in
 * use. Album.removeMediaStoreData removes deleted items from this list.
 */
package com.cynetor.focus;

import com.cynetor.focus.media.MediaStoreData;

import java.util.ArrayList;

public class MediaStoreDataSingleton {
    private static MediaStoreDataSingleton instance = null;
    private ArrayList<MediaStoreData> mediaStoreDataList = null;
    private Album currentAlbum;

    protected MediaStoreDataSingleton(){}

    public static MediaStoreDataSingleton getInstance() {
        if (instance == null) instance = new MediaStoreDataSingleton();
        return instance;
    }

    public ArrayList<MediaStoreData> getMediaStoreDataList() {
        // The list is created on first access, so callers get an empty list instead of null.
        if (mediaStoreDataList == null) mediaStoreDataList = new ArrayList<>();
        return mediaStoreDataList;
    }

    public void addMediaStoreData(MediaStoreData data) {
        getMediaStoreDataList().add(data);
    }

    public Album getCurrentAlbum() {
        return currentAlbum;
    }

    public void setCurrentAlbum(Album currentAlbum) {
        this.currentAlbum = currentAlbum;
    }
}
