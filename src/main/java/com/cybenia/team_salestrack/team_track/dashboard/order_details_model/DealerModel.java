package com.cybenia.team_salestrack.team_track.dashboard.order_details_model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The party of an order (dealer, client or distributor).
 */
@Data
public class DealerModel {

    private String name;

    private String address;

    @SerializedName("created_at")
    private String createdAt;
}
