/*
 * Models a reply that carries only a meeting list. Each MeetingList entry holds an id, client
 * name, location and time as strings.
 */
package com.cybenia.team_salestrack.sales_force.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ReimbursementResponse {

    /**
     * SerializedName binds the meeting_list key to this camelCase field.
     */
    @SerializedName("meeting_list")
    public ArrayList<MeetingList> meetingList;


    @Data
    public static class MeetingList {
        public String meeting_id;
        public String client_name;
        public String location;
        public String meeting_time;
    }
}
