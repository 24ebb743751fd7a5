/*
 * Gson-mapped request body for creating a customer order: employee, dealer, client and distributor
 * ids, region, acceptance and validity fields, plus the devices ordered under order_devices, with
 * accessors generated by Lombok's @Data.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class CreateCustomerModel {

    @SerializedName("emp_id")
    private String empId;

    @SerializedName("dealer_id")
    private String dealerId;

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("distributor_id")
    private String distributorId;

    private String comments;

    private String region;

    @SerializedName("system_integrated")
    private String systemIntegrated;

    @SerializedName("accepted_by")
    private String acceptedBy;

    @SerializedName("valid_from")
    private String validFrom;

    /**
     * The Java field keeps the underscore, so Lombok generates getValid_upto and setValid_upto
     * rather than camel-case accessors.
     */
    @SerializedName("valid_upto")
    private String valid_upto;

    @SerializedName("order_devices")
    private List<OrderDevice> orderDevices = null;

}
