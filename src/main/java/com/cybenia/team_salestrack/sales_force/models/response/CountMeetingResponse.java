/*
 * Meeting counts for today, this week and this month, kept as strings, with status, name and msg.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import lombok.Data;

@Data
public class CountMeetingResponse {
    public String status;
    public String today_count;
    public String month_count;
    public String week_count;
    public String name;
    public String msg;
}
