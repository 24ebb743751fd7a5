/*
 * Gson-mapped reply to a create-customer call: a status and message, plus the newly created
 * client's record read from the client_details key.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateNewCustomerResponse {

    private String status;

    private String msg;

    @SerializedName("client_details")
    private NewClientDetails clientDetails;

    /**
     * Non-static inner class, so building one outside deserialization needs an enclosing
     * CreateNewCustomerResponse instance.
     */
    @Data
    public class NewClientDetails {

        private String status;

        private String name;

        private String email;

        private String contact;

        @SerializedName("clients_of")
        private String clientsOf;

        @SerializedName("updated_at")
        private String updatedAt;

        @SerializedName("created_at")
        private String createdAt;

        private Integer id;

    }


}
