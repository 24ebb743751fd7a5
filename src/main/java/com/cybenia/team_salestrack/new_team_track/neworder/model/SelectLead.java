/*
 * Holds a reply with status, msg, responseCode and a list of entries, each an id, name and email;
 * Gson fills the list from the info key and Lombok adds the accessors.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class SelectLead {

    private String status;
    private String msg;
    private Integer responseCode;

    @SerializedName("info")
    private List<SelectLeadInfoModel> info = null;

    @Data
    public class SelectLeadInfoModel {

        private Integer id;
        private String name;
        private String email;

    }

}
