/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters.
 */
package com.pelvalix.wlkt.util;

import java.security.MessageDigest;

/** 计算字符串的 MD5 摘要
 *
 */
public class Md5Util {

    //返回字符串 MD5 摘要的大写十六进制形式，出错时返回 null
    public static String md5Hex (String src) {
        final char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = src.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance ("md5");
            mdTemp.update (strTemp);
            byte[] md = mdTemp.digest ();
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The byte widens to int with sign extension before the shift, and the 0xf mask
                // keeps only the high nibble: 0xAB is -85, becomes 0xFFFFFFAB, shifts to
                // 0x0FFFFFFA and masks to 0xA.
                str[k++] = hex[b >>> 4 & 0xf];
                str[k++] = hex[b & 0xf];
            }
            return new String (str);
        } catch (Exception e) {
            e.printStackTrace ();
            // A null src also ends up here, through the NullPointerException from getBytes, and
            // yields null.
            return null;
        }

    }



}
