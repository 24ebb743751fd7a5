/*
 * Holds a parsed leave-types reply: Gson fills leaveTypes from the "leave_types" array, each entry
 * an id and name, beside a status string.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class LeaveTypeResponse {
    @SerializedName("leave_types")
    ArrayList<LeaveType> leaveTypes;
    public String status;

    @Data
    public static class LeaveType {
        public String id;
        public String name;
    }
}
