/*
 * Argument checks that either return the value unchanged or throw. NullPointerException covers
 * null objects, and IllegalArgumentException covers null or empty strings.
 */
package com.torratix.realnameauthentication.sdk.util;

import android.text.TextUtils;

import java.util.Objects;

@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public final class Preconditions {

    public static Object checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("object is null :" + object);
        }
        return object;
    }

    public static Object checkNotNull(Object object, String message) {
        // Throws NullPointerException with the given message when the object is null.
        Objects.requireNonNull(object, message);
        return object;
    }

    public static String nullToEmpty(final String string) {
        // Maps both null and "" to "" and returns any other string as is.
        return TextUtils.isEmpty(string) ? "" : string;
    }

    public static void checkNotEmpty(String text, String errorMessage) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
