/*
 * Holds a profile response: the status text and the user's profile, read from the user key.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserProfileBaseResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("user")
    private UserInfoProfileModel user;

}
