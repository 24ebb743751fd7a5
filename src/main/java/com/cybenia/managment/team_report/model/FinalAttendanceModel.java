/*
 * Holds one attendance record as public strings; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.cybenia.managment.team_report.model;

import lombok.Data;

@Data
public class FinalAttendanceModel {
    public String status,userName,inTime,outTime,outTimeLocation,InTimeLocation,userType,designation,profileImage,latIn,langIn,latOut,longOut;
}
