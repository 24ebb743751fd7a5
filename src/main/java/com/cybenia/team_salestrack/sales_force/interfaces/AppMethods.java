/*
 * Declares the server endpoints as a Retrofit service interface. Callers obtain an implementation
 * through ApiClient.getClient().create and enqueue the returned Call, whose callbacks Retrofit
 * delivers on Android's main thread. Form-encoded POSTs take a HashMap whose entries become form
 * fields, body POSTs send a model or nested map as the request body, and GETs take no parameters.
 * Response types are shared where the server returns the same shape; BaseResponse carries the
 * status and msg that the activities check.
 */
package com.cybenia.team_salestrack.sales_force.interfaces;

import com.cybenia.managment.team_report.model.AttendanceByUserTypeBaseResponse;
import com.cybenia.managment.team_report.model.AttendanceDashboardBaseResponse;
import com.cybenia.managment.team_report.model.LeaveApproveStatusModel;
import com.cybenia.managment.team_report.model.LeaveReportModel;
import com.cybenia.managment.team_report.model.MeetingDashboardBaseResponse;
import com.cybenia.managment.team_report.model.MeetingDetailsModel;
import com.cybenia.managment.team_report.model.ServiceRequestBaseResponse;
import com.cybenia.team_salestrack.new_team_track.DashboardResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.model.ClientName;
import com.cybenia.team_salestrack.new_team_track.neworder.model.CreateCustomerModel;
import com.cybenia.team_salestrack.new_team_track.neworder.model.CreateOrderResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.model.DeviceBaseClass;
import com.cybenia.team_salestrack.new_team_track.neworder.model.DistributorResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.model.LeadType;
import com.cybenia.team_salestrack.new_team_track.neworder.model.RecentOrderBaseResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.model.SelectLead;
import com.cybenia.team_salestrack.sales_force.adapter.RemoveLeaveResponse;
import com.cybenia.team_salestrack.sales_force.models.HolidayResponse;
import com.cybenia.team_salestrack.sales_force.models.LoginResponse;
import com.cybenia.team_salestrack.sales_force.models.NotificationResponse;
import com.cybenia.team_salestrack.sales_force.models.ReimbursementResponse;
import com.cybenia.team_salestrack.sales_force.models.response.AgendaResponse;
import com.cybenia.team_salestrack.sales_force.models.response.AllMeetingsResponse;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.CardDetailRequest;
import com.cybenia.team_salestrack.sales_force.models.response.CardResponse;
import com.cybenia.team_salestrack.sales_force.models.response.CountMeetingResponse;
import com.cybenia.team_salestrack.sales_force.models.response.DailyAttendanceResponse;
import com.cybenia.team_salestrack.sales_force.models.response.LeaveAppliedResponse;
import com.cybenia.team_salestrack.sales_force.models.response.LeaveTypeResponse;
import com.cybenia.team_salestrack.sales_force.models.response.MeetingSummaryListResponse;
import com.cybenia.team_salestrack.sales_force.models.response.MeetingToResponse;
import com.cybenia.team_salestrack.sales_force.models.response.MembersListResponse;
import com.cybenia.team_salestrack.sales_force.models.response.ProductsResponse;
import com.cybenia.team_salestrack.sales_force.models.response.ReimbursementStatusResponse;
import com.cybenia.team_salestrack.sales_force.models.response.StatusDetailResponse;
import com.cybenia.team_salestrack.sales_force.models.response.UserLeavesResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.GetInstallationResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.PaymentResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.PostVehicleInstallationModel;
import com.cybenia.team_salestrack.team_track.dashboard.model.ServiceNotificationResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.TaskResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.UploadImageResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.UserProfileBaseResponse;
import com.cybenia.team_salestrack.team_track.dashboard.order_details_model.OrderDetails;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's endpoints, relative to AppUrls.BASE_URL. Maps travel as form fields, models and
 * nested maps as a JSON body; calls without arguments are plain GETs.
 */
public interface AppMethods {

    @FormUrlEncoded @POST("login")
    Call<LoginResponse> login(@FieldMap HashMap<String, String> map);

    /**
     * Location updates post form fields and read back only the common status reply.
     */
    @FormUrlEncoded @POST("locationLogger")
    Call<BaseResponse> locationLogger(@FieldMap HashMap<String, String> map);

    /**
     * The path has no leading slash, so it resolves under the base URL's path; Retrofit requires
     * that base URL to end with '/'.
     */
    @GET("getAppVersion")
    Call<BaseResponse> getAppVersion();

    @FormUrlEncoded @POST("getTodayAttendance")
    Call<DailyAttendanceResponse> getTodayAttendance(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("markAttendance")
    Call<BaseResponse> markAttendance(@FieldMap HashMap<String, String> map);

    /**
     * Shares AttendanceByUserTypeBaseResponse with getUserTypeAttendanceList, so a change to that
     * model affects both calls.
     */
    @FormUrlEncoded @POST("getAttendanceHistory")
    Call<AttendanceByUserTypeBaseResponse> getAttendanceHistory(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getUserLeaves")
    Call<UserLeavesResponse> getUserLeaves(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getLeavesApplied")
    Call<LeaveAppliedResponse> getLeavesApplied(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("deleteLeave")
    Call<RemoveLeaveResponse> deleteLeave(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getLeaveType")
    Call<LeaveTypeResponse> getLeaveType(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("applyLeave")
    Call<BaseResponse> applyLeave(@FieldMap HashMap<String, String> map);

    @GET("getHolidayList")
    Call<HolidayResponse> getHolidayList();

    /**
     * Meeting counts have their own response type, separate from the meeting lists.
     */
    @FormUrlEncoded @POST("getCount")
    Call<CountMeetingResponse> getCount(@FieldMap HashMap<String, String> map);

    /**
     * getAllMeetingsMonth and getAllMeetings parse into the same AllMeetingsResponse.
     */
    @FormUrlEncoded @POST("getAllMeetingsMonth")
    Call<AllMeetingsResponse> getAllMeetingsMonth(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getAllMeetings")
    Call<AllMeetingsResponse> getAllMeetings(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("attendMeeting")
    Call<BaseResponse> attendMeeting(@FieldMap HashMap<String, String> map);

    /**
     * getMeetingsTo, getMeetingAgendas and getAllMembers send no request data.
     */
    @GET("getMeetingsTo")
    Call<MeetingToResponse> getMeetingsTo();

    @GET("getMeetingAgendas")
    Call<AgendaResponse> getMeetingAgendas();

    @GET("getAllMembers")
    Call<MembersListResponse> getAllMembers();

    @FormUrlEncoded @POST("saveMeeting")
    Call<BaseResponse> saveMeeting(@FieldMap HashMap<String, String> map);

    /**
     * Returns product types, each with inner products carrying the meeting agenda id that
     * MeetingSummaryActivity filters on.
     */
    @GET("getProducts")
    Call<ProductsResponse> getProducts();

    /**
     * This call is form-encoded, so the products array arrives as a JSON string in the products
     * field rather than as a JSON body.
     */
    @FormUrlEncoded @POST("saveMeetingSummary")
    Call<BaseResponse> saveMeetingSummary(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getMeetingSummaryList")
    Call<MeetingSummaryListResponse> getMeetingSummaryList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getReimbursement")
    Call<ReimbursementResponse> getReimbursement(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getReimbursementStatus")
    Call<ReimbursementStatusResponse> getReimbursementStatus(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getStatusDetail")
    Call<StatusDetailResponse> getStatusDetail(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("addReimbursement")
    Call<BaseResponse> addReimbursement(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getAllCards")
    Call<CardResponse> getAllCards(@FieldMap HashMap<String, String> map);

    /**
     * Sent as the request body, so CardDetailRequest's list fields for mobile, work contact and
     * work email stay lists rather than flat strings, and the Base64 image travels in the same
     * body.
     */
    @POST("saveCardDetails")
    Call<BaseResponse> saveCardDetails(@Body CardDetailRequest request);

    @FormUrlEncoded @POST("getDashboardData")
    Call<DashboardResponse> getDashboardData(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getInstallationRequest")
    Call<GetInstallationResponse> getInstallationRequest(@FieldMap HashMap<String, String> map);

    /**
     * postVehicleDetails and saveCreateOrder also post whole models as bodies; the models' fields
     * define the body the server receives.
     */
    @POST("postVehicleDetails")
    Call<BaseResponse> postVehicleDetails(@Body PostVehicleInstallationModel model);

    @FormUrlEncoded @POST("sendNewInstallation")
    Call<BaseResponse> sendNewInstallation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getTasks")
    Call<TaskResponse> getTasks(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getServiceDetailsNotification")
    Call<ServiceNotificationResponse> getServiceDetailsNotification(@FieldMap HashMap<String, String> map);

    /**
     * The body has three levels of nesting: each top-level key maps to a list of objects, and each
     * of those objects' keys maps to a list of string-to-string maps.
     */
    @POST("sendIssuesDetail")
    Call<BaseResponse> sendIssuesDetail(@Body HashMap<String, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>> map);

    @FormUrlEncoded @POST("getPaymentRequest")
    Call<PaymentResponse> getPaymentRequest(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getOrdersList")
    Call<RecentOrderBaseResponse> getOrdersList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getOrderDetails")
    Call<OrderDetails> getOrderDetails(@FieldMap HashMap<String, String> map);

    /**
     * The request path is the annotation's string, so renaming the Java method leaves the request
     * unchanged.
     */
    @GET("getDeviecList")
    Call<DeviceBaseClass> getDeviecList();

    @POST("saveCreateOrder")
    Call<CreateOrderResponse> saveCreateOrder(@Body CreateCustomerModel model);

    @GET("getLeadType")
    Call<LeadType> getLeadType();

    @FormUrlEncoded @POST("getLeadList")
    Call<SelectLead> getLeadList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getClientName")
    Call<ClientName> getClientName(@FieldMap HashMap<String, String> map);

    @GET("getDistributorList")
    Call<DistributorResponse> getDistributorList();

    @FormUrlEncoded @POST("getUserProfileData")
    Call<UserProfileBaseResponse> getUserProfileData(@FieldMap HashMap<String, String> map);

    /**
     * updateUserProfile and teamTrackerUploadProfilePic both parse into UploadImageResponse. As
     * form-encoded calls, anything they send must be a string value in the map.
     */
    @FormUrlEncoded @POST("updateUserProfile")
    Call<UploadImageResponse> updateUserProfile(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("teamTrackerUploadProfilePic")
    Call<UploadImageResponse> teamTrackerUploadProfilePic(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getNotification")
    Call<NotificationResponse> getNotification(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getAttendanceList")
    Call<AttendanceDashboardBaseResponse> getAttendanceList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getUserTypeAttendanceList")
    Call<AttendanceByUserTypeBaseResponse> getUserTypeAttendanceList(@FieldMap HashMap<String, String> map);

    /**
     * lateApproval returns only the common status reply.
     */
    @FormUrlEncoded @POST("lateApproval")
    Call<BaseResponse> lateApproval(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getLeaveReportList")
    Call<LeaveReportModel> getLeaveReportList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getApprovedData")
    Call<LeaveApproveStatusModel> getApprovedData(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getMeetingList")
    Call<MeetingDashboardBaseResponse> getMeetingList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded @POST("getMeetingDetailsList")
    Call<MeetingDetailsModel> getMeetingDetailsList(@FieldMap HashMap<String, String> map);

    /**
     * Each returned Call can be executed once, so a retry needs call.clone() or a fresh call from
     * the interface.
     */
    @FormUrlEncoded @POST("getServiceRequestList")
    Call<ServiceRequestBaseResponse> getServiceRequestList(@FieldMap HashMap<String, String> map);
}
