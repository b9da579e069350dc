/*
 * Hands its byte array to the parent and overrides b with k.a's output.
 */
package com.google.android.gms.common;

final class hv extends fl {
    hv(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
