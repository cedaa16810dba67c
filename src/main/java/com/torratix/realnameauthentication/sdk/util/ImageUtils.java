/*
 * Helpers for image checks and encoding. They cover file size in kilobytes, size-limited bitmap
 * loading, JPEG-to-Base64 encoding and random 8-character strings. They also choose a gateway
 * address from SdkSettings' environment level.
 */
package com.torratix.realnameauthentication.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import com.torratix.realnameauthentication.sdk.config.SdkSettings;

public final class ImageUtils {
    public static String cachedPath = null;

    /**
     * 获取文件大小，单位：kb
     *
     * @param f 文件对象
     */
    public static long fileSizeKb(File f) {
        if (f.exists() && !f.isDirectory()) {
            long s = f.length();
            // Integer division rounds down: 1535 bytes gives 1. A missing file or a directory
            // gives 0.
            return s / 1024;
        } else {
            return 0;
        }
    }

    /**
     * Returns the decoded bitmap only if it is at most 800x500 pixels and at most 500 kb. For
     * example, 800x500 passes and 801x500 throws. Each failure throws IllegalArgumentException
     * with its own message.
     */
    public static Bitmap loadValidBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // An unreadable or missing file fails here first, before the size checks.
        if (bitmap == null)
            throw new IllegalArgumentException("图片为空");
        if (bitmap.getWidth() > 800 || bitmap.getHeight() > 500) {
            throw new IllegalArgumentException("图片尺寸不正确");
        }
        File file = new File(path);
        long fileKb = fileSizeKb(file);

        if (fileKb > 500) {
            throw new IllegalArgumentException("图片大小不正确");
        }
        return bitmap;
    }

    /**
     * Builds 8 characters drawn uniformly from A–Z and 0–9, using a new Random on each call.
     */
    public static String randomString() {
        char[] letters = new char[]{
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M'
                , 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
        };
        StringBuffer buf = new StringBuffer("");
        Random rand = new Random();
        int range = 8;
        int i = 0;
        while (i < range) {
            // nextInt(bound) already returns a value in 0..bound-1.
            int pos = Math.abs(rand.nextInt(letters.length));
            if (pos >= letters.length || pos < 0) continue;
            buf.append(letters[pos]);
            i++;
        }
        return buf.toString();
    }

    /**
     * Returns null when the bitmap is null or writing fails.
     */
    public static String encodeBitmapBase64(Bitmap sourceImage) {
        String base64 = null;
        ByteArrayOutputStream out = null;
        try {
            if (sourceImage != null) {
                out = new ByteArrayOutputStream();
                // JPEG at quality 100. NO_WRAP keeps the Base64 output on a single line with no
                // newlines.
                sourceImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                byte[] imageBytes = out.toByteArray();
                base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
        return base64;
    }

    /**
     * True only for images of at most 480x640 pixels and at most 500 kb. An undecodable file
     * returns false.
     */
    private static boolean isSmallImage(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) return false;
        if (b.getWidth() <= 480 && b.getHeight() <= 640) {
            b.recycle();
            File file = new File(path);
            return fileSizeKb(file) <= 500;
        }
        return false;
    }

    private static byte[] toBytes(String string) {
        // Null input returns null. Otherwise the platform default charset is used.
        return string == null ? null : string.getBytes();
    }

    public static String getGatewayUrl() {
        int level = SdkSettings.getInstance().getEnvironment();
        String url = "http://auth-gateway-dev.example/qrcode/gateway.do";

        // Levels 1 and 2 each pick their own address. Any other level, including 0, yields the
        // level-0 address.
        if (level == 0) {
            url = "http://auth-gateway-dev.example/qrcode/gateway.do";
        } else if (level == 1) {
            url = "http://auth-gateway-test.example/qrcode/gateway.do";
        } else if (level == 2) {
            url = "https://auth-gateway.example/qrcode/gateway.do";
        }

        return url;
    }
}
