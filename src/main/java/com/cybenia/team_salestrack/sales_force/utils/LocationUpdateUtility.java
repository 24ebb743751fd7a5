/*
 * Answers at once from the platform's cached position when there is one, and only otherwise
 * registers a one-shot listener on GPS and network. The static map ties each Activity to at most
 * one pending listener. A new request, stopLocationUpdates or the first fix removes that entry and
 * unregisters it. GpsTracker in this package also reads lastKnownLocation.
 */
package com.cybenia.team_salestrack.sales_force.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.cybenia.managment.team_report.LocationUpdateInterface;

import java.util.HashMap;

/**
 * Gets one position fix for a screen and hands it to the screen's LocationUpdateInterface.
 */
public class LocationUpdateUtility {

    /**
     * This order sets the registration order and the scan order in lastKnownLocation. When two
     * fixes have equal times, the earlier provider, GPS, wins.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /**
     * Holds at most one listener per Activity, and keeps that Activity referenced until its entry
     * is removed.
     */
    private static final HashMap<Activity, LocationListener> listeners = new HashMap<>();

    /**
     * Hands over the last known location at once when there is one; otherwise listens on the
     * enabled providers until the first fix. Does nothing without a location permission.
     */
    @SuppressLint("MissingPermission")
    public static void locationUpdate(final Activity activity, final LocationUpdateInterface listener, boolean isSingleFix) {
        if (!hasPermission(activity)) {
            return;
        }
        Location location = lastKnownLocation(activity);
        if (location != null) {
            listener.updateLocation(location.getLatitude(), location.getLongitude());
            return;
        }
        // Drops a listener still pending from an earlier call for this screen, so repeated calls
        // never leave two registered.
        stopLocationUpdates(activity);
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                // Unregisters from both providers before reporting, so only the first fix from
                // whichever provider answers first reaches the screen.
                stopLocationUpdates(activity);
                listener.updateLocation(fix.getLatitude(), fix.getLongitude());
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
        };
        // Stored so that both the fix callback and stopLocationUpdates can find and unregister it.
        listeners.put(activity, locationListener);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            // With neither provider enabled, nothing is registered, and the map entry stays until
            // the next call or stopLocationUpdates.
            if (locationManager.isProviderEnabled(provider)) {
                // Zero minimum time and distance ask for a fix as soon as possible. Callbacks run
                // on the main looper, in order with UI work and removal.
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            }
        }
    }

    public static void stopLocationUpdates(Activity activity) {
        // remove returns null when nothing is pending, so repeated calls, or calls for a screen
        // that never asked, do nothing.
        LocationListener locationListener = listeners.remove(activity);
        if (locationListener != null) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * The newest last known location of the enabled providers, or null (also without permission).
     */
    @SuppressLint("MissingPermission")
    static Location lastKnownLocation(Activity activity) {
        if (!hasPermission(activity)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the newest fix. For example, GPS at time 1000 and network at 2000 gives
                // the network fix. A null from a provider is skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best;
    }

    private static boolean hasPermission(Activity activity) {
        // Either permission is enough to go ahead.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
