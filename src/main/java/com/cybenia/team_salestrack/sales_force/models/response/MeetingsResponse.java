/*
 * Carries a status, a list of meetings and a message; Lombok's @Data generates accessors.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class MeetingsResponse {
    public String status;
    public ArrayList<Meetings> meetingsList;
    public String Msg;

    @Data
    public static class Meetings {

    }
}
