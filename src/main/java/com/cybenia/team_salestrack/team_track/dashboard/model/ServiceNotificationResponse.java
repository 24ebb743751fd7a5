/*
 * Holds the server's answer for the service request behind a notification: a status and a list of
 * results. Each result has a company, location, ticket, issue date, phone, address and the
 * vehicles with their issues. Gson maps each field from the JSON key in its SerializedName, and
 * Lombok's @Data gives the accessors.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * The service request a notification points at, with its vehicles and their issues.
 */
@Data
public class ServiceNotificationResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the JSON has no result key.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    @Data
    public static class Result {

        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("ticket_no")
        @Expose
        private String ticketNo;
        @SerializedName("issue_date")
        @Expose
        private String issueDate;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("vehicle_issue")
        @Expose
        private List<ServiceNotificationVehicleIssue> vehicleIssue = null;
    }
}
