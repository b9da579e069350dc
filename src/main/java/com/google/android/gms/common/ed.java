/*
 * Passes its byte array unchanged to the fl constructor and implements b by returning k.a("").
 */
package com.google.android.gms.common;

final class ed extends fl {
    ed(byte[] verifiedBytes) {
        super(verifiedBytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
