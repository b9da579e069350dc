/*
 * Client-side Binder proxy for a tile request. It writes the interface token and the three ints
 * into a request parcel, then runs transaction 1 on the wrapped binder. It rethrows any remote
 * exception and decodes an optional tile from the reply.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.r;

final class c implements a {
    private IBinder a;

    c(IBinder binder) {
        this.a = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    @Override
    public final Tile a(int i, int i2, int i3) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            obtain.writeInt(i);
            obtain.writeInt(i2);
            obtain.writeInt(i3);
            this.a.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            Tile tile;
            // The reply starts with a presence flag. Zero means the remote side sent no tile, so
            // null is returned without reading further.
            if (obtain2.readInt() != 0) {
                r creator = Tile.CREATOR;
                tile = r.a(obtain2);
            } else {
                tile = null;
            }
            return tile;
        } finally {
            // Both parcels come from a pool and are returned in finally, even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
