// Stand-in for Play services (not served): a string's bytes.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

final class k {
    static byte[] a(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
