package com.cybenia.team_salestrack.team_track.dashboard.order_details_model;

import lombok.Data;

/**
 * One device line of an order: the device and its quantity (text).
 */
@Data
public class Device {

    private String quantity;

    private DeviceInfo device;

    @Data
    public static class DeviceInfo {

        private String name;
    }
}
