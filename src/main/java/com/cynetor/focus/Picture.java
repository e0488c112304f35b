/*
 * Describes one media item (id, name, path, album, position and a MediaStoreData) and can be
 * written to and rebuilt from a Parcel. The type flag is never set directly: setPath derives it
 * from the path and setMimeType from a MIME type, both through PictureUtils, so whichever ran last
 * wins. The Parcel constructor and writeToParcel handle the same seven fields in the same order.
 */
package com.cynetor.focus;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.utils.PictureUtils;

public class Picture implements Parcelable {

    private int id;
    private String name;
    private MediaStoreData mediaStoreData;
    private int type;
    private String path;
    private int position;
    private String albumName;

    /**
     * Reads must follow writeToParcel's order exactly, so a new field has to go at the same
     * position in both.
     */
    protected Picture(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mediaStoreData = in.readParcelable(MediaStoreData.class.getClassLoader());
        type = in.readInt();
        path = in.readString();
        position = in.readInt();
        albumName = in.readString();
    }

    /**
     * Declared with the raw Creator type. The anonymous class still returns Picture instances,
     * which Android uses to rebuild the object from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    public Picture() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaStoreData(MediaStoreData mediaStoreData) {
        this.mediaStoreData = mediaStoreData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMimeType(int typeFlag) {
        return typeFlag == PictureUtils.VIDEO
                ? "video/*"
                : "image/*";
    }

    /**
     * The type is recomputed on every call, which overrides a flag set earlier through
     * setMimeType.
     */
    public void setPath(String path) {
        this.path = path;
        this.type = PictureUtils.getInstance().getMimeTypeFlag(path);
    }

    /**
     * The type flag follows the mime type, as setPath does for the file name.
     */
    public void setMimeType(String mimeType) {
        this.type = PictureUtils.getInstance().getMimeTypeFlagOfType(mimeType);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public MediaStoreData getMediaStoreData() {
        return mediaStoreData;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(mediaStoreData, flags);
        dest.writeInt(this.type);
        dest.writeString(path);
        dest.writeInt(position);
        dest.writeString(albumName);
    }
}
