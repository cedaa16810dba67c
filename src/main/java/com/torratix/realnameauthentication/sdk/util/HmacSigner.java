/*
 * Computes an HmacSHA256 digest of UTF-8 data under a UTF-8 key and returns it as lowercase hex:
 * 64 characters for the 32-byte result.
 */
package com.torratix.realnameauthentication.sdk.util;

import org.apache.commons.codec.binary.Hex;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacSHA256 签名，结果为小写十六进制。
 */
public final class HmacSigner {

    private HmacSigner() {
    }

    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return new String(Hex.encodeHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            // Any failure inside, including a null data or key, is rethrown wrapped in an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
