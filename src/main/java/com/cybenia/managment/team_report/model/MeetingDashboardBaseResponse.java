/*
 * Gson-mapped meeting dashboard reply whose "Data" object nests two lists: meetings with their
 * status, and meetings with their type.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MeetingDashboardBaseResponse {
    public String code;
    public String status;
    /**
     * The reply's keys here are capitalized, as are "Meetings" and "MeetingsType" below.
     */
    @SerializedName("Data")
    public MeetingData meetingModel;


    @Data
    public class MeetingData {
        @SerializedName("Meetings")
        public List<MeetingsModel> meetingsList;
        @SerializedName("MeetingsType")
        public List<MeetingsTypeModel> meetingsTypeList;
    }

    @Data
    public class MeetingsModel {
        public String meeting;
        public String meetingStatus;
    }

    @Data
    public class MeetingsTypeModel {
        public String meeting;
        public String meetingType;
        public String meetingAgeneId;
    }
}
