/*
 * Gson-mapped distributor lookup reply: a list under the result key, each entry holding a
 * distributor's id, name, email and address.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DistributorResponse {

    @SerializedName("result")
    private List<DistributorResult> result = null;

    /**
     * Non-static inner class, so direct construction needs an enclosing DistributorResponse.
     */
    @Data
    public class DistributorResult {

        private Integer id;

        private String name;

        private String email;

        private String address;

    }
}
