// Stand-in for Play services (not served): reads a Tile from a Parcel.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class r {
    public static Tile a(Parcel parcel) {
        final int width = parcel.readInt();
        final int height = parcel.readInt();
        return new Tile(width, height, parcel.createByteArray());
    }
}
