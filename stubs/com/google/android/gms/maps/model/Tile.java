// Stand-in for Play services' map tile (not served): its size and image data.
package com.google.android.gms.maps.model;

public final class Tile {
    public static final r CREATOR = new r();

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
