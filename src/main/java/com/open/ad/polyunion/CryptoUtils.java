/*
 * Encodes report bodies as Base64 with no line breaks; null input gives an empty array instead of
 * an exception.
 */
package com.open.ad.polyunion;

import android.util.Base64;

/**
 * 上报请求体的传输编码（ReportEncryptInterceptor 使用）：Base64（NO_WRAP）。广告平台的替身服务端
 * 收到事件与素材上报后按 Base64 解码出 JSON。
 */
public class CryptoUtils {

    public static byte[] encrypt(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
