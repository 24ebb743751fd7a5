package com.cybenia.team_salestrack.team_track.dashboard.order_details_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One order: its party is whichever of dealer, client and distributor is not null; status is "1",
 * "2" or "3" (pending, in progress, completed).
 */
@Data
public class Detail {

    private String status;

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("updated_at")
    private String updatedAt;

    private DealerModel dealer;

    private DealerModel client;

    private DealerModel distributor;

    private List<Device> devices = null;
}
