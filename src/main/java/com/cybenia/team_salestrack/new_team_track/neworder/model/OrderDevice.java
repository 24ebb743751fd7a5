/*
 * Lombok data holder for one device line of an order, mapped by Gson.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OrderDevice {

    @SerializedName("device_id")
    private String deviceId;
    /**
     * Quantity and region are kept as strings, not numbers.
     */
    private String quantity;
    private String region;
    private String system_integrated;

}
