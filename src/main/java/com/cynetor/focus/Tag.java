package com.cynetor.focus;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetor.focus.application.App;

/**
 * A tag as the viewer's tag strip shows it: its name, colour and icon. The older tag selector
 * also counts the pictures that carry it, and hands it to the new-tag panel to edit.
 */
public class Tag implements Parcelable {
    /**
     * This is also the key isVisible looks up in the collections preferences.
     */
    public String name;
    public int color;
    public int icon;
    public int count;

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            // Fields must be read in the order writeToParcel writes them: name, color, icon,
            // count.
            Tag tag = new Tag();
            tag.name = in.readString();
            tag.color = in.readInt();
            tag.icon = in.readInt();
            tag.count = in.readInt();
            return tag;
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * Shown unless the collections manager has hidden the collection of that name.
     */
    public boolean isVisible() {
        // Defaults to true, so a tag whose name was never stored in the preferences counts as
        // visible.
        return App.collectionsPreferences.getBoolean(name, true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(color);
        dest.writeInt(icon);
        dest.writeInt(count);
    }
}
