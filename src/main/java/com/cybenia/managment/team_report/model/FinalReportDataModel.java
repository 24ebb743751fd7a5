/*
 * Carries one report row of string fields between Android components through Parcelable.
 * writeToParcel writes a presence byte, then the ticket number only when it is non-null, then the
 * other thirteen strings in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so both lists must change together or every later field shifts.
 */
package com.cybenia.managment.team_report.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class FinalReportDataModel implements Parcelable {
    public String ticket_no;
    public String request_status;
    public String created_at;
    public String updated_at;
    public String clientName;
    public String assignEmployee;
    public String fieldSupportL2;
    public String supportL2;
    public String tsL3;
    public String fieldStop;
    public String vehicleNo;
    public String ticketStatus;
    public String location;
    public String portal;

    public FinalReportDataModel(Parcel in) {
        // A 0 byte means the writer had a null ticket number and wrote no string after the byte,
        // so nothing is read here.
        if (in.readByte() == 0) {
            ticket_no = null;
        } else {
            ticket_no = in.readString();
        }
        // The remaining fields are read without a marker, since writeString and readString carry
        // null values themselves.
        request_status = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        clientName = in.readString();
        assignEmployee = in.readString();
        fieldSupportL2 = in.readString();
        supportL2 = in.readString();
        tsL3 = in.readString();
        fieldStop = in.readString();
        vehicleNo = in.readString();
        ticketStatus = in.readString();
        location = in.readString();
        portal = in.readString();
    }

    /**
     * Leaves every field null.
     */
    public FinalReportDataModel() {  }

    /**
     * Android calls this to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<FinalReportDataModel> CREATOR = new Creator<FinalReportDataModel>() {
        @Override
        public FinalReportDataModel createFromParcel(Parcel in) {
            return new FinalReportDataModel(in);
        }

        @Override
        public FinalReportDataModel[] newArray(int size) {
            return new FinalReportDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null ticket number writes only byte 0, while "T1" writes byte 1 followed
        // by the string.
        if (ticket_no == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(ticket_no);
        }
        dest.writeString(request_status);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(clientName);
        dest.writeString(assignEmployee);
        dest.writeString(fieldSupportL2);
        dest.writeString(supportL2);
        dest.writeString(tsL3);
        dest.writeString(fieldStop);
        dest.writeString(vehicleNo);
        dest.writeString(ticketStatus);
        dest.writeString(location);
        dest.writeString(portal);
    }
}
