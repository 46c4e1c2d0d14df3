/*
 * Decrypts Base64 text with AES in CBC mode, using the key and IV held in constants, and returns
 * it as a UTF-8 string. Access goes through one lazily created instance, which holds no state of
 * its own.
 */
package com.braberel.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支付信息的 AES 解密（AES/CBC/PKCS5Padding，密文为 Base64）
 */
public class AESOperator {

    /**
     * The key bytes are taken as ASCII. AES accepts only 16, 24 or 32 bytes, so a string of
     * another length makes init throw and decrypt return null.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String IV_PARAMETER = "YOUR_AES_IV_16BT";

    private static AESOperator instance = null;

    private AESOperator() {
    }

    public static AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    /**
     * 解密，失败时返回 null
     */
    public String decrypt(String sSrc) {
        // Any failure is caught below and gives null, whether it is bad Base64, a wrong key or bad
        // padding, so callers cannot tell the causes apart.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] encrypted = Base64.decode(sSrc, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);
            return new String(original, "utf-8");
        } catch (Exception ex) {
            return null;
        }
    }
}
