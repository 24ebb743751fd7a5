/*
 * Carries a status, a message and a list of member records, each a flat set of string fields;
 * Lombok's @Data generates accessors and equality.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class MembersListResponse {
    public String status;
    public String msg;
    public ArrayList<Members> members;


    @Data
    public static class Members {

        public String id;
        public String username;
        public String email;
        public String phone;
        public String profile_img;
        public String USERID;
        public String name;
    }
}
