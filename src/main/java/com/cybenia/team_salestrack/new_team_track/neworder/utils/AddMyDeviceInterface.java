package com.cybenia.team_salestrack.new_team_track.neworder.utils;

/**
 * Implementers receive device rows one call at a time.
 */
public interface AddMyDeviceInterface {

    void addDeviceData(String deviceSerial, String deviceModel, String deviceCategory,
                       String deviceWithPrice,
                       int deviceCount,
                       int deviceQuantity);

    /**
     * Carries only a name and id.
     */
    void addOldDdevice(String deviceName, String deviceId);

}
