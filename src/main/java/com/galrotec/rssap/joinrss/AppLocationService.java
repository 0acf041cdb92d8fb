/*
 * Wraps the system LocationManager to hand back one provider's last known position. getLocation is
 * the only entry point. It registers this object for that provider's updates, but the result
 * always comes from getLastKnownLocation and not from the callbacks.
 */
package com.galrotec.rssap.joinrss;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/** Gives the address dialog the phone's location from one provider. */
public class AppLocationService implements LocationListener {
    /**
     * 1000 * 60 * 2 = 120000 ms, so updates are asked for at most every two minutes. The distance
     * below is in metres.
     */
    private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
    private static final float MIN_DISTANCE_FOR_UPDATE = 10;

    private LocationManager locationManager;

    public AppLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Where the provider is enabled, asks it for updates and returns its last known location, which
     * is null while it has no fix; null too where the provider is disabled.
     */
    public Location getLocation(String provider) {
        if (locationManager.isProviderEnabled(provider)) {
            // This needs the location permission. Because a listener is passed without a Looper,
            // the calling thread must have one, and from the main thread the callbacks run there.
            locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
            return locationManager.getLastKnownLocation(provider);
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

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
