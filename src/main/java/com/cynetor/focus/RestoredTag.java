package com.cynetor.focus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag found in a file's metadata and not yet stored, kept for a later import; isNewTag marks the
 * first copy of a user tag, which also creates the tag with its colour.
 */
public class RestoredTag implements Parcelable {
    /**
     * Read back in this same order by the Parcel constructor: id, name, imgPath, color, isNewTag.
     */
    public long id;
    public String name;
    public String imgPath;
    public int color;
    public boolean isNewTag;

    public static final Creator<RestoredTag> CREATOR = new Creator<RestoredTag>() {
        @Override
        public RestoredTag createFromParcel(Parcel source) {
            return new RestoredTag(source);
        }

        @Override
        public RestoredTag[] newArray(int size) {
            return new RestoredTag[size];
        }
    };

    public RestoredTag() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one side
     * but not the other makes every later field read the wrong bytes.
     */
    protected RestoredTag(Parcel in) {
        id = in.readLong();
        name = in.readString();
        imgPath = in.readString();
        color = in.readInt();
        isNewTag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(imgPath);
        dest.writeInt(color);
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (isNewTag ? 1 : 0));
    }
}
