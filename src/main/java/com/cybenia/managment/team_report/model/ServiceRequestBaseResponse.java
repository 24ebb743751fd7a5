/*
 * Maps a service-request report JSON response for Gson: a top-level code and status, plus a "Data"
 * object. That object holds per-status counts and five lists that share one record type. Lombok
 * @Data supplies accessors, equals, hashCode and toString for each class.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
 public class ServiceRequestBaseResponse {

    public String code;
    public String status;

    /**
     * The key is capitalized, and Gson leaves this field null when the response has no "Data" key.
     */
    @SerializedName("Data")
    public ServiceRequestData serviceRequestData;

    @Data
    public class ServiceRequestData{
       /**
        * These key strings must match the server's JSON exactly as spelled; the Java field names
        * can change freely, but these strings cannot.
        */
       @SerializedName("requetCount")
       public List<ServiceRequestCount> serviceRequestCountList;

       @SerializedName("serveiceRequest")
       public List<NewInstallationData> serviceRequestList;

       @SerializedName("newInstallation")
       public List<NewInstallationData> newInstallationList;

       @SerializedName("serveiceRequest15Days")
       public List<NewInstallationData> serveiceRequest15DaysList;

       @SerializedName("serveiceRequest30Days")
       public List<NewInstallationData> serveiceRequest30DaysList;

       @SerializedName("serveiceRequest45Days")
       public List<NewInstallationData> serveiceRequest45DaysList;
    }

    @Data
    public class ServiceRequestCount{
        public String request;

        @SerializedName("ticket_status")
        public String ticketStatus;

    }

    @Data
    public class NewInstallationData{

        @SerializedName("ticket_no")
        public String ticketNo;
        public String id;
        @SerializedName("vehicle_id")
        public String vehicleId;

        @SerializedName("issue_id")
        public String issueId;
        @SerializedName("solved_issue_id")
        public String solvedIssueId;

        public String status;
        @SerializedName("company_name")
        public String companyName;
        @SerializedName("issue_date")
        public String issueDate;

        public String phone;
        public String address;
        /**
         * Dates, timestamps and coordinates stay raw strings; nothing in this class parses or
         * checks their format.
         */
        public String timestamp;

        @SerializedName("inbound_ticket")
        public String inboundTicket;

        @SerializedName("outbound_ticket")
        public String outboundTicket;

        public String latitude;
        public String longitude;
        public String location;

        @SerializedName("img_url")
        public String imgUrl;

        @SerializedName("request_status")
        public String requestStatus;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("update_date")
        public String updateDate;

        /**
         * Unannotated fields like these and L1 to L3 bind to JSON keys with exactly the same name,
         * case included.
         */
        public String FieldSupportName;
        public String FieldEmployeeName;
        public String TechnichalSupportName;
        public String AccountSupportName;
        public String Remark;

        @SerializedName("installation_date")
        public String installationDate;
        public String vehicleIssue;
        public String slectedIssue;
        public String L1;
        public String L2;
        public String L3;

        @SerializedName("ticket_status")
        public String ticketStatus;

    }
}
