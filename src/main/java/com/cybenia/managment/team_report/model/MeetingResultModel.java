/*
 * Holds one meeting record, each field read from the snake_case JSON key named in its
 * @SerializedName. Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MeetingResultModel {
    @SerializedName("client_name")
    public String clientName;
    @SerializedName("meeting_agenda")
    public String meetingAgenda;
    @SerializedName("meeting_to")
    public String meetingTo;
    @SerializedName("location")
    public String location;
    /**
     * Stays a raw string; no date parsing happens here.
     */
    @SerializedName("date_time")
    public String dateTime;
    @SerializedName("meeting_status")
    public String meetingStatus;
    @SerializedName("user_name")
    public String userName;

}
