/*
 * Attendance reply that holds the in and out times as strings, with status, msg and a
 * responseCode.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import lombok.Data;

@Data
public class DailyAttendanceResponse {
    public String status;
    public String msg;
    public String in_time;
    public String responseCode;
    public String out_time;
}
