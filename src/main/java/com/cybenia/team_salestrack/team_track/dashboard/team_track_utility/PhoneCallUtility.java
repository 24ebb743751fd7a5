/*
 * Starts a call to a number from an Activity, choosing a direct call or the dialer by whether
 * CALL_PHONE is granted at the moment of the call.
 */
package com.cybenia.team_salestrack.team_track.dashboard.team_track_utility;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

public class PhoneCallUtility {

    /**
     * Calls the number directly when CALL_PHONE is granted, else opens the dialer with it.
     */
    public static void MakePhoneCall(Activity activity, String number) {
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // The number is appended to tel: as given; ACTION_DIAL needs no permission and only fills
        // the dialer for the user to confirm.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
