/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for these string fields of a
 * device entry.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import lombok.Data;

@Data
public class AddDeviceModel {
    private String deviceName;
    private String id;
    private String deviceQuantity;
    private String outSideDelhi;
    private String systemIntegrated;
    private String deviceStatus;
}
