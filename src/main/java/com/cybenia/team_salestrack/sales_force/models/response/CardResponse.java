/*
 * Wraps a card list reply: Gson fills cardLists from the JSON key Data, next to status and msg.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class CardResponse {
    @SerializedName("Data")
    private ArrayList<CardList> cardLists;
    private String status;
    private String msg;

    /**
     * Being static, Gson can build this without an outer instance; each entry pairs a card_id with
     * a name.
     */
    @Data
    public static class CardList {
        private int card_id;
        private String name;
    }
}
