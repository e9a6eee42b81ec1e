package com.syvanix.lib_three_way_login.serviceUtil;

import java.io.ByteArrayOutputStream;

/**
 * Base64 decoding (standard alphabet) for the login helpers. Characters outside the alphabet,
 * such as line breaks or '-', are skipped, and decoding stops at the first '='.
 */
public final class Base64 {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    private Base64() {
    }

    /**
     * The bytes encoded in the text; null gives null.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c == '=') {
                break;
            }
            int value = ALPHABET.indexOf(c);
            if (value < 0) {
                continue;
            }
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }
}
