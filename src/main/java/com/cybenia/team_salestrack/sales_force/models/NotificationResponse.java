/*
 * Models a notification-list reply with status, msg and a list of Notifications entries whose
 * fields are all strings.
 */
package com.cybenia.team_salestrack.sales_force.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class NotificationResponse {
    public String status;
    public String msg;
    /**
     * Gson fills this list from the key notification, so the Java field name differs from the key.
     */
    @SerializedName("notification")
    public List<Notifications> notificationList;

    @Data
    public class Notifications {
        public String id;
        public String msg;
        public String notification_type;
        public String title;
        public String created_at;
        public String request_id;
    }
}
