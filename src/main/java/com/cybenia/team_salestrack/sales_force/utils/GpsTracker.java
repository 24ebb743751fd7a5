package com.cybenia.team_salestrack.sales_force.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cybenia.managment.team_report.LocationUpdateInterface;

/**
 * Checks whether a location can be had (GPS or network provider on) and hands the last known
 * location, if any, to the listener.
 */
public class GpsTracker {

    private final boolean canGetLocation;

    public GpsTracker(Activity activity, LocationUpdateInterface listener, boolean isUpdating) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Location location = LocationUpdateUtility.lastKnownLocation(activity);
        if (location != null) {
            listener.updateLocation(location.getLatitude(), location.getLongitude());
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }
}
