/*
 * Gson-mapped leave report reply: a code and status, plus the list under "leaves", where each
 * entry holds one leave's user, type, dates, count and approval details. Lombok's @Data generates
 * accessors, equality and toString.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class LeaveReportModel {
    public String code;
    public String status;
    @SerializedName("leaves")
    public List<LeaveReportData> leaveReportDataList;

    @Data
    public class LeaveReportData {
        @SerializedName("leave_id")
        public String leaveId;
        public String userName;
        public String designation;
        @SerializedName("user_id")
        public String userId;
        public String leaveTypeId;
        /**
         * Held as text like every other field, so any arithmetic needs parsing first.
         */
        @SerializedName("no_of_leaves")
        public String noOfLeaves;
        @SerializedName("start_date")
        public String startDate;
        @SerializedName("end_date")
        public String endDate;
        public String reason;
        public String remarks;
        @SerializedName("leave_type")
        public String leaveType;
        public String name;
        public String leaveStatus;
        public String updatedLeave;
        /**
         * Unannotated fields match JSON keys by their exact field name under Gson's default
         * naming.
         */
        public String Approved_by;

    }
}
