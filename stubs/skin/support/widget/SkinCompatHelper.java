// Small working replacement for Android-skin-support: resource-id check used before skinning.
package skin.support.widget;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;
    static final String SYSTEM_ID_PREFIX = "1";

    /** Framework ids (0x01......) are not skinnable and count as invalid. */
    public static int checkResourceId(int resId) {
        String hexResId = Integer.toHexString(resId);
        return hexResId.startsWith(SYSTEM_ID_PREFIX) ? INVALID_ID : resId;
    }
}
