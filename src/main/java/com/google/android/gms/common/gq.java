/*
 * Hands its byte payload unchanged to fl and overrides b to return k.a called with an empty
 * string.
 */
package com.google.android.gms.common;

final class gq extends fl {

    gq(byte[] payload) {
        super(payload);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
