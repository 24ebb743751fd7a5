/*
 * Callback that passes a device count and a scanned-device count together to a listener.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.utils;

public interface deviceCountInterface {

    void deviceCount(int deviceCount, int scannedDeviceCount);

}
