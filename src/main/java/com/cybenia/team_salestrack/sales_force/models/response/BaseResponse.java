/*
 * Carries a status message, a login flag and late timing, plus in and out times nested under
 * detail.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseResponse {

    public String msg;
    public String status;
    public boolean hasLogged;

    /**
     * Binds this field to the JSON key detail for Gson.
     */
    @SerializedName("detail")
    public AttendanceDetail detail;
    public String lateTiming;

    @Data
    public class AttendanceDetail {

        public String intime;
        public String outtime;
    }
}
