// Small working replacement for Alibaba UTDID's StringUtils: the called empty-string check.
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() <= 0;
    }
}
