/*
 * Gson parses a reply listing applied leaves into this object. Each element of the JSON "leaves"
 * array becomes one Leaves in leaveList, alongside the status and msg strings, and every value is
 * held as a String.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class LeaveAppliedResponse {
    @SerializedName("leaves")
    public List<Leaves> leaveList;
    public String status;
    public String msg;

    @Data
    public static class Leaves {
        public String id;
        public String USERID;
        public String leave_type;
        public String no_of_leaves;
        public String start_date;
        public String end_date;
        public String reason;
        public String remarks;
        public String created_at;
        public String updated_at;
        public String name;
        public String status;
        public String day_type;
    }
}
