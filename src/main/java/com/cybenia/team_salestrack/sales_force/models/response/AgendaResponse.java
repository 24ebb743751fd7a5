/*
 * Holds two lists of agenda entries, one offered when creating a meeting and one when creating a
 * summary, with Lombok generating the accessors.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class AgendaResponse {

    public ArrayList<CreateMeetingAgenda> agenda_for_create_meeting;
    public ArrayList<CreateSummaryAgenda> agenda_for_create_summary;

    /**
     * Shares its four string fields with CreateSummaryAgenda, but the two stay separate types.
     */
    @Data
    public static class CreateMeetingAgenda {
        public String id;
        public String name;
        public String status;
        public String type;
    }

    @Data
    public static class CreateSummaryAgenda {
        public String id;
        public String name;
        public String status;
        public String type;
    }
}
