/*
 * Holds one vehicle's image, number, document type, document number and tracker id under the
 * snake_case JSON keys. Gson uses the @SerializedName names to write these fields out, and
 * Lombok's @Data supplies the accessors.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PostVehicleDetailsModel {

    @SerializedName("vehicle_img")
    @Expose
    private String vehicleImg;

    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;

    @SerializedName("vehicle_doc_type")
    @Expose
    private String vehicleDocType;

    @SerializedName("vehicle_doc_no")
    @Expose
    private String vehicleDocNo;

    @SerializedName("tracker_id")
    @Expose
    private String trackerId;

}
