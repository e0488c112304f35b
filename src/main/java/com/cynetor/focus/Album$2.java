/*
 * Parcelable creator that rebuilds an Album through its Parcel constructor or allocates an Album
 * array of a given size.
 */
package com.cynetor.focus;

import android.os.Parcel;
import android.os.Parcelable;

final class Album$2 implements Parcelable.Creator<Album> {

    @Override
    public Album createFromParcel(Parcel source) {
        return new Album(source);
    }

    @Override
    public Album[] newArray(int size) {
        return new Album[size];
    }
}
