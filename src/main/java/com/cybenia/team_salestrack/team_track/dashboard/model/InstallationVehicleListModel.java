/*
 * Holds one vehicle of an installation request as Gson reads it from JSON, with Lombok's @Data
 * supplying the accessors. It can travel between Android components as a Parcelable; the Parcel
 * constructor reads the four strings in the same order that writeToParcel writes them.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One vehicle of an installation request ("vehicles" array); passed on as a Parcelable list.
 */
@Data
public class InstallationVehicleListModel implements Parcelable {

    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;
    @SerializedName("tracker_id")
    @Expose
    private String trackerId;
    @SerializedName("vehicle_doc_type")
    @Expose
    private String vehicleDocType;
    @SerializedName("vehicle_doc_no")
    @Expose
    private String vehicleDocNo;

    public InstallationVehicleListModel() {
    }

    /**
     * Order must match writeToParcel exactly. Swapping two reads would put, say, the tracker id
     * into vehicleNo without any error.
     */
    protected InstallationVehicleListModel(Parcel in) {
        vehicleNo = in.readString();
        trackerId = in.readString();
        vehicleDocType = in.readString();
        vehicleDocNo = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of them when the list is read back from a
     * Parcel.
     */
    public static final Creator<InstallationVehicleListModel> CREATOR = new Creator<InstallationVehicleListModel>() {
        @Override
        public InstallationVehicleListModel createFromParcel(Parcel in) {
            return new InstallationVehicleListModel(in);
        }

        @Override
        public InstallationVehicleListModel[] newArray(int size) {
            return new InstallationVehicleListModel[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicleNo);
        dest.writeString(trackerId);
        dest.writeString(vehicleDocType);
        dest.writeString(vehicleDocNo);
    }
}
