/*
 * Subclass of fl that passes its byte array unchanged to the superclass constructor and answers
 * b() with k.a's result.
 */
package com.google.android.gms.common;

final class it extends fl {
    it(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
