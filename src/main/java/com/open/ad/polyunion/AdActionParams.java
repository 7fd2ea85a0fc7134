/*
 * Plain data holder: the constructor's nine values become public mutable fields, while the click
 * id and shake values start as null and zero and are filled afterwards through setters.
 */
package com.open.ad.polyunion;

/**
 * The touch and timing data of one ad click (or of an impression, with zeros), used to fill the
 * click macros of tracking and action URLs: the track id, down and up points, the view size,
 * how long the press lasted, how long after the bid the ad was shown, and, for a click made by
 * shaking, the shake flag and the accelerations times 100.
 */
public class AdActionParams {
    public String trackId;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public long clickDuration;
    public long loadDuration;

    /**
     * Stays null until setClickId is called, so code reading it must handle a missing id.
     */
    private String clickId;
    /**
     * All shake values stay 0 unless set, which is what a click not made by shaking reports.
     */
    private int shakeFlag;
    private int shakeX;
    private int shakeY;
    private int shakeZ;

    /**
     * Arguments follow the field order; an impression passes zeros for every touch value.
     */
    public AdActionParams(String trackId, int downX, int downY, int upX, int upY, int width, int height,
                          long clickDuration, long loadDuration) {
        this.trackId = trackId;
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.width = width;
        this.height = height;
        this.clickDuration = clickDuration;
        this.loadDuration = loadDuration;
    }

    /** The click id a GDT-served bid hands back for its download link. */
    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    /** 1 when the click came from a shake. */
    public int getShakeFlag() {
        return shakeFlag;
    }

    public void setShakeFlag(int shakeFlag) {
        this.shakeFlag = shakeFlag;
    }

    public int getShakeX() {
        return shakeX;
    }

    public void setShakeX(int shakeX) {
        this.shakeX = shakeX;
    }

    public int getShakeY() {
        return shakeY;
    }

    public void setShakeY(int shakeY) {
        this.shakeY = shakeY;
    }

    public int getShakeZ() {
        return shakeZ;
    }

    public void setShakeZ(int shakeZ) {
        this.shakeZ = shakeZ;
    }
}
