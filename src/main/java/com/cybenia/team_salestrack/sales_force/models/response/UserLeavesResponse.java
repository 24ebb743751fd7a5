/*
 * Maps a leave-balance reply onto objects. @SerializedName binds the snake_case JSON keys to
 * camelCase fields, while status and msg keep their own names. Besides the overall total and
 * available counts, the reply holds a list of UserLeaves entries, each with its own id, name,
 * total and available values. Lombok supplies equality and text form over all fields.
 */
package com.cybenia.team_salestrack.sales_force.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class UserLeavesResponse {
    /**
     * The incoming key must match "user_leaves" exactly, or the list is left null.
     */
    @SerializedName("user_leaves")
    public ArrayList<UserLeaves> userLeaves;

    public String status;

    public String msg;

    /**
     * Both leave counts are stored as text, so any arithmetic on them needs parsing first.
     */
    @SerializedName("total_leaves")
    public String totalLeaves;

    @SerializedName("available_leaves")
    public String availableLeaves;


    public ArrayList<UserLeaves> getUserLeaves() {
        return userLeaves;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalLeaves() {
        return totalLeaves;
    }

    public String getAvailableLeaves() {
        return availableLeaves;
    }

    public void setUserLeaves(ArrayList<UserLeaves> userLeaves) {
        this.userLeaves = userLeaves;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalLeaves(String totalLeaves) {
        this.totalLeaves = totalLeaves;
    }

    public void setAvailableLeaves(String availableLeaves) {
        this.availableLeaves = availableLeaves;
    }

    /**
     * Being static, entries can be created on their own, with no enclosing UserLeavesResponse.
     */
    @ToString
    @EqualsAndHashCode
    public static class UserLeaves {
        public String id, name, total, available;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getAvailable() {
            return available;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setAvailable(String available) {
            this.available = available;
        }
    }
}
