/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-1 and returns the digest as lowercase hex. Both
 * public methods share encrypt, which throws IllegalArgumentException for null or blank input and
 * returns null if the algorithm or charset is not available.
 */
package com.belvabex.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类
 */
public class SecureUtils {

    public static String getMD5(String strSrc) {
        return encrypt(strSrc, "md5");
    }

    /**
     * 获取SHA密文
     */
    public static String getSHA(String strSrc) {
        return encrypt(strSrc, "sha-1");
    }

    /**
     * 采用MessageDigest算法取摘要
     */
    private static String encrypt(String strSrc, String encName) {
        if (strSrc == null || "".equals(strSrc.trim())) {
            throw new IllegalArgumentException("请输入要加密的内容");
        }
        if (encName == null || "".equals(encName.trim())) {
            encName = "md5";
        }
        MessageDigest md = null;
        String strDes = null;
        try {
            md = MessageDigest.getInstance(encName);
            md.update(strSrc.getBytes("UTF8"));
            byte[] bt = md.digest();
            strDes = hex(bt);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strDes;
    }

    /**
     * 转换为十六进制字符串
     */
    private static String hex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // OR with 0xFFFFFF00 forces eight hex digits, so substring(6) keeps exactly two and
            // keeps a leading zero: byte 0x0A gives "ffffff0a", then "0a".
            result.append(Integer.toHexString(
                    (0x000000FF & bytes[i]) | 0xFFFFFF00).substring(6));
        }
        return result.toString();
    }
}
