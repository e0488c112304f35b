/*
 * An album: a name, an icon, a color, flags and a list of media items. Each album built with the
 * no-argument constructor registers with the event bus on the main thread. It then receives
 * MediaStoreDeleted events and drops, and deletes, the matching items. unregister takes it off
 * again. Visibility is kept in collectionsPreferences under the album name. The parcel form holds
 * the name, the media, the icon, the color and three flags.
 */
package com.cynetor.focus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MediaStoreDeleted;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.utils.FileUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class Album implements Parcelable
{
    public int icon;
    public String name;
    public ArrayList<MediaStoreData> mediaList;

    public boolean visible;
    public boolean hasTag;
    public boolean hasNewTag;
    public int color;
    /**
     * Marked while the older albums list selects the album; not kept in a parcel.
     */
    public boolean isSelected;

    /**
     * Parcel creator used to rebuild albums passed between components.
     */
    public static final Creator CREATOR = new Creator()
    {
        @Override
        public Album createFromParcel(Parcel source)
        {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size)
        {
            return new Album[size];
        }
    };

    public Album()
    {
        // Registration is posted to the main handler, so it happens on the main thread even when
        // the album is built on a worker thread, as buildAlbums does. Albums rebuilt from a parcel
        // skip this and receive no events.
        App.mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {

                App.eventBus.register(Album.this);
            }
        });

        mediaList = new ArrayList<>();
        icon = R.drawable.ic_photo_white_24dp;
        color = ContextCompat.getColor(App.context, R.color.body_text_2);
        hasTag = false;
        hasNewTag = false;
        visible = true;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    protected Album(Parcel in)
    {
        name = in.readString();
        mediaList = new ArrayList<>();
        in.readTypedList(mediaList, MediaStoreData.CREATOR);
        icon = in.readInt();
        color = in.readInt();
        hasTag = in.readByte() != 0;
        visible = in.readByte() != 0;
        hasNewTag = in.readByte() != 0;
    }

    /**
     * Takes a discarded album off the event bus. It is posted like the registration, so it runs
     * after it even for an album dropped as soon as it is built.
     */
    public void unregister()
    {
        App.mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                App.eventBus.unregister(Album.this);
            }
        });
    }

    public void show()
    {
        App.collectionsPreferences.edit().putBoolean(name, true).apply();
        visible = true;
    }

    public void hide()
    {
        App.collectionsPreferences.edit().putBoolean(name, false).apply();
        visible = false;
    }

    /**
     * Reads the stored preference rather than the visible field, so it reflects show and hide even
     * on another instance with the same name.
     */
    public boolean isVisible()
    {
        return App.collectionsPreferences.getBoolean(name, true);
    }

    public int getMediaCount()
    {
        return mediaList.size();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeTypedList(mediaList);
        dest.writeInt(icon);
        dest.writeInt(color);
        dest.writeByte((byte) (hasTag ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (hasNewTag ? 1 : 0));
    }

    /**
     * Matches by media id, removes only the first match and deletes the media through FileUtils.
     * With no match, nothing happens.
     */
    public void removeMedia(MediaStoreData mediaStoreData)
    {
        for (int i = 0; i < mediaList.size(); i++)
        {
            MediaStoreData m = mediaList.get(i);
            if (m.id == mediaStoreData.id)
            {
                mediaList.remove(i);
                FileUtils.deleteMedia(mediaStoreData);
                break;
            }
        }
    }

    /**
     * A single media item takes precedence: when one is set, the list in the same event is
     * ignored.
     */
    @Subscribe
    public void onMediaDeleted(MediaStoreDeleted deleted)
    {
        if (deleted.media != null)
        {
            removeMedia(deleted.media);
        }
        else if (deleted.mediaList != null)
        {
            for (int i = 0; i < deleted.mediaList.size(); i++)
            {
                removeMedia((MediaStoreData) deleted.mediaList.get(i));
            }
        }
    }

    @Override
    public String toString()
    {
        return name;
    }
}
