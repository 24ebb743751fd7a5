/*
 * Gson maps a JSON response holding a status, a timestamp and a list of installation requests onto
 * this class. Lombok's @Data supplies the accessors that are not written out.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetInstallationResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("install_request")
    @Expose
    private List<InstallationRequestModel> installRequest = null;
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;

    public List<InstallationRequestModel> getInstallRequest() {
        return installRequest;
    }

    public void setInstallRequest(List<InstallationRequestModel> installRequest) {
        this.installRequest = installRequest;
    }
}
