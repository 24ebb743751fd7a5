/*
 * Reads permission states for phone calls, camera, storage write and storage read, and asks the
 * user for every missing one in a single system dialog. The user's answer arrives later in the
 * activity's permission callback under request code REQUEST_ID_MULTIPLE_PERMISSIONS, so callers
 * must check again there rather than rely on this call's result.
 */
package com.cybenia.team_salestrack.team_track.dashboard.team_track_utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtility {
    /**
     * Becomes true once a call finds all four permissions granted; nothing in this class sets it
     * back to false.
     */
    public static boolean status;

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;


    /**
     * Returns false while a request is pending and true when all four are granted. With a null
     * activity it returns the stored status, which is false until an earlier call succeeded.
     */
    public static boolean checkRequestPermissions(Activity mContext) {

        if (mContext != null) {

            int callPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            int cameraPermissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            int writepermissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermissionResult = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);


            List<String> listPermissionsNeeded = new ArrayList<>();


            if (cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (writepermissionResult != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (readPermissionResult != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (callPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(mContext, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }
            status = true;
            Log.e("permission=1==> ", "ok ok");
        }
        Log.e("permission===> ", "ok ok");
        return status;
    }

}
