/*
 * Gson-mapped reply to an order creation: status text, message and a numeric response code.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.model;

import lombok.Data;

@Data
public class CreateOrderResponse {

    private String status;

    private String msg;

    private Integer responseCode;

}
