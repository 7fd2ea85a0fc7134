// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
// One location fix. Without a fix latitude and longitude are 0 and the city is null; the
// stand-in does no reverse geocoding, so the city is always null.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
