/*
 * Shows one service request (client, ticket, vehicle count, dates, phone and address) with a list
 * of vehicle issues and a comment box for submitting a report. onCreate reads Keys.REQUEST_ID. A
 * value of "0" fetches all of the employee's tasks and shows the one whose ticket number equals
 * the "service_id" extra; any other value is sent as a notification id, and the result is shown
 * read-only with the issue list and submit card hidden. Tapping an issue opens OtherIssuesActivity
 * for a result, whose JSON returns through onActivityResult into issueArrayData; submit then posts
 * that list with the comment and requestId. Both loading calls share one progress dialog closed by
 * hideDialog.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.IssueAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.OtherIssuesActivity;
import com.cybenia.team_salestrack.team_track.dashboard.model.ServiceNotificationResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.TaskResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailActivity extends AppCompatActivity implements ServiceDetailAdapter.OpenOtherIssuesActivity, LocationUpdateInterface {
    /**
     * Result code the issue screen must return for onActivityResult to accept its data; the
     * request code used to launch it is the separate value 1.
     */
    public static final int REQUEST_CODE = 20020;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;
    @BindView(R.id.tv_ticket_no)
    TextView tvTicketNo;
    @BindView(R.id.tv_vehicle_count)
    TextView tvVehicleCount;
    @BindView(R.id.tv_service_date)
    TextView tvServiceDate;
    @BindView(R.id.tv_complaint_date)
    TextView tvComplaintDate;
    @BindView(R.id.tv_complete_address)
    TextView tvCompleteAddress;
    @BindView(R.id.rv_issues)
    RecyclerView rvIssues;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.card_submit_section)
    CardView cardSubmitSection;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    /**
     * Issue rows returned by OtherIssuesActivity, each a string-to-string map. Filled only in
     * onActivityResult and posted as vehicle_issue on submit, so it stays null until an issue
     * screen returns data.
     */
    ArrayList<HashMap<String, String>> issueArrayData;
    @BindView(R.id.rl_serviceRequestMainSection)
    RelativeLayout rlServiceRequestMainSection;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    /**
     * Used only by sendIssueDetails and kept apart from progressDialog, so hideDialog never
     * touches it.
     */
    private ProgressDialog dialog;
    private String notificationId;


    private String phoneNumber = "";
    /**
     * Shared by both loading calls; hideDialog sets it to null after closing, so repeated hides
     * return early.
     */
    private ProgressDialog progressDialog;
    private ServiceDetailAdapter adapter;
    OtherIssuesActivity otherIssuesActivity = new OtherIssuesActivity();
    private ArrayList<HashMap<String, String>> vehicleList = new ArrayList<>();
    /**
     * Id of the matched task from getServiceList, posted as request_id on submit; it stays null on
     * the notification path.
     */
    private String requestId;
    /**
     * Compared in getServiceList with each vehicle issue's request_id; that scan runs only while
     * this is not "0".
     */
    private String notificationRequestID = "0";
    private boolean requestMatchStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        ButterKnife.bind(this);

        // Starts location updates with this activity as the listener; updateLocation stops them
        // once it receives a position.
        LocationUpdateUtility.locationUpdate(this, this, true);
        tvLabel.setText("Service Details");
        rlLogout.setVisibility(View.GONE);

        // Defaults to "0" when the extra is absent, which selects the task-list path; getExtras()
        // itself must be non-null.
        notificationId = getIntent().getExtras().getString(Keys.REQUEST_ID, "0");


        if (notificationId.equalsIgnoreCase("0")) {
            getServiceList();

        } else {
            getServiceNotification(notificationId);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request code 1 from openOtherIssues and the custom result code, so a plain
        // RESULT_OK is ignored.
        if (requestCode == 1 && resultCode == REQUEST_CODE) {
            if (!TextUtils.isEmpty(data.getStringExtra("JSONARRAY"))) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds a list of String-to-String HashMaps rather than untyped maps.
                Type listType = new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType();
                // Replaces rather than merges earlier results, so each return from the issue
                // screen shows and submits only its latest list.
                issueArrayData = gson.fromJson(data.getStringExtra("JSONARRAY"), listType);
                setIssueData(issueArrayData);
            }
        }
    }

    private void setIssueData(ArrayList<HashMap<String, String>> issueArrayData) {
        RecyclerView issueRecyclerView = findViewById(R.id.issue_recyclerView);
        /*	set a layout manager to your RecylerView	*/
        issueRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        IssueAdapter issueAdapter = new IssueAdapter(this, issueArrayData);
        /*	set the adapter for the RecyclerView	*/
        issueRecyclerView.setAdapter(issueAdapter);

        /*	to make the changes visible	*/
        issueAdapter.notifyDataSetChanged();
    }

    /**
     * Loads every task for the stored USERID and fills the screen from the service request whose
     * ticket number equals the "service_id" intent extra.
     */
    private void getServiceList() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("employee_id", Utility.getData(this, "USERID"));


        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        Call<TaskResponse> call = appMethods.getTasks(hashMap);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                // Only HTTP 200 counts as a reply. The body and its service_request list must then
                // be non-null, and an empty list just closes the dialog.
                if (response.code() == 200) {


                    if (response.body().service_request.size() > 0) {


                        if (!response.body().equals("") && response.body().status.equalsIgnoreCase("success")) {


                            ArrayList<TaskResponse.ServiceRequest> list = new ArrayList<>();
                            for (int i = 0; i < response.body().service_request.size(); i++) {
                                // Sets requestMatchStatus when any vehicle issue's request_id
                                // equals notificationRequestID, ignoring case; with the default
                                // "0" this scan is skipped.
                                if (!notificationRequestID.equalsIgnoreCase("0")) {
                                    for (int j = 0; j < response.body().service_request.get(i).vehicleIssuesList.size(); j++) {
                                        String serviceIds = response.body().service_request.get(i).vehicleIssuesList.get(j).request_id;
                                        if (notificationRequestID.equalsIgnoreCase(serviceIds)) {
                                            requestMatchStatus = true;
                                        }
                                    }
                                }

                                // Runs on every iteration; after the first, it does nothing
                                // because hideDialog has nulled progressDialog.
                                hideDialog();


                                // The "service_id" extra must be present, since it is dereferenced
                                // for each task. If no ticket matches, the views keep their layout
                                // defaults.
                                if (getIntent().getStringExtra("service_id").equalsIgnoreCase(response.body().service_request.get(i).getTicket_no())) {
                                    list.add(response.body().getService_request().get(i));

                                    tvClientName.setText(response.body().getService_request().get(i).getCompany_name());
                                    tvLocation.setText(response.body().getService_request().get(i).getLocation());
                                    tvTicketNo.setText("Ticket No: " + response.body().getService_request().get(i).getTicket_no());
                                    tvVehicleCount.setText(String.valueOf(response.body().getService_request().get(i).getVehicleIssuesList().size()));
                                    tvServiceDate.setText(DateFormatUtils.serviceRequestDateFormat(response.body().service_request.get(i).getIssue_date()));

                                    // The complaint date comes from the first vehicle issue, so a
                                    // matched task needs at least one issue.
                                    tvComplaintDate.setText(DateFormatUtils.dateFormate(response.body().service_request.get(i).getVehicleIssuesList().get(0).getCreated_at()));
                                    tvMobileNo.setText(response.body().getService_request().get(i).getPhone());
                                    list.add(response.body().getService_request().get(i));


                                    tvCompleteAddress.setText(response.body().getService_request().get(i).getAddress());
                                    // Hands the matched task's issues and id to the issue list. A
                                    // later match in the same response would overwrite these views
                                    // and fields.
                                    setRecyclerView(response.body().getService_request().get(i), response.body().getService_request().get(i).getId());

                                    phoneNumber = response.body().getService_request().get(i).getPhone();
                                    // Recorded for sendIssueDetails, which posts it as request_id.
                                    requestId = response.body().getService_request().get(i).getId();


                                }
                            }


                        } else {
                            hideDialog();

                        }


                    } else {
                        hideDialog();

                    }
                } else {

                    Toast.makeText(ServiceDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                t.printStackTrace();
                hideDialog();
                Toast.makeText(ServiceDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Fetches the request linked to a notification for this user and shows it view-only, hiding
     * the issue list and the submit card.
     */
    private void getServiceNotification(String id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Utility.getData(this, "USERID"));
        hashMap.put("notification_id", id);


        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        Call<ServiceNotificationResponse> call = appMethods.getServiceDetailsNotification(hashMap);
        call.enqueue(new Callback<ServiceNotificationResponse>() {
            @Override
            public void onResponse(Call<ServiceNotificationResponse> call, Response<ServiceNotificationResponse> response) {
                if (response.code() == 200) {


                    // An empty result hides rlServiceRequestMainSection instead of showing blank
                    // fields.
                    if (response.body().getResult().size() > 0) {

                        if (!response.body().equals("") && response.body().getStatus().equalsIgnoreCase("success")) {


                            for (int i = 0; i < response.body().getResult().size(); i++) {

                                // Dismissed directly rather than through hideDialog, so
                                // progressDialog stays non-null; a later hideDialog then sees
                                // isShowing false and does nothing.
                                progressDialog.dismiss();
                                cardSubmitSection.setVisibility(View.GONE);
                                rvIssues.setVisibility(View.GONE);

                                tvClientName.setText(response.body().getResult().get(i).getCompanyName());
                                tvLocation.setText(response.body().getResult().get(i).getLocation());
                                tvTicketNo.setText("Ticket No: " + response.body().getResult().get(i).getTicketNo());
                                tvVehicleCount.setText(String.valueOf(response.body().getResult().get(i).getVehicleIssue().size()));
                                tvServiceDate.setText(DateFormatUtils.serviceRequestDateFormat(response.body().getResult().get(i).getIssueDate()));
                                // As in getServiceList, the first vehicle issue supplies the
                                // complaint date, so each result needs at least one.
                                tvComplaintDate.setText(DateFormatUtils.dateFormate(response.body().getResult().get(i).getVehicleIssue().get(0).getCreatedAt()));
                                tvMobileNo.setText(response.body().getResult().get(i).getPhone());


                                tvCompleteAddress.setText(response.body().getResult().get(i).getAddress());


                                phoneNumber = response.body().getResult().get(i).getPhone();


                            }


                        } else {
                            hideDialog();

                        }


                    } else {
                        rlServiceRequestMainSection.setVisibility(View.GONE);

                        hideDialog();

                    }
                } else {

                    Toast.makeText(ServiceDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<ServiceNotificationResponse> call, Throwable t) {
                t.printStackTrace();
                hideDialog();
                Toast.makeText(ServiceDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Wires the task's vehicle issues and its id into ServiceDetailAdapter and registers this
     * activity, so row taps reach openOtherIssues.
     */
    private void setRecyclerView(TaskResponse.ServiceRequest list, String serviceRequestId) {
        adapter = new ServiceDetailAdapter(this, list.getVehicleIssuesList(), serviceRequestId);
        adapter.setOpenIssuesActivity(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvIssues.setLayoutManager(layoutManager);
        rvIssues.setItemAnimator(new DefaultItemAnimator());
        rvIssues.setAdapter(adapter);
        hideDialog();
    }

    private void hideDialog() {
        // The null and isShowing checks let this run from any callback, even after an earlier
        // hide; nulling the field makes later calls return early.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;

        }
    }

    @OnClick(R.id.rl_call)
    public void onCall() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. An empty number shows a toast instead.
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } else {
            Toast.makeText(ServiceDetailActivity.this, "Phone Number not available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the comment and the selected issues as one nested map. For example, the remark "done"
     * gives
     * {"requests":[{"request_list":[{"request_id":requestId,"employee_id":USERID,"remark":"done","issue_id":""}]},{"vehicle_issue":issueArrayData}]}.
     */
    private void sendIssueDetails() {

        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Issues...");
        dialog.show();
        HashMap<String, String> vehicleListHashMap = new HashMap<>();
        vehicleListHashMap.put("request_id", requestId);
        vehicleListHashMap.put("employee_id", Utility.getData(this, "USERID"));
        vehicleListHashMap.put("remark", etComments.getText().toString());
        vehicleListHashMap.put("issue_id", "");

        ArrayList<HashMap<String, String>> otherIssuesList = new ArrayList<>();
        otherIssuesList.add(vehicleListHashMap);

        HashMap<String, ArrayList<HashMap<String, String>>> otherIssueHashMap = new HashMap<>();
        otherIssueHashMap.put("request_list", otherIssuesList);

        HashMap<String, ArrayList<HashMap<String, String>>> vehicleIssueHashMap = new HashMap<>();
        vehicleIssueHashMap.put("vehicle_issue", issueArrayData);

        ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> requestItem = new ArrayList<>();
        requestItem.add(otherIssueHashMap);
        requestItem.add(vehicleIssueHashMap);


        HashMap<String, ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>> request = new HashMap<>();
        request.put("requests", requestItem);
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<BaseResponse> call = appMethods.sendIssuesDetail(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Closed first on the response path, as in onFailure, so the dialog never stays up
                // once the call ends.
                dialog.dismiss();

                if (response.code() == 200) {

                    if (response.body().status.equalsIgnoreCase("success")) {
                        // A successful submit closes the screen. A non-success status shows the
                        // server's msg and leaves the form open for another try.
                        finish();
                    } else {
                        Toast.makeText(ServiceDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(ServiceDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dialog.dismiss();
                t.printStackTrace();
                Toast.makeText(ServiceDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.card_submit_section)
    public void onClickSubmit() {
        // Only logs OtherIssuesActivity.JSON_ARRAY; what is actually posted comes from
        // issueArrayData.
        Log.e("tester", "json array = " + OtherIssuesActivity.JSON_ARRAY.toString());
        // A blank or whitespace-only comment blocks submission and puts the error on the field.
        if (TextUtils.isEmpty(etComments.getText().toString().trim())) {
            etComments.setError(getString(R.string.fillblanksfields));
            etComments.requestFocus();
        } else {
            sendIssueDetails();
        }
    }

    @OnClick(R.id.rl_backSection)
    public void onBack() {
        finish();
    }

    /**
     * Launched with request code 1 so onActivityResult can tell this result apart; serviceId
     * travels under Keys.SINGLE_ISSUE_DETAILS.
     */
    @Override
    public void openOtherIssues(String serviceId, String vehicleId, String issueId) {
        Intent intent = new Intent(this, OtherIssuesActivity.class);
        intent.putExtra(Keys.SINGLE_ISSUE_DETAILS, serviceId);
        intent.putExtra("vehicle_id", vehicleId);
        intent.putExtra("issues_id", issueId);
        startActivityForResult(intent, 1);

    }

    @Override
    public void updateLocation(double lat, double lng) {
        // Logs this screen's position and then stops updates, so only the first reported position
        // is sent.
        Utility.sendLocationLogger(this, lat,lng, "Service Details Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }

}
