/*
 * Throws IllegalArgumentException with the given message when the object is null.
 */
package com.torratix.buscode.core.util;

public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
