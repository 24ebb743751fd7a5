package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One issue of a vehicle in a service notification ({"id", "name"}, like TaskResponse.Issue).
 */
@Data
public class ServiceNotificationIssue {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
}
