/*
 * Collects device identifiers in three ways: system properties read by reflection on
 * android.os.SystemProperties and cached in a SharedPreferences file, shell reads of kernel files,
 * and a binder transaction to a service named FttService. getDeviceId tries proc/rid first, then
 * the SoC serial number, then the efuse dump, and keeps the first non-empty result. Every method
 * is static and catches its own failures, returning an empty string or null. getCachedProperty
 * sets the static prefs field that saveProperty uses, so saveProperty does nothing until
 * getCachedProperty has run once.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HardwareIdReader {


    /**
     * Looked up once and reused; if SystemProperties or its get method is missing it stays null,
     * and the lookup is tried again on the next call.
     */
    public static Method systemGetMethod = null;
    /**
     * Set again on every getCachedProperty call; saveProperty writes through it.
     */
    public static SharedPreferences prefs;

    /*
     * 读取系统属性，并缓存到 SharedPreferences
     * return 属性值
     */
    public static String getCachedProperty(Context context, String key) {

        prefs = context.getSharedPreferences("com.adx.sdk.device", Context.MODE_PRIVATE);
        Object property = null;
        try {
            // A cached non-blank value wins, so the system is read only until a non-blank result
            // has been stored.
            property = prefs.getString(key, null);
            if (property != null && AdUtil2.isNotBlank(property.toString())) {
                return property.toString();
            }
            // Below API 28 the property is read directly by reflection; from 28 on,
            // getPropertyOrDefault is used, which gives an empty string instead of null.
            if (Build.VERSION.SDK_INT < 28) {
                Class ca_class = null;

                ca_class = Class.forName("android.os.SystemProperties");

                Object v_ca = ca_class.newInstance();
                //调用Get 方法
                Method get_method = ca_class.getMethod("get", String.class);
                String arg = new String(key);
                Object argArray[] = {arg};
                property = get_method.invoke(v_ca, argArray);

            } else {
                property = getPropertyOrDefault(key, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only non-blank values are cached, so an empty read is tried again on the next call.
        if (property != null && AdUtil2.isNotBlank(property.toString())) {
            saveProperty(key, property.toString());
        }

        return property != null ? property.toString() : "";
    }

    public static void saveProperty(String key, String value) {
        if (prefs != null) {
            if (AdUtil2.isNotBlank(value)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, value);
                editor.apply();
            }
        }
    }


    /***
     * 欲执行的sh命令
     */
    public static String readFttService(String cmd) {
        // 获取service引用
        IBinder binder = null;
        // Any reflection failure leaves binder null, and the method then returns an empty string.
        try {
            Class ca_class = Class.forName("android.os.ServiceManager");
            Object v_ca = ca_class.newInstance();
            //调用Get 方法
            Method get_method = ca_class.getMethod("getService", String.class);
            String arg = new String("FttService");
            Object argArray[] = {arg};
            //调用get 静态方法
            binder = (IBinder) get_method.invoke(v_ca, argArray);
        } catch (Exception e) {
        }
        if (binder == null) {
            return "";
        }
        Parcel data = null;
        Parcel reply = null;
        String rid = "";

        try {
            // 获取Parcel类的两个实例
            data = Parcel.obtain();
            reply = Parcel.obtain();
            // The command string is the only data written; if transact returns false, the result
            // stays empty.
            data.writeString(cmd);
            // 调用方法
            if (binder.transact(3, data, reply, 0)) {
                // 通过底层方法，读取rid
                while (reply.dataPosition() < reply.dataSize()) {
                    // Reads the reply as length-prefixed byte arrays: it peeks at the int length,
                    // rewinds so readByteArray can read that prefix itself, and appends each array
                    // as hex; a zero length only consumes the int.
                    int offset = reply.dataPosition();
                    int ret = reply.readInt();
                    reply.setDataPosition(offset);

                    byte[] arrayOfByte = new byte[ret];
                    if (ret != 0) {
                        reply.readByteArray(arrayOfByte);
                    } else {
                        reply.readInt();
                    }
                    rid += bytesToHex(arrayOfByte);
                }
            }

        } catch (Throwable e) {

        } finally {
            // 释放资源
            if (data != null) {
                // Both parcels are recycled on every path, including after an exception, and any
                // hex gathered before a failure is still returned.
                data.recycle();
                data = null;
            }

            if (reply != null) {
                reply.recycle();
                reply = null;
            }

        }
        return rid;
    }

    public static String readEfuseId() {
        String efusid = "";

        try {
            // The second dump file is read only when the first gives nothing; execShell has
            // already dropped lines containing "efuse".
            efusid = execShell("cat sys/class/misc/sprd_efuse_otp/dump");
            if (TextUtils.isEmpty(efusid)) {
                efusid = execShell("cat sys/class/misc/sprd_otp_ap_efuse/dump");
            }
            // Needs at least two lines, each with a 5-character prefix before a hex value; fewer
            // lines or text that is not hex throws, and the catch leaves the raw dump text as the
            // result.
            String[] devInfo = efusid.split("\n");
            String efuse_low = devInfo[0];
            String efuse_high = devInfo[1];
            efuse_low = efuse_low.substring(5);
            efuse_high = efuse_high.substring(5);
            long efuse_l = Long.parseLong(efuse_low, 16);
            long efuse_h = Long.parseLong(efuse_high, 16);
            // Each field is a masked bit range shifted down; the first six add 48 and print as
            // characters, e.g. a field value of 1 gives 49, printed as '1'.
            int factory = (int) (((efuse_l & 0xFC0000) >> 18) + 48 & 0x000000FF);
            int modelone = (int) (((efuse_l & 0x3F000) >> 12) + 48 & 0x000000FF);
            int modeltwo = (int) (((efuse_l & 0xFC0) >> 6) + 48 & 0x000000FF);
            int modelthree = (int) ((efuse_l & 0x3F) + 48 & 0x000000FF);
            int hardone = (int) (((efuse_h & 0x7E000000) >> 25) + 48 & 0x000000FF);
            int hardtwo = (int) (((efuse_h & 0x1F80000) >> 19) + 48 & 0x000000FF);
            // The last three fields stay numbers and are zero-padded to 2, 3 and 3 digits.
            int year = (int) ((efuse_h & 0x7C000) >> 14) & 0x000000FF;
            int month = (int) ((efuse_h & 0x3F89) >> 7) & 0x000000FF;
            int l_time = (int) (efuse_h & 0x7F) & 0x000000FF;

            // Gives six characters followed by eight digits; e.g. year 5, month 17 and l_time 3
            // end the id with "05017003".
            efusid = String.format("%s%s%s%s%s%s%02d%03d%03d",
                    (char) factory,
                    (char) modelone,
                    (char) modeltwo,
                    (char) modelthree,
                    (char) hardone,
                    (char) hardtwo,
                    year,
                    month,
                    l_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return efusid;
    }


    public static String getSystemProperty(String propName) {
        if (systemGetMethod == null) {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                systemGetMethod = clz.getMethod("get", new Class[]{String.class});
            } catch (ClassNotFoundException | NoSuchMethodException ignored) {
            }
        }
        if (systemGetMethod != null) {
            try {
                // Called with a null receiver, since get is static.
                Object object = systemGetMethod.invoke(null, new Object[]{propName});

                return (String) object;
            } catch (IllegalArgumentException iAE) {

            } catch (IllegalAccessException iAE) {

            } catch (InvocationTargetException iTE) {

            }
        }
        // Returns null, not an empty string, when the method is missing or the call fails;
        // getPropertyOrDefault turns that null into its default.
        return null;
    }


    public static String readProcRid() {
        String rid = "";
        // From API 28 the file is read through the FttService binder instead of a local process.
        if (Build.VERSION.SDK_INT >= 28) {
            return readFttService("cat proc/rid");
        } else {
            String cmd = "cat proc/rid";
            Process process = null;
            InputStream is = null;
            try {
                process = Runtime.getRuntime().exec(cmd);
                int ret = process.waitFor();
                // A non-zero exit code returns an empty string, so getDeviceId moves on to its
                // next source.
                if (ret != 0) {
                    return "";
                }

                is = process.getInputStream();
                // Reads only as many bytes as available() reports once the process has exited,
                // then hex-encodes them, e.g. bytes 0x0A and 0xFF give "0AFF".
                byte[] arrayOfByte = new byte[is.available()];
                is.read(arrayOfByte);
                rid = bytesToHex(arrayOfByte);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return rid;
    }


    public static String getPropertyOrDefault(String key, String def) {
        String result = def;
        try {
            String value = getSystemProperty(key);
            // A null or empty property leaves the default in place.
            if (!TextUtils.isEmpty(value)) {
                result = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDeviceId() {
        String result = "";
        result = readProcRid();
        if (TextUtils.isEmpty(result)) {
            result = readSerialNumber();
        }
        if (TextUtils.isEmpty(result)) {
            result = readEfuseId();
        }
        // Empty when all three sources fail; the efuse fallback may hold unformatted dump text.
        return result;

    }

    public static String readSerialNumber() {
        String rid = "";
        String cmd = "cat /sys/devices/soc0/serial_number";
        Process process = null;
        InputStream is = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            int ret = process.waitFor();
            if (ret != 0) {
                return "";
            }

            is = process.getInputStream();
            byte[] arrayOfByte = new byte[is.available()];
            is.read(arrayOfByte);
            rid = new String(arrayOfByte, "UTF-8");
            // Strips newlines, parses the rest as a decimal long and returns lowercase hex, e.g.
            // "255\n" becomes "ff"; text that is not a number throws, and the stripped text is
            // returned.
            rid = rid.replace("\n", "");
            long ridLong = Long.parseLong(rid);
            rid = Long.toHexString(ridLong);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rid;
    }


    public static String execShell(String cmd) throws IOException {
        Process process = null;
        StringBuilder sb = new StringBuilder("");
        //使用exec执行不会等执行成功以后才返回,它会立即返回
        process = Runtime.getRuntime().exec(cmd);

        InputStream in = process.getInputStream();
        InputStreamReader inputStreamReader = new InputStreamReader(in);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        // All output is read before waitFor, so a process with a lot of output does not stall on a
        // full pipe; any line containing "efuse" is skipped.
        String line;
        /* 读取内容 */
        while ((line = bufferedReader.readLine()) != null) {
            if(line.contains("efuse")){
                continue;
            }
            sb.append(line);
            sb.append('\n');
        }
        try {
            // A non-zero exit is only printed and the collected text is still returned; an
            // IOException from exec reaches the caller.
            int exitVal = process.waitFor();
            //用来判断程序是否执行成功,0代表成功
            if (exitVal != 0) System.err.println("exit value = " + exitVal);

        } catch (InterruptedException e) {
            System.err.println(e);
        }

        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {

            // The 0xFF mask maps a negative byte to 0..255, and one-digit values get a leading
            // zero, so byte -1 gives "ff" and 10 gives "0a", both uppercased at the end.
            String tmp = Integer.toHexString(0xFF & bytes[i]);
            if (tmp.length() == 1) {
                result += "0" + tmp;
            } else {
                result += tmp;
            }
        }
        return result.toUpperCase();
    }



}
