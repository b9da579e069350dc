/*
 * Passes its bytes to fl and overrides b() to return k.a's result for a constant string.
 */
package com.google.android.gms.common;

final class fs extends fl {
    fs(byte[] bytes) {
        super(bytes);
    }

    @Override // com.google.android.gms.common.fl
    protected final byte[] b() {
        return k.a("");
    }
}
