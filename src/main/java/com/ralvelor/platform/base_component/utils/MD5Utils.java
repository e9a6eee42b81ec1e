/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or null for null
 * input.
 */
package com.ralvelor.platform.base_component.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，输出32位小写十六进制
 */
public class MD5Utils {

    public static String getStringMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops sign extension: byte -1 becomes 255 and prints ff, byte
                // 10 prints 0a, so 16 bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so its absence is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
