/*
 * Null input gives an empty array; other input goes to Android Base64 with DEFAULT flags, which
 * throws IllegalArgumentException on malformed data.
 */
package com.open.ad.polyunion;

import android.util.Base64;

/**
 * 信号接口（配置）回复的传输编码：服务端把 JSON 以 Base64 发送，decode 还原为 JSON 字节。
 * 广告平台的替身服务端按同样的 Base64 编码回复。
 */
public class BytesCodec {

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        return Base64.decode(data, Base64.DEFAULT);
    }
}
