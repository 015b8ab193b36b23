/*
 * Supplies a device location from a static cache that callers can also set directly. getLocation
 * refreshes the cache from the first enabled provider only when the SDK's location setting is on.
 * Otherwise it returns whatever was stored last, which may be a value given to setLocation, or
 * null.
 */
package com.lanvalor.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationUtils {

    private static final String tag = LocationUtils.class.getSimpleName();

    private static Location lastLocation;

    public static Location getLocation(final Context context) {
        if (Lanvalor.isLocationPermissionEnabled()) {
            // The refresh overwrites the cache even with null, so a failed lookup discards a
            // location set earlier through setLocation.
            lastLocation = findLastKnownLocation(context);
        }
        return lastLocation;
    }

    public static void setLocation(final Location location) {
        LocationUtils.lastLocation = location;
    }

    /**
     * Returns the last known location of the first enabled provider, if a location permission is granted.
     */
    private static Location findLastKnownLocation(final Context context) {
        Location l = null;
        if (context == null) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to enabled providers. Only the first one is queried, so
        // list order decides which provider's fix is used.
        List<String> providers = locationManager.getProviders(true);
        String provider = null;
        if (providers.size() > 0) {
            provider = providers.get(0);
        }
        try {
            if (provider != null) {

                boolean coarse = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
                boolean fine = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
                // Either permission is enough; without both of them the result stays null and the
                // manager is not queried.
                if (coarse || fine) {
                    l = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (Exception ex) {
            // A SecurityException or any other failure here is reduced to this warning and a null
            // result.
            YMLogger.w(tag,
                    "Location permission issue. Please check if you have ACCESS_COARSE_LOCATION in your manifest");
        }
        return l;
    }
}
