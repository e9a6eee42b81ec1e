/*
 * Encrypts and decrypts strings with one cipher factory, so both directions always use the same
 * key and IV. MD5 yields 16 bytes, which makes the key AES-128 and the IV exactly one block.
 * Ciphertext travels as Base64 without line breaks.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import android.util.Base64;

import com.ralvelor.platform.smartcityapi.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding，密钥与向量取自BuildConfig.SECRET_KEY、SECRET_VALUE的MD5，结果为Base64
 */
public class AESOperator {

    /**
     * The text must not be null, and it is encoded as UTF-8 first. With PKCS5 padding, 5 bytes of
     * plain text fill one 16-byte block, which Base64 turns into 24 characters.
     */
    public static String encrypt(String text) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Throws when the text is not valid Base64 or when the padding check fails after decryption,
     * as happens with a different key or altered data.
     */
    public static String decrypt(String text) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * A Cipher keeps state between calls, so each call gets a freshly initialised one.
     */
    private static Cipher cipher(int mode) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        SecretKeySpec key = new SecretKeySpec(md5.digest(BuildConfig.SECRET_KEY.getBytes(StandardCharsets.UTF_8)), "AES");
        IvParameterSpec iv = new IvParameterSpec(md5.digest(BuildConfig.SECRET_VALUE.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }
}
