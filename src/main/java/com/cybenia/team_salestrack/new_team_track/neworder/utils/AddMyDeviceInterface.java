/*
 * Callback for handing device details onward, either as a full record with status, quantity and
 * two int flags, or as only an id and name.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.utils;

public interface AddMyDeviceInterface {

    void addDeviceData(String deviceId, String deviceName, String deviceStatus,
                       String deviceQuantity,
                       int outSideDelhi,
                       int systemIntegrated);

    void addOldDevice(String deviceId, String deviceName);

}
