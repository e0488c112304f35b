/*
 * Holds the app-wide album state: the album list published by MediaStoreDataLoader, a fixed set of
 * default albums built from DefaultTags, and the album a screen opens next. The single instance is
 * created on the first getInstance call. The visible and tagged views are filtered copies made on
 * each call, so changes to them do not touch the main list.
 */
package com.cynetor.focus.model;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;

public class Albums
{
    private ArrayList<Album> albums;
    private ArrayList<Album> defaultAlbums;
    private Album currentAlbum;
    private static Albums instance;

    public Albums()
    {
        albums = new ArrayList<>();
        defaultAlbums = new ArrayList<>();

        // Index 0 of DefaultTags is skipped here, as it is in the loader's default tag lookup.
        for(int i = 1; i < DefaultTags.names.length; i++)
        {
            Album album = new Album();
            album.name = DefaultTags.names[i];
            album.icon = DefaultTags.icons[i];
            album.color = DefaultTags.colors[i];
            defaultAlbums.add(album);
        }
    }

    public static Albums getInstance()
    {
        if (instance == null)
        {
            instance = new Albums();
        }
        return instance;
    }

    /**
     * The index is within the visible albums, not the full list, so it fits views built from
     * getVisibleAlbums. The result is -1 when no visible album has the name.
     */
    public int indexOfName(String tagName)
    {
        ArrayList<Album> visibleAlbums = getVisibleAlbums();
        for (int i = 0; i < visibleAlbums.size(); i++)
        {
            if (visibleAlbums.get(i).name.equals(tagName))
            {
                return i;
            }
        }
        return -1;
    }

    public void addAlbum(Album album)
    {
        albums.add(album);
    }

    /**
     * Albums left out of the new list are discarded, so they leave the event bus.
     */
    public void setAlbums(ArrayList<Album> albums)
    {
        // Album does not override equals, so contains compares identity. Re-setting the same list,
        // as onStartLoading does with the cached one, unregisters nothing.
        for (Album old : this.albums) if (!albums.contains(old)) App.eventBus.unregister(old);
        this.albums = albums;
    }

    public ArrayList<Album> getAlbums()
    {
        return albums;
    }

    public ArrayList<Album> getVisibleAlbums()
    {
        ArrayList<Album> albums = new ArrayList<>();
        for(int i = 0; i < getAlbums().size(); i++)
        {
            Album a = getAlbums().get(i);
            if(a.visible)
            {
                albums.add(a);
            }
        }
        return albums;
    }

    /**
     * Only albums that are both tagged and visible are kept, ordered by
     * ComparatorUtils.countComparator.
     */
    public ArrayList<Album> getTaggedAlbums()
    {
        ArrayList<Album> albums = new ArrayList<>();
        for(int i = 0; i < getAlbums().size(); i++)
        {
            Album a = getAlbums().get(i);
            if(a.hasTag && a.visible)
            {
                albums.add(a);
            }
        }
        Collections.sort(albums, ComparatorUtils.countComparator);
        return albums;
    }

    public ArrayList<Album> getDefaultAlbums()
    {
        return defaultAlbums;
    }

    /**
     * The list is cleared in place, so anyone holding the object from getAlbums also sees it
     * empty.
     */
    public void clearAlbums()
    {
        for (Album old : albums) App.eventBus.unregister(old);
        albums.clear();
    }

    /**
     * The album a screen opens next, handed over from the albums list.
     */
    public Album getCurrentAlbum()
    {
        return currentAlbum;
    }

    public void setCurrentAlbum(Album currentAlbum)
    {
        this.currentAlbum = currentAlbum;
    }
}
