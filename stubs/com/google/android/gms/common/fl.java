// Stand-in for Play services (not served): a byte string whose expected form b() gives.
package com.google.android.gms.common;

abstract class fl {
    final byte[] a;

    fl(byte[] bytes) {
        this.a = bytes;
    }

    protected abstract byte[] b();
}
