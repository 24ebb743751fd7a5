/*
 * Holds only string constants. A sender stores a value under one name and the receiving screen
 * reads it back through the same constant, so both ends always agree. The string values are the
 * real names written into Intents, Bundles and preferences. Renaming a value therefore leaves data
 * already saved under the old name unreadable.
 */
package com.cybenia.team_salestrack.sales_force.utils;

/**
 * Names of Intent extras, Bundle arguments and stored preferences shared between screens.
 */
public class Keys {

    /**
     * These are compile-time constants, so Java copies each literal into every class that uses it.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String AGENDA_TYPE = "agenda_type";
    public static final String ATTENDING_MEETING = "attending_meeting";
    public static final String ATTENDING_TYPE = "attending_type";
    public static final String CLIENT_ID = "client_id";
    public static final String COMMENTS = "comments";
    public static final String ID = "id";
    public static final String INSTALLATION_DATE = "installation_date";
    public static final String INSTALLATION_LOCATION = "installation_location";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String NO_OF_DEVICE = "no_of_device";
    public static final String NO_OF_INSTALLED = "no_of_installed";
    public static final String ORDER_ID = "order_id";
    public static final String REQUEST_ID = "request_id";
    public static final String REQUEST_STATUS = "request_status";
    public static final String SELECT_ADDRESS = "select_address";
    public static final String SELECT_CLIENT = "select_client";
    public static final String SELECT_LEAD = "select_lead";
    public static final String SELECT_LEAD_NAME = "select_lead_name";
    public static final String SINGLE_ISSUE_DETAILS = "single_issue_details";
    public static final String TIMESTAMP = "timestamp";
    public static final String TRACKER_ID = "tracker_id";
    /**
     * Utility.getUserData also uses this as the preferences key for the profile image. Changing it
     * hides the stored image until the profile is fetched again.
     */
    public static final String USER_IMAGE = "user_image";
    public static final String VALID_FROM_DATE_TIME = "valid_from_date_time";
    public static final String VEHICLE_IDPROOF_NAME = "vehicle_idproof_name";
    public static final String VEHICLE_IDPROOF_NO = "vehicle_idproof_no";
    public static final String VEHICLE_LIST = "vehicle_list";
    public static final String VEHICLE_NO = "vehicle_no";
    public static final String VEHICLE_TRACKING_ID = "vehicle_tracking_id";
    public static final String VEHICLE_UPDATE_ID = "vehicle_update_id";
    public static final String VEHICLE_UPDATE_STATUS = "vehicle_update_status";
}
