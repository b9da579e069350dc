/*
 * Passes the given bytes to the parent and returns k.a's result from b.
 */
package com.google.android.gms.common;

final class ht extends fl {
    ht(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
