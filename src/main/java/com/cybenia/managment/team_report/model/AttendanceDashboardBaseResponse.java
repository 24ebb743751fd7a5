/*
 * Gson model for an attendance dashboard response whose Data key holds a list of per-user-type
 * totals kept as strings; Lombok @Data adds accessors.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class AttendanceDashboardBaseResponse {

    public String code;
    public String status;
    @SerializedName("Data")
    public List<AttendanceDashboardData> attendanceDashboardData;

    @Data
    public class AttendanceDashboardData {
        public String totalEmployee;
        public String totalPresent;
        public String totalLeave;
        public String userType;
    }
}
