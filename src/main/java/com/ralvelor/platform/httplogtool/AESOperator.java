package com.ralvelor.platform.httplogtool;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts logged request parameters and response bodies for display: AES/CBC/PKCS5Padding over
 * Base64 text, with the MD5 of the key and of the IV given to initKeyAndIvParameter (the same
 * scheme as the API layer's AESOperator, so passing its secret key and value shows plain text).
 */
class AESOperator {

    /**
     * The key given to initKeyAndIvParameter; empty while none is set.
     */
    static String sKey = "";
    private static String sIv = "";

    private static volatile AESOperator instance;

    private AESOperator() {
    }

    static AESOperator getInstance() {
        if (instance == null) {
            synchronized (AESOperator.class) {
                if (instance == null) {
                    instance = new AESOperator();
                }
            }
        }
        return instance;
    }

    void initKeyAndIvParameter(String key, String iv) {
        sKey = key == null ? "" : key;
        sIv = iv == null ? "" : iv;
    }

    /**
     * The plain text of Base64 AES text; throws when no key is set or the text does not decrypt.
     */
    String decrypt(String text) throws Exception {
        if (sKey.isEmpty()) {
            throw new IllegalStateException("no key set");
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        SecretKeySpec key = new SecretKeySpec(md5.digest(sKey.getBytes(StandardCharsets.UTF_8)), "AES");
        IvParameterSpec iv = new IvParameterSpec(md5.digest(sIv.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
