/*
 * Models a login reply with status, msg, a nested User profile and two extra string fields.
 * Lombok's @Data generates accessors, equals, hashCode and toString for both classes.
 */
package com.cybenia.team_salestrack.sales_force.models;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginResponse {

    public String status;
    public String msg;
    public User user;
    public String applied_leaves;
    public String attended_meeting;

    @Data
    public static class User {
        public String id;
        public String name;
        public String user_id;
        public String designation;
        public String contact;
        public String email;
        public String profile_image;
        public String role;
        public String user_role;
        public int user_type;
        /**
         * SerializedName maps the snake_case key onto this camelCase field. The other User fields
         * take their keys from their own names.
         */
        @SerializedName("department_head")
        public int departmentHead;
        @SerializedName("department_id")
        public int departmentId;
        @SerializedName("dashboard_type")
        public int dashboardType;
    }
}
