/*
 * Holds a JSON reply with a status, message, integer response code and user_info profile; Lombok
 * @Data generates the accessors for these private fields.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UploadImageResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("responseCode")
    private Integer responseCode;
    @Expose
    @SerializedName("user_info")
    private UserInfoProfileModel userInfo;

}
