/*
 * Forwards the bytes to the parent constructor; b returns whatever k.a produces.
 */
package com.google.android.gms.common;

final class hw extends fl {
    hw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
