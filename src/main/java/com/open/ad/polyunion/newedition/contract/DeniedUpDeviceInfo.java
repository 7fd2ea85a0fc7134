/*
 * A base class meant for subclassing: every switch returns true and every supplied value is an
 * empty string, so an unchanged instance allows all collection.
 */
package com.open.ad.polyunion.newedition.contract;

/**
 * 媒体对设备信息采集的授权。isCanUseXxx 返回 true 时 SDK 和各广告网络自行读取该信息；返回 false 时
 * 不读取，改用对应的 getXxx 由媒体提供的值（可为空）。默认全部允许，媒体覆盖需要限制的项。
 */
public class DeniedUpDeviceInfo {

    public boolean isCanUseLocation() {
        return true;
    }

    /**
     * 是否允许读取已安装应用列表
     */
    public boolean appList() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return "";
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return "";
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        return "";
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return "";
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }
}
