package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

/**
 * Meeting To Response
 *
 * Contains the response from the server when fetching
 * the list of meeting to/ meeting agenda options
 */
@Data
public class MeetingToResponse {
    /**
     * Filled from the "meeting_to" JSON key; the Java field name differs, so the annotation is
     * needed.
     */
    @SerializedName("meeting_to") public ArrayList<MeetingTo> meetingTos;

    @Data
    public static class MeetingTo {
        /**
         * All values, dates included, are kept as raw strings.
         */
        public String id;
        public String name;
        public String status;
        public String created_at;
        public String updated_at;
    }

}
