/*
 * Computes the MD5 of a string's UTF-8 bytes, or of raw bytes, and returns 32 lowercase hex
 * characters.
 */
package com.sina.weibo.netcore.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex.
 */
public final class MD5 {

    private MD5() {
    }

    public static String hexdigest(String string) {
        try {
            return hexdigest(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8 and MD5, so these checked exceptions are rethrown
            // as unchecked ones.
            throw new IllegalStateException(e);
        }
    }

    public static String hexdigest(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two nibbles, high one first. Masking with 0xf drops the sign
                // extension, so byte -1 becomes "ff" and 0x0a becomes "0a".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
