// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose engine is Android native
// code: the fix comes from the system properties hbsj.location.lat / hbsj.location.lng, reported once
// with error 0, or error 404 when they are unset.
package com.tencent.map.geolocation;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {
    private static TencentLocationManager sInstance;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /** The fix is reported as given. */
    public void setCoordinateType(int type) {
    }

    public void triggerCodeGuarder(boolean enable) {
    }

    public void enableForegroundLocation(int id, Notification notification) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        // Reports once; the SDK keeps reporting at the request interval until updates are removed.
        new Handler(looper).post(() -> {
            String lat = System.getProperty("hbsj.location.lat"), lng = System.getProperty("hbsj.location.lng");
            if (lat == null || lng == null) {
                listener.onLocationChanged(null, 404, "no location set");
            } else {
                listener.onLocationChanged(new TencentLocation(Double.parseDouble(lat), Double.parseDouble(lng)), 0, "OK");
            }
        });
        return 0;
    }
}
