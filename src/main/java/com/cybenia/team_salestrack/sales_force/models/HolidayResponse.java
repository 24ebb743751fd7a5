/*
 * Models a holiday-list reply: status, msg and a list of Holidays entries, each holding id, name,
 * date and weekday as strings.
 */
package com.cybenia.team_salestrack.sales_force.models;

import java.util.List;

import lombok.Data;

@Data
public class HolidayResponse {
    public String status;
    public String msg;
    public List<Holidays> holidays;

    @Data
    public class Holidays {
        public String id;
        public String holiday;
        public String holiday_date;
        public String day;
    }
}
