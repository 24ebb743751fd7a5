/*
 * Gson maps one installation request from JSON onto this class, from the "install_request" array.
 * It carries client, ticket, location and status fields plus the vehicles tied to the request.
 * Lombok's @Data generates the accessors, equals and hashCode.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class InstallationRequestModel {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("client_id")
    @Expose
    private Integer clientId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("issue_date")
    @Expose
    private String issueDate;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("ticket_no")
    @Expose
    private String ticketNo;
    /**
     * Both device counts arrive as strings, so arithmetic needs parsing first, and that can fail
     * on empty or non-numeric text.
     */
    @SerializedName("no_of_devices")
    @Expose
    private String noOfDevices;
    @SerializedName("no_installed")
    @Expose
    private String noOfInstalled;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * This is a separate key from "status", so the two fields can hold different values.
     */
    @SerializedName("request_status")
    @Expose
    private String requestStatus;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("installation_date")
    @Expose
    private String installationDate;
    /**
     * This stays null when the JSON has no "vehicles" key.
     */
    @SerializedName("vehicles")
    @Expose
    private ArrayList<InstallationVehicleListModel> vehicles = null;

}
