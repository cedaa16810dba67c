/*
 * Closes a Closeable, skipping null and swallowing IOException. Cleanup paths can call it without
 * a close failure hiding the real outcome; other runtime exceptions still propagate.
 */
package com.torratix.realnameauthentication.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
