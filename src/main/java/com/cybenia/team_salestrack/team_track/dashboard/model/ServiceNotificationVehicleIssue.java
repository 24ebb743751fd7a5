/*
 * Maps one vehicle issue entry to and from JSON, binding each snake_case key to a field with
 * @SerializedName. The hand-written getters and setters read and write the fields directly, with
 * no checks or copies. Many fields are typed Object, so Gson fills them with whatever shape the
 * JSON holds: a String, a Double for any number, a Boolean, a map for an object, a list for an
 * array, or null. Each entry can nest a list of ServiceNotificationIssue items.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceNotificationVehicleIssue {

    /**
     * Boxed, so an absent id stays null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    @SerializedName("vehicle_id")
    @Expose
    private String vehicleId;
    @SerializedName("issue_id")
    @Expose
    private String issueId;
    /**
     * Typed Object, so callers must check the runtime type before casting; a numeric id arrives as
     * a Double such as 12.0, not "12".
     */
    @SerializedName("employee_id")
    @Expose
    private Object employeeId;
    /**
     * Null, not empty, until JSON or setIssue supplies a list.
     */
    @SerializedName("issue")
    @Expose
    private List<ServiceNotificationIssue> issue = null;
    @SerializedName("sim_no")
    @Expose
    private Object simNo;
    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;
    @SerializedName("tracker_id")
    @Expose
    private Object trackerId;
    /**
     * Each old/new pair of tracker, vehicle number and SIM stays null unless its key is present,
     * so a before-and-after comparison must handle one side or both being missing.
     */
    @SerializedName("old_tracker_id")
    @Expose
    private Object oldTrackerId;
    @SerializedName("new_tracker_id")
    @Expose
    private Object newTrackerId;
    @SerializedName("old_vehicle_no")
    @Expose
    private Object oldVehicleNo;
    @SerializedName("new_vehicle_no")
    @Expose
    private Object newVehicleNo;
    @SerializedName("old_sim_no")
    @Expose
    private Object oldSimNo;
    @SerializedName("new_sim_no")
    @Expose
    private Object newSimNo;
    @SerializedName("comment")
    @Expose
    private Object comment;
    /**
     * Timestamps are kept as raw strings; nothing here parses or validates their format.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    /**
     * Returns the raw Object, whose type follows the JSON value: a String, a Double or null.
     */
    public Object getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Object employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<ServiceNotificationIssue> getIssue() {
        return issue;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show through here.
     */
    public void setIssue(List<ServiceNotificationIssue> issue) {
        this.issue = issue;
    }

    public Object getSimNo() {
        return simNo;
    }

    public void setSimNo(Object simNo) {
        this.simNo = simNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public Object getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(Object trackerId) {
        this.trackerId = trackerId;
    }

    public Object getOldTrackerId() {
        return oldTrackerId;
    }

    public void setOldTrackerId(Object oldTrackerId) {
        this.oldTrackerId = oldTrackerId;
    }

    public Object getNewTrackerId() {
        return newTrackerId;
    }

    public void setNewTrackerId(Object newTrackerId) {
        this.newTrackerId = newTrackerId;
    }

    public Object getOldVehicleNo() {
        return oldVehicleNo;
    }

    public void setOldVehicleNo(Object oldVehicleNo) {
        this.oldVehicleNo = oldVehicleNo;
    }

    public Object getNewVehicleNo() {
        return newVehicleNo;
    }

    public void setNewVehicleNo(Object newVehicleNo) {
        this.newVehicleNo = newVehicleNo;
    }

    public Object getOldSimNo() {
        return oldSimNo;
    }

    public void setOldSimNo(Object oldSimNo) {
        this.oldSimNo = oldSimNo;
    }

    public Object getNewSimNo() {
        return newSimNo;
    }

    public void setNewSimNo(Object newSimNo) {
        this.newSimNo = newSimNo;
    }

    /**
     * Like the other Object fields, a JSON string comment comes back as a String, but a nested
     * object comes back as a map.
     */
    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
