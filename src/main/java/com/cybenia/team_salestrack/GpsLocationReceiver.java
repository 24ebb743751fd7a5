/*
 * Each provider-change broadcast checks the GPS provider and starts the prompt screen only when
 * GPS is disabled; enabling GPS triggers nothing here.
 */
package com.cybenia.team_salestrack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.cybenia.team_salestrack.team_track.dashboard.TurnOnGpsActivity;

/**
 * Registered for LocationManager.PROVIDERS_CHANGED_ACTION: opens TurnOnGpsActivity when GPS is
 * switched off.
 */
public class GpsLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Intent gpsIntent = new Intent(context, TurnOnGpsActivity.class);
                // The flag is needed because the receiver's Context is not an Activity, and
                // starting an activity from such a context without it fails.
                gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(gpsIntent);
            }
        }
    }
}
