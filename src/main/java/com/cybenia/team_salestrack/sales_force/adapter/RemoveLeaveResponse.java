package com.cybenia.team_salestrack.sales_force.adapter;

import lombok.Data;

/**
 * The reply to a leave removal: status "success" or not, and a message.
 */
@Data
public class RemoveLeaveResponse {

    public String status;
    public String msg;
}
