/*
 * Holds a parsed response with code and status strings plus a list of meeting entries read from
 * the JSON key "Data". Lombok @Data adds accessors, equals, hashCode and toString to both classes.
 */
package com.cybenia.managment.team_report.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MeetingDetailsModel {
    public String code;
    public String status;

    /**
     * The JSON key is the capitalised "Data", so the field name alone would not match it.
     */
    @SerializedName("Data")
    public List<MeetingDetailsData> MeetingDetailsData;

    @Data
    public class MeetingDetailsData{
        public String MeetingCLientName;
        public String meetingId;
        public String meetingAgenda;
        public String userName;
        public String designation;
        /**
         * Only annotated fields read snake_case keys; the others must match their JSON keys
         * exactly, case included.
         */
        @SerializedName("profile_image")
        public String profileImage;
        @SerializedName("is_summary")
        public String isSummary;
        public String meetingDate;
        public String meetingTime;
        public String meetingComment;
        public String meetingAgeneId;
        @SerializedName("meeting_latitude")
        public String meetingLatitude;
        @SerializedName("meeting_longitude")
        public String meetingLongitude;
    }


}
