/*
 * Gson-mapped envelope for a recent-orders reply: status, message and code, plus a list of order
 * rows that carry dealer, client and distributor ids and names. Lombok supplies accessors, equals
 * and toString for both classes.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class RecentOrderBaseResponse {

    private String status;
    private String msg;
    /**
     * With no annotation, Gson matches this to the camelCase key "responseCode" exactly.
     */
    private Integer responseCode;

    @SerializedName("result")
    private List<RecentOrdersResult> result = null;


    @Data
    public class RecentOrdersResult {

        private Integer id;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("dealer_id")
        private String dealerId;

        @SerializedName("client_id")
        private String clientId;

        @SerializedName("distributor_id")
        private String distributorId;

        @SerializedName("employee_id")
        private String employeeId;

        /**
         * Without annotations, comments and status are read under their own field names.
         */
        private String comments;

        private String status;

        /**
         * Region and system_integrated are integers here, unlike the string fields in OrderDevice.
         */
        private Integer region;

        @SerializedName("system_integrated")
        private Integer systemIntegrated;

        @SerializedName("accepted_by")
        private Integer acceptedBy;

        /**
         * Dates stay raw strings, so callers must parse them.
         */
        @SerializedName("valid_from")
        private String validFrom;

        @SerializedName("valid_upto")
        private String validUpto;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("updated_at")
        private String updatedAt;

        @SerializedName("dealer_name")
        private String dealerName;

        @SerializedName("dealer_address")
        private String dealerAddress;

        @SerializedName("distributor_name")
        private String distributorName;

        @SerializedName("distributor_address")
        private String distributorAddress;

        @SerializedName("client_name")
        private String clientName;

        @SerializedName("client_address")
        private String clientAddress;


    }
}
