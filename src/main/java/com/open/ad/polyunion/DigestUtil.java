/*
 * Hashes text by encoding it as UTF-8, digesting it, and writing each byte as two lowercase hex
 * digits, so MD5 gives 32 characters and SHA-1 gives 40.
 */
package com.open.ad.polyunion;

import java.security.MessageDigest;

/**
 * 摘要（不可逆）：md5、sha1，结果为小写十六进制；digest 即 md5。用于 searchId、请求 id 和设备标识的哈希。
 */
public class DigestUtil {

    public static String digest(String text) {
        return md5(text);
    }

    public static String md5(String text) {
        return hash("MD5", text);
    }

    public static String sha1(String text) {
        return hash("SHA-1", text);
    }

    private static String hash(String algorithm, String text) {
        // Null is hashed as the empty string, so callers never get null back.
        if (text == null) {
            text = "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The 0xff mask keeps negative bytes from sign-extending, so byte -1 prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
