/*
 * Models the server's answer to a payment-request query: a status text and a list of requests
 * whose fields Gson fills from JSON keys spelled like the field names. Each request is a
 * Parcelable, so one can be put into an intent whole; its Parcel constructor reads eight strings
 * in the order writeToParcel writes them. Lombok's @Data supplies getters such as
 * getRequest_status, named after the underscored fields.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;

/**
 * A status plus the user's payment requests; the JSON keys are the field names.
 */
public class PaymentResponse {

    public String status;
    /**
     * Null if the JSON has no payment_collection key, since nothing initialises it.
     */
    public ArrayList<PaymentCollection> payment_collection;

    @Data
    public static class PaymentCollection implements Parcelable {

        public String id;
        public String name;
        public String request_date;
        public String address;
        public String status;
        public String ticket_no;
        public String amount;
        public String request_status;

        /**
         * Reads in the same order as writeToParcel below. All eight fields are strings, including
         * id and amount.
         */
        protected PaymentCollection(Parcel in) {
            id = in.readString();
            name = in.readString();
            request_date = in.readString();
            address = in.readString();
            status = in.readString();
            ticket_no = in.readString();
            amount = in.readString();
            request_status = in.readString();
        }

        public PaymentCollection() {
        }

        public static final Creator<PaymentCollection> CREATOR = new Creator<PaymentCollection>() {
            @Override
            public PaymentCollection createFromParcel(Parcel in) {
                return new PaymentCollection(in);
            }

            @Override
            public PaymentCollection[] newArray(int size) {
                return new PaymentCollection[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(request_date);
            dest.writeString(address);
            dest.writeString(status);
            dest.writeString(ticket_no);
            dest.writeString(amount);
            dest.writeString(request_status);
        }
    }
}
