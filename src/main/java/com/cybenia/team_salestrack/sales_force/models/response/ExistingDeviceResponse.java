/*
 * Device check reply that carries a numeric code and a status string.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ExistingDeviceResponse {
    private int code;
    /**
     * Gson reads the integer at the JSON key duplicate_token into this field.
     */
    @SerializedName("duplicate_token")
    private int tokenStatus;
    private String status;
}
