/*
 * Holds a contact card's details, with several phone numbers, work contacts and emails kept in
 * lists. No field is annotated, so under Gson's default naming the field names are the JSON keys.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class CardDetailRequest {
    private String user_id;
    private String name;
    private String designation;
    private ArrayList<String> mobile;
    private ArrayList<String> work_contact;
    private ArrayList<String> work_email;
    private String company;
    private String website;
    private String address;
    private String image;

}
