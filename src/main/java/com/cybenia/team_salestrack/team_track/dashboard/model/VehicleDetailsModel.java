/*
 * Holds one vehicle row as plain string fields with Lombok accessors. It can be built empty,
 * without an id, or with an id.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One vehicle row of the local vehicle table (DatabaseHandler columns 0..6); installationStatus is
 * "true" or "false" as text and vehicleIdProofImage is Base64.
 */
@Data
@NoArgsConstructor
public class VehicleDetailsModel {

    private String vehicleId;
    private String vehicleNo;
    private String trackingId;
    private String vehicleIdProofNumber;
    private String vehicleIdProofName;
    private String installationStatus;
    private String vehicleIdProofImage;

    /**
     * Leaves vehicleId null. The proof name comes before the proof number in the arguments, the
     * reverse of the field order.
     */
    public VehicleDetailsModel(String vehicleNo, String trackingId, String vehicleIdProofName, String vehicleIdProofNumber, String installationStatus, String vehicleIdProofImage) {
        this.vehicleNo = vehicleNo;
        this.trackingId = trackingId;
        this.vehicleIdProofName = vehicleIdProofName;
        this.vehicleIdProofNumber = vehicleIdProofNumber;
        this.installationStatus = installationStatus;
        this.vehicleIdProofImage = vehicleIdProofImage;
    }

    /**
     * Delegates the six shared fields to the constructor above and then sets the id, so the
     * arguments after vehicleId follow the same order.
     */
    public VehicleDetailsModel(String vehicleId, String vehicleNo, String trackingId, String vehicleIdProofName, String vehicleIdProofNumber, String installationStatus, String vehicleIdProofImage) {
        this(vehicleNo, trackingId, vehicleIdProofName, vehicleIdProofNumber, installationStatus, vehicleIdProofImage);
        this.vehicleId = vehicleId;
    }
}
