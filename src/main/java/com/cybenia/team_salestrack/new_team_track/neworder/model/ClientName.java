/*
 * Gson maps the JSON "result" array onto the distributors list of id, name, email and address
 * entries, and Lombok @Data supplies the accessors.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ClientName {

    @SerializedName("result")
    private List<DistributorModel> distributors = null;

    @Data
    public class DistributorModel {
        private Integer id;
        private String name;
        private String email;
        private String address;
    }
}
