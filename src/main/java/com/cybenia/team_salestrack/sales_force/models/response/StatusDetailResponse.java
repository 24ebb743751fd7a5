/*
 * Holds a status lookup result: detail entries, bills, a total amount, and a status with a
 * message, all behind plain getters and setters. Lombok builds equals, hashCode and toString from
 * every field, and compares the two lists element by element. Detail entries are an inner class
 * tied to an enclosing instance of this class.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class StatusDetailResponse {

    /**
     * The getters return the same list objects that the setters were given, so a caller's changes
     * to a list show up here.
     */
    public ArrayList<DetailsResponse> details;
    public ArrayList<BillsResponse> bills;
    /**
     * This value is kept as text, and nothing here parses it as a number.
     */
    public String total_amount;
    public String status;
    public String msg;

    public ArrayList<DetailsResponse> getDetails() {
        return details;
    }

    public ArrayList<BillsResponse> getBills() {
        return bills;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setDetails(ArrayList<DetailsResponse> details) {
        this.details = details;
    }

    public void setBills(ArrayList<BillsResponse> bills) {
        this.bills = bills;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This class is not static, so each instance holds a hidden reference to an outer
     * StatusDetailResponse and must be created as outer.new DetailsResponse(). Lombok's equality
     * compares only the six declared fields and ignores that outer reference.
     */
    @ToString
    @EqualsAndHashCode
    public class DetailsResponse {

        public String meeting_id;
        public String client_name;
        public String location;
        public String date_time;

        /**
         * Meeting and reimbursement fields sit side by side, and nothing here requires either
         * group to be set, so any field left unset stays null.
         */
        public String reimbursement_id;
        public String reimbursement_date;

        public String getMeeting_id() {
            return meeting_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getLocation() {
            return location;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getReimbursement_id() {
            return reimbursement_id;
        }

        public String getReimbursement_date() {
            return reimbursement_date;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setReimbursement_id(String reimbursement_id) {
            this.reimbursement_id = reimbursement_id;
        }

        public void setReimbursement_date(String reimbursement_date) {
            this.reimbursement_date = reimbursement_date;
        }


    }
}
