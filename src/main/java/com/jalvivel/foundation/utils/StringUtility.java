/*
 * Holds string helpers: an emptiness test and an MD5 hex digest.
 */
package com.jalvivel.foundation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtility {
    /**
     * True only for null or a zero-length text; " " is not empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // "%02x" prints each byte as two lowercase hex digits, including negative bytes
                // (-1 gives "ff"), so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
