/*
 * Gson-mapped bill record: each annotated field reads the JSON key named in its @SerializedName,
 * and Lombok @Data generates accessors, equals and hashCode.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BillsResponse {
    @SerializedName("bill_name")
    public String billName;
    @SerializedName("amount")
    public String billAmount;
    @SerializedName("bill_number")
    public String billNumber;
    @SerializedName("bill_image")
    public String billImage;
    @SerializedName("status")
    public String status;

    public boolean imageStatus;

}
