/*
 * Holds a user's meeting summary list as plain data: each summary entry links a client meeting,
 * its agenda and per-product quantity rows. All leaf values are kept as Strings, so numbers and
 * flags are not parsed here.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.Data;

/**
 * Meeting Summary Response
 *
 * Contains the response from the server when fetching
 * meeting summary list of an user.
 */
@Data
public class MeetingSummaryListResponse {

    /**
     * Left null until assigned, since it has no initializer.
     */
    public ArrayList<SummaryList> summary;

    @Data
    public static class SummaryList {
        public String id;
        public String client_name;
        public String designation;
        public String comments;
        public String meeting_agenda_id;
        public String meeting_id;
        public Meetings meetings;
        public String created_at;
        public MeetingAgenda meetingagenda;
        public ArrayList<QuantityList> quantity;


        /**
         * Not declared static, so each Meetings instance belongs to an enclosing SummaryList
         * instance.
         */
        @Data
        public class Meetings{
            public String id;
            public String USERID;
            public String member_id;
            public String location;
            public String client_name;
            public String meeting_agenda;
        }

        @Data
        public class MeetingAgenda{
            public String name;
            public String id;
            public String type;
        }



        /**
         * Also non-static, so building the products value of a QuantityList needs a SummaryList
         * instance.
         */
        @Data
        public class ProductDetail {
            public String id;
            public String name;
            public String meeting_agenda_id;
            public String status;
        }

    }

    @Data
    public static class QuantityList{
        public String id;
        public String meeting_id;
        public String product_id;
        public String quantity;
        /**
         * Kept as a String, so readers must interpret any confirmation meaning themselves.
         */
        public String is_confirm;
        public String meeting_summary_id;
        public SummaryList.ProductDetail products;
    }

}
