/*
 * Gson model for an attendance report response: a code and status plus a Data object holding
 * present, absent and leave lists, all of the same per-user model. Lombok @Data adds accessors to
 * the outer class and to the user model.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class AttendanceByUserTypeBaseResponse {

    public String code;
    public String status;
    @SerializedName("Data")
    public AttendanceReportData attendanceReportData;

    public class AttendanceReportData {
        @SerializedName("present")
        public List<PresentUserModel> presentUserList;
        @SerializedName("absent")
        public List<PresentUserModel> absentUserList;
        @SerializedName("leave")
        public List<PresentUserModel> leaveUserList;
    }


    @Data
    public class PresentUserModel {
        public String userName;
        public String userType;
        @SerializedName("designation")
        public String designation;
        @SerializedName("profile_image")
        public String profileImage;
        @SerializedName("intime")
        public String inTime;
        @SerializedName("outtime")
        public String outTime;
        @SerializedName("lat_in")
        public String latIn;
        /**
         * Receives the long_in value, whatever the field name suggests.
         */
        @SerializedName("long_in")
        public String langIn;
        @SerializedName("lat_out")
        public String latOut;
        @SerializedName("long_out")
        public String longOut;
        public String userId;
        public String is_late;
        public String late_approval;
        public String late_reason;
        public String attendanceType;
    }
}
