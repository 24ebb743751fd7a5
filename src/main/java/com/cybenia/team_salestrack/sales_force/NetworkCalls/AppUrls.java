/*
 * Holds the one base URL for API calls as a shared static constant.
 */
package com.cybenia.team_salestrack.sales_force.NetworkCalls;

public class AppUrls {

    public static final String BASE_URL = "http://203.0.113.10/teamtrack/api/";

}
