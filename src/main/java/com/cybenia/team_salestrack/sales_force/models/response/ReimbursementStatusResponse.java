/*
 * Carries a status, a message and a list of reimbursement claims, each linked to a meeting by id.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ReimbursementStatusResponse {
    public String status;
    public String msg;
    public ArrayList<StatusList> list;

    @Data
    public static class StatusList {
        public String reimbursement_id;
        public String meeting_id;
        public String client_name;
        public String location;
        public String meeting_time;
        /**
         * Amounts and dates stay as strings, so sorting or summing them needs parsing first.
         */
        public String total_amount;
        public String claim_date;
        public String status;
    }
}
