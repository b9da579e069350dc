// Stand-in for Play services (not served): one step over two byte arrays.
package com.google.android.gms.c;

interface g {
    void a(byte[] input, byte[] output);
}
