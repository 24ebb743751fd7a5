/*
 * Models a response holding a status string and two lists of service requests, where each request
 * carries vehicle issues and each vehicle issue carries named issues. The nested types implement
 * Parcelable, so one writeToParcel call on a ServiceRequest flattens the whole tree: its strings
 * first, then its vehicle issues, each of which writes its strings and then its Issue list. The
 * CREATOR fields rebuild the tree in the same order. @SerializedName maps the JSON keys
 * "vehicle_issue" and "issue" onto the list fields, and every other field uses its own name as the
 * key.
 */
package com.cybenia.team_salestrack.team_track.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Only the nested types are Parcelable; this wrapper is not, so pass its lists rather than the
 * wrapper itself. The getters return the stored list itself, so a caller's changes show up here.
 */
public class TaskResponse {

    public String status;
    public ArrayList<ServiceRequest> service_request;

    /**
     * Holds the same ServiceRequest type as service_request; neither list is created here, so both
     * stay null until set or filled from JSON.
     */
    public ArrayList<ServiceRequest> view_request;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<ServiceRequest> getService_request() {
        return service_request;
    }

    public void setService_request(ArrayList<ServiceRequest> service_request) {
        this.service_request = service_request;
    }

    public ArrayList<ServiceRequest> getView_request() {
        return view_request;
    }

    public void setView_request(ArrayList<ServiceRequest> view_request) {
        this.view_request = view_request;
    }

    @Data
    public static class Issue implements Parcelable {
        public String name;
        public String id;

        /**
         * Reads name then id, the same order writeToParcel writes them; since both are strings,
         * swapping the order would silently exchange the values instead of failing.
         */
        protected Issue(Parcel in) {
            name = in.readString();
            id = in.readString();
        }

        public Issue() {
        }

        /**
         * Android looks up this static field by name to rebuild instances, and VehicleIssue passes
         * it to createTypedArrayList for its issue list.
         */
        public static final Creator<Issue> CREATOR = new Creator<Issue>() {
            @Override
            public Issue createFromParcel(Parcel in) {
                return new Issue(in);
            }

            @Override
            public Issue[] newArray(int size) {
                return new Issue[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
        }
    }


    @Data
    public static class VehicleIssue implements Parcelable {

        public String issue_id;
        public String status;
        public String name;
        public String created_at;
        public String vehicle_no;
        public String vehicle_id;
        public String request_id;

        @SerializedName("issue")
        public List<Issue> issueList;

        /**
         * The seven strings come first and the issue list comes last, matching writeToParcel.
         */
        protected VehicleIssue(Parcel in) {
            issue_id = in.readString();
            status = in.readString();
            name = in.readString();
            created_at = in.readString();
            vehicle_no = in.readString();
            vehicle_id = in.readString();
            request_id = in.readString();
            // writeTypedList records a null list as length -1, and this call turns that back into
            // null, so a null list stays null and an empty list stays empty after the round trip.
            issueList = in.createTypedArrayList(Issue.CREATOR);
        }

        public VehicleIssue() {
        }

        /**
         * ServiceRequest passes this creator when it reads its vehicle-issue list.
         */
        public static final Creator<VehicleIssue> CREATOR = new Creator<VehicleIssue>() {
            @Override
            public VehicleIssue createFromParcel(Parcel in) {
                return new VehicleIssue(in);
            }

            @Override
            public VehicleIssue[] newArray(int size) {
                return new VehicleIssue[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(issue_id);
            dest.writeString(status);
            dest.writeString(name);
            dest.writeString(created_at);
            dest.writeString(vehicle_no);
            dest.writeString(vehicle_id);
            dest.writeString(request_id);
            // Each Issue in the list writes its own name and id inside this call.
            dest.writeTypedList(issueList);
        }
    }

    @Data
    public static class ServiceRequest implements Parcelable {

        public String id;

        @SerializedName("vehicle_issue")
        public ArrayList<VehicleIssue> vehicleIssuesList;
        public String latitude;
        public String longitude;
        public String location;
        public String request_status;
        public String status;
        public String ticket_no;
        public String company_name;
        public String issue_date;
        public String contact_person;
        public String phone;
        public String solved_issue_id;
        public String issueRemark;
        public String jsonObject;
        public String address;

        protected ServiceRequest(Parcel in) {
            id = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            location = in.readString();
            request_status = in.readString();
            status = in.readString();
            ticket_no = in.readString();
            company_name = in.readString();
            issue_date = in.readString();
            contact_person = in.readString();
            phone = in.readString();
            solved_issue_id = in.readString();
            issueRemark = in.readString();
            jsonObject = in.readString();
            address = in.readString();
            // The list is declared second but read last, because the parcel order is set by this
            // constructor and writeToParcel, not by the field order.
            vehicleIssuesList = in.createTypedArrayList(VehicleIssue.CREATOR);
        }

        public ServiceRequest() {
        }

        public static final Creator<ServiceRequest> CREATOR = new Creator<ServiceRequest>() {
            @Override
            public ServiceRequest createFromParcel(Parcel in) {
                return new ServiceRequest(in);
            }

            @Override
            public ServiceRequest[] newArray(int size) {
                return new ServiceRequest[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor above, one write per field in the same
         * sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(location);
            dest.writeString(request_status);
            dest.writeString(status);
            dest.writeString(ticket_no);
            dest.writeString(company_name);
            dest.writeString(issue_date);
            dest.writeString(contact_person);
            dest.writeString(phone);
            dest.writeString(solved_issue_id);
            dest.writeString(issueRemark);
            dest.writeString(jsonObject);
            dest.writeString(address);
            // Each VehicleIssue in turn writes its own Issue list here, so the nested lists travel
            // inside this one parcel.
            dest.writeTypedList(vehicleIssuesList);
        }
    }

}
