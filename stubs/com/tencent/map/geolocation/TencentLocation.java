// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): a fix.
package com.tencent.map.geolocation;

public class TencentLocation {
    private final double latitude, longitude;

    TencentLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * These are fixed values here, while the SDK fills accuracy, provider and city from each fix.
     */
    public float getAccuracy() {
        return 0;
    }

    public String getProvider() {
        return "gps";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }
}
