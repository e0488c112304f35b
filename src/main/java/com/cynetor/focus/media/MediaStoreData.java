/*
 * Holds one media-store item and moves it between components as a Parcelable. Fields go out in
 * writeToParcel order and come back through the Parcel constructor in the same order. That
 * constructor rebuilds the File from the path and then restores flag, which the public constructor
 * leaves at 0. Equality and hashing use only id, so copies compare equal even when their other
 * fields differ.
 */
package com.cynetor.focus.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;

/**
 * One picture or video of the media store. Type 0 is an image, 1 a video. Two copies of one item
 * (for example one read back from a parcel) are equal when their media store ids are.
 */
public class MediaStoreData implements Parcelable {
    public long id;
    public Uri uri;
    public String path;
    public File file;
    public String mimeType;
    public long dateTaken;
    public long dateModified;
    public String bucket;
    public int orientation;
    public int type;
    public int flag;
    public ArrayList<String> tags;

    public static final Creator<MediaStoreData> CREATOR = new Creator<MediaStoreData>() {
        @Override
        public MediaStoreData createFromParcel(Parcel source) {
            return new MediaStoreData(source);
        }

        @Override
        public MediaStoreData[] newArray(int size) {
            return new MediaStoreData[size];
        }
    };

    public MediaStoreData(long id, Uri uri, String path, String mimeType, long dateTaken, long dateModified,
                          String bucket, int orientation, int type, ArrayList<String> tags) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        // The File is derived from the path and is not written to the parcel. A null path makes
        // this constructor throw.
        this.file = new File(path);
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
        this.bucket = bucket;
        this.orientation = orientation;
        this.type = type;
        this.tags = tags;
    }

    protected MediaStoreData(Parcel in) {
        // Java evaluates these arguments left to right, so the reads happen in the same order
        // writeToParcel writes. Reordering either method breaks every parcelled item.
        this(in.readLong(), (Uri) in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString(),
                in.readLong(), in.readLong(), in.readString(), in.readInt(), in.readInt(), in.createStringArrayList());
        // flag comes last, both when written and when read, because the main constructor does not
        // take it.
        flag = in.readInt();
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so two objects with the same id but different paths, URIs or
        // tags are equal.
        return o instanceof MediaStoreData && ((MediaStoreData) o).id == id;
    }

    @Override
    public int hashCode() {
        // This folds the 64-bit id into an int, which keeps it consistent with equals. For
        // example, id 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeLong(dateTaken);
        dest.writeLong(dateModified);
        dest.writeString(bucket);
        dest.writeInt(orientation);
        dest.writeInt(type);
        // A null tag list is written as length -1, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(tags);
        dest.writeInt(flag);
    }
}
