/*
 * Holds a named group of media items with an icon, an accent color and a selection flag, and keeps
 * that group in step with deletions reported on the app's event bus. The no-argument constructor
 * posts the album's registration on the shared handler, so it only starts receiving
 * MediaStoreDeleted events once that posted task has run. A deletion event removes each matching
 * item from this album, deletes its file and drops it from the shared MediaStoreDataSingleton
 * list. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.cynetor.focus;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.tinybus.MediaStoreDeleted;
import com.cynetor.focus.utils.FileUtils;

import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;

public class Album implements Parcelable {
    public String title;
    public ArrayList<MediaStoreData> mediaStoreDataList;
    public int iconResId;
    public int color;
    public boolean selected;

    public Album() {
        initialize(0);
    }

    private void initialize(int capacity) {
        // Registration is posted rather than run inline, so it happens on the handler's thread
        // after the constructor has returned.
        App.handler.post(new Album$1(this));
        this.mediaStoreDataList = new ArrayList<>(capacity);
        this.iconResId = R.drawable.ic_photo_album_black_36dp;
        this.color = ContextCompat.getColor(App.context, R.color.accent);
        this.selected = false;
    }

    /**
     * Takes a discarded album off the bus. It is posted like the registration, so it runs after it
     * even for an album dropped as soon as it is built.
     */
    public void unregister() {
        App.handler.post(new Runnable() {
            @Override
            public void run() {
                App.bus.unregister(Album.this);
            }
        });
    }

    public void removeMediaStoreData(MediaStoreData data) {
        // Items this album does not hold are ignored, so one event can reach every registered
        // album and only albums containing the item delete its file.
        if (mediaStoreDataList.contains(data)) {
            FileUtils.delete(data);
            mediaStoreDataList.remove(data);
            if (MediaStoreDataSingleton.getInstance().getMediaStoreDataList().contains(data)) {
                MediaStoreDataSingleton.getInstance().getMediaStoreDataList().remove(data);
            }
        }
    }

    @Override
    public String toString() {
        return title;
    }

    @Subscribe
    public void onMediaStoreDeleted(MediaStoreDeleted event) {
        // A single item takes precedence: when both data and list are set, the list is not
        // processed.
        if (event.data != null) {
            removeMediaStoreData(event.data);
        } else if (event.list != null) {
            for (int i = 0; i < event.list.size(); i++) {
                removeMediaStoreData((MediaStoreData) event.list.get(i));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor field for field.
        dest.writeString(this.title);
        dest.writeTypedList(this.mediaStoreDataList);
        dest.writeInt(this.iconResId);
        dest.writeInt(this.color);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Unlike the no-argument constructor, this does not call initialize, so an album rebuilt from
     * a parcel is not registered on the bus.
     */
    protected Album(Parcel in) {
        this.title = in.readString();
        this.mediaStoreDataList = new ArrayList<>();
        // The list has to exist before readTypedList fills it.
        in.readTypedList(mediaStoreDataList, MediaStoreData.CREATOR);
        this.iconResId = in.readInt();
        this.color = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<Album> CREATOR = new Album$2();
}
