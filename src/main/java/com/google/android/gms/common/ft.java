/*
 * Passes its bytes to fl and answers b() with k.a applied to a fixed literal.
 */
package com.google.android.gms.common;

final class ft extends fl {
    ft(byte[] bytes) {
        super(bytes);
    }

    @Override // com.google.android.gms.common.fl
    protected final byte[] b() {
        return k.a("");
    }
}
