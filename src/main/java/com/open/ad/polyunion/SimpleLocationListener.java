/*
 * An abstract adapter: onLocationChanged stays abstract, so each concrete subclass must supply it,
 * while the other three callbacks do nothing.
 */
package com.open.ad.polyunion;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * 只关心位置变化的 LocationListener：其余回调留空，子类实现 onLocationChanged。
 */
public abstract class SimpleLocationListener implements LocationListener {

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
