/*
 * One entry in DeviceBaseClass's device list: numeric id, name and status.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import lombok.Data;

@Data
public class DeviceModel {
    private Integer id;

    private String name;

    private String status;
}
