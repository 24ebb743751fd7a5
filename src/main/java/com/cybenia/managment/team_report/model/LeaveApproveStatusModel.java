/*
 * Holds a leave-approval reply's code, status and message; Lombok @Data adds accessors.
 */
package com.cybenia.managment.team_report.model;

import lombok.Data;

@Data
public class LeaveApproveStatusModel {
    public String code,status,msg;
}
