/*
 * Gson-mapped meeting reply holding status, message and the meeting list read from "result".
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MeetingBaseResponse {
    public String status;
    public String msg;
    @SerializedName("result")
    public List<MeetingResultModel> meetingResultList = null;
}
