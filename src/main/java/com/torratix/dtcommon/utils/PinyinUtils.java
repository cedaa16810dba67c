/*
 * Maps each character to an upper-case initial by encoding it as GB2312 and finding the code range
 * it falls in. getPinyin applies initial to every char and joins the results, and returns an empty
 * string for null.
 */
package com.torratix.dtcommon.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, from the GB2312 code order (level-1 characters are sorted by
 * pinyin). Other characters are kept, letters upper-cased.
 */
public class PinyinUtils {
    /**
     * Range starts in ascending order, one more entry than LETTERS, so the lookup of BOUNDS[i + 1]
     * stays inside the array; BOUNDS[i] up to but not including BOUNDS[i + 1] belongs to
     * LETTERS[i].
     */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * 23 letters, with no I, U or V.
     */
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(initial(c));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        // ASCII is only upper-cased, so digits and punctuation pass through unchanged.
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // A char that encodes to fewer than two bytes is kept as it is.
        if (b.length < 2) {
            return c;
        }
        // Joins the two bytes into an unsigned 16-bit code, high byte first; & 0xFF stops bytes
        // above 0x7F from sign-extending.
        int code = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return LETTERS[i];
            }
        }
        // Codes below the first bound, or at or above the last, keep the original character.
        return c;
    }
}
