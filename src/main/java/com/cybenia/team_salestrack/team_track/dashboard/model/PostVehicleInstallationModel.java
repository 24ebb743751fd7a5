/*
 * Carries one vehicle installation record between Java and JSON. Each field is bound to a
 * snake_case key with @SerializedName, and Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString. @Expose only has an effect when the Gson instance is built to exclude
 * fields that lack it.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PostVehicleInstallationModel {

    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("dealer_code")
    @Expose
    private String dealerCode;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("idp_number")
    @Expose
    private String idpNumber;
    @SerializedName("idp_type")
    @Expose
    private String idpType;
    /**
     * Boxed Integer, so a missing status key leaves null rather than 0, and unboxing it then
     * throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("front_image_idp")
    @Expose
    private String frontImageIdp;
    @SerializedName("back_image_idp")
    @Expose
    private String backImageIdp;
    /**
     * Starts as null, not an empty list; Gson omits null fields by default, so callers must
     * null-check before iterating.
     */
    @SerializedName("vehicle_details")
    @Expose
    private List<PostVehicleDetailsModel> vehicleDetails = null;


}
