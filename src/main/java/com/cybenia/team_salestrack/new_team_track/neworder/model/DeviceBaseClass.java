/*
 * Wraps the device list that a response carries under the devices key; the list stays null when
 * that key is absent.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DeviceBaseClass {

    @SerializedName("devices")
    private List<DeviceModel> devices = null;

}
