/*
 * Wraps a list of meeting records, each describing who held a meeting, with which client, its
 * agenda, place, volume, timing and status flags, all as text.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;
import java.util.Date;

import lombok.Data;

@Data
public class AllMeetingsResponse {

    public ArrayList<AllMeetings> result;

    @Data
    public static class AllMeetings {
        public String id;
        public String USERID;
        public String member_id;
        public String meeting_by;
        public String client_name;
        public String meeting_agenda;
        public String meeting_to;
        public String location;
        public String volume;
        public String details;
        /**
         * Like created_at and updated_at, the meeting time stays an unparsed string.
         */
        public String date_time;
        public String status;
        public String created_at;
        public String updated_at;
        public String is_summary;
        public String meeting_status;
        /**
         * The only non-string field, so it holds a real Date set apart from the text timestamps.
         */
        public Date compareDate;
    }
}
