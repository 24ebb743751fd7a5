/*
 * Holds an order-details reply as Gson reads it: a status text and the list of orders under the
 * JSON key detail.
 */
package com.cybenia.team_salestrack.team_track.dashboard.order_details_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class OrderDetails {

    private String status;

    @SerializedName("detail")
    private List<Detail> detail = null;
}
