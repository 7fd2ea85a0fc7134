// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves. Location is
// a device service that is not rebuilt: start() hands the registered listeners one BDLocation, on
// the main thread, made from the system LocationManager's last known location (GPS, network or
// passive provider) when there is one and the app may read it, else an empty fix (0, 0, no city).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        final BDLocation fix = lastKnown();
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    private BDLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : PROVIDERS) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        // Android gives WGS84 coordinates, passed on unconverted; the real SDK
                        // converts them to the coordinate type set by setCoorType.
                        return new BDLocation(location.getLatitude(), location.getLongitude(), null);
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No location permission, or no such provider on this device.
                }
            }
        }
        return new BDLocation(0, 0, null);
    }
}
