// Small working replacement for Android-skin-support: resource lookups. No skin is installed, so
// the app's default resources answer.
package skin.support.content.res;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class SkinCompatResources {
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
