/*
 * Keeps one helper per process, holding the application context and a single listener slot.
 * startClient creates a new LocationClient, registers a callback and starts it; each fix then
 * passes a validity check that guards the prefs write, and goes to whichever listener is set at
 * that moment, valid or not.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One location fix through Baidu's LocationClient: startClient locates once, stores a found
 * position in the prefs "disc_address" (Latitude, Longitude, and city when known), which the
 * screens' requests read, and hands the fix to the listener set last.
 * The screens name the listener LocationListener, ResultListener or onLocationResultListener; the
 * last two are LocationListeners whose own method receives the fix.
 */
public class LocationHelper {
    private static LocationHelper instance;
    private final Context context;
    private LocationListener listener;

    public interface LocationListener {
        void result(BDLocation location);
    }

    /**
     * The default result forwards to onResult, so implementers write only onResult.
     */
    public interface ResultListener extends LocationListener {
        void onResult(BDLocation location);

        default void result(BDLocation location) {
            onResult(location);
        }
    }

    public interface onLocationResultListener extends LocationListener {
        void onLocationSuccess(BDLocation location);

        default void result(BDLocation location) {
            onLocationSuccess(location);
        }
    }

    private LocationHelper(Context context) {
        // The application context outlives every screen, so the shared instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Only one listener is kept; a later screen's call replaces an earlier one's.
     */
    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void startClient(Context context) {
        // Each call builds a fresh client with its own callback.
        final LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix at 0,0, or with either coordinate equal to Double.MIN_VALUE, is not
                // stored.
                if ((location.getLatitude() != 0 || location.getLongitude() != 0)
                        && location.getLatitude() != Double.MIN_VALUE
                        && location.getLongitude() != Double.MIN_VALUE) {
                    SharedPreferences.Editor editor = LocationHelper.this.context
                            .getSharedPreferences("disc_address", Context.MODE_PRIVATE).edit();
                    // Coordinates are stored as strings, so readers must parse them back.
                    editor.putString("Latitude", String.valueOf(location.getLatitude()));
                    editor.putString("Longitude", String.valueOf(location.getLongitude()));
                    // With no city in the fix, the city stored before is left as it was.
                    if (location.getCity() != null) {
                        editor.putString("city", location.getCity());
                    }
                    editor.apply();
                }
                // Called for every fix, including those that failed the check above.
                if (listener != null) {
                    listener.result(location);
                }
            }
        });
        client.start();
    }
}
