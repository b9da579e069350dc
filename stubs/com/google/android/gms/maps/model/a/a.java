// Stand-in for Play services (not served): the tile provider's remote interface.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface a extends IInterface {
    Tile a(int x, int y, int zoom) throws RemoteException;
}
