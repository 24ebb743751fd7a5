/*
 * Lombok-generated data holder that Gson fills from a JSON object whose "lead" array holds id/name
 * entries.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class LeadType {

    @SerializedName("lead")
    private List<LeadTypeModel> lead = null;

    @Data
    public class LeadTypeModel {

        private Integer id;

        private String name;

    }

}
