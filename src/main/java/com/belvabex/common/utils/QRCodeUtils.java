/*
 * Encrypts and decrypts internal QR payloads with AES/CBC/PKCS5Padding and Base64 without line
 * wraps, and a "uama_" prefix marks a code as internal. encrypt(QRCode) builds
 * "scantype=<type>&class=<clazz>&<code>" and encrypts it, and decrypt reverses this. When the
 * input lacks the prefix or fails to decrypt or parse, decrypt returns a QRCode whose code is the
 * input or the decrypted text and whose scanType and clazz are null. getCipher builds a new cipher
 * for each call from the constant key and IV.
 */
package com.belvabex.common.utils;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 二维码工具类
 */
public class QRCodeUtils {

    private static final String INTERNAL_CODE_PREFIX = "uama_";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY_";
    private static final String IV_PARAM = "YOUR_IV_PARAM_16";
    private static final String SCAN_TYPE = "scantype";
    private static final String CLASS = "class";
    private static final String CIPHER_TRANS = "AES/CBC/PKCS5Padding";

    /** 加密 */
    public static String encrypt(String str) {
        Cipher cipher;
        try {
            cipher = getCipher(Cipher.ENCRYPT_MODE);
            // Returns null if the cipher fails; the plaintext bytes use the platform default
            // charset, as does new String in decrypt, so both sides depend on it.
            return INTERNAL_CODE_PREFIX + Base64.encodeToString(cipher.doFinal(str.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 加密 */
    public static String encrypt(QRCode qrCode) {
        // scanType "1", clazz "Shop" and code "42" give "scantype=1&class=Shop&42"; a null field
        // is written as "null".
        return qrCode != null ?
                encrypt(String.format("%s=%s&%s=%s&%s", SCAN_TYPE, qrCode.getScanType(), CLASS, qrCode.getClazz(), qrCode.getCode()))
                : null;
    }

    /** 解密 */
    public static QRCode decrypt(String internalCode) {

        QRCode qrCode = new QRCode();
        // The code is set first so a non-internal or undecodable input comes back unchanged as the
        // code.
        qrCode.setCode(internalCode);

        if (null == internalCode || !internalCode.startsWith(INTERNAL_CODE_PREFIX)) {
            return qrCode;
        }

        internalCode = internalCode.substring(INTERNAL_CODE_PREFIX.length());
        Cipher cipher;
        try {
            // 解密后按 & 分段
            cipher = getCipher(Cipher.DECRYPT_MODE);
            String deCodeCode = new String(cipher.doFinal(Base64.decode(internalCode, Base64.NO_WRAP)));
            qrCode.setCode(deCodeCode);
            String[] split = deCodeCode.split("&");
            if (split.length >= 2) {
                String scanTypeStr = split[0];
                if (scanTypeStr.split("=").length > 0 && SCAN_TYPE.equals(scanTypeStr.split("=")[0])) {
                    qrCode.setScanType(scanTypeStr.substring((SCAN_TYPE + "=").length()));
                    String classStr = split[1];
                    if (classStr.split("=").length > 0 && CLASS.equals(classStr.split("=")[0])) {
                        qrCode.setClazz(classStr.substring((CLASS + "=").length()));
                        // The code is everything after both segments and their two '&', so
                        // "scantype=1&class=Shop&a&b" gives "a&b"; with only two segments the code
                        // is empty.
                        qrCode.setCode(split.length > 2 ? deCodeCode.substring(scanTypeStr.length() + classStr.length() + 2) : "");
                        return qrCode;
                    }
                    // scanType is cleared when the second segment is not class, so the caller sees
                    // both fields or neither, with the decrypted text as the code.
                    qrCode.setScanType(null);
                }
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException
                | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    // 创建加密器
    private static Cipher getCipher(int encryptMode) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        // Key and IV are the raw bytes of the constants; AES needs a 16, 24 or 32 byte key and a
        // 16 byte IV, otherwise init throws and callers catch it.
        cipher.init(encryptMode, new SecretKeySpec(SECRET_KEY.getBytes(), "AES"), new IvParameterSpec(IV_PARAM.getBytes()));
        return cipher;
    }

    public static class QRCode {
        private String scanType;

        private String clazz;

        private String code;

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}
