/*
 * Loads a service-request summary through Retrofit for the period picked in a spinner (today, week
 * or month). It shows open, resolved and total ticket counts plus the sizes of three bucketed
 * lists, and keeps the returned record lists in fields. Spinner selection and swipe-to-refresh
 * both go through viewController, whose selection listener starts each request and then empties
 * the stored lists so only the next response fills them. The click handlers turn those stored
 * lists into Gson JSON and open ServiceReportDetailsActivity with extras naming which list, tab
 * and ticket status to show.
 */
package com.cybenia.managment.team_report.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.model.ServiceRequestBaseResponse;
import com.cybenia.managment.team_report.ui.ServiceReportDetailsActivity;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceRequestReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.tvAssigned)
    AppCompatTextView tvAssigned;
    @BindView(R.id.tvResolved)
    AppCompatTextView tvResolved;
    @BindView(R.id.tvAssignedCount)
    AppCompatTextView tvAssignedCount;
    @BindView(R.id.tvResolvedCount)
    AppCompatTextView tvResolvedCount;
    @BindView(R.id.tvTotalTicket)
    AppCompatTextView tvTotalTicket;
    @BindView(R.id.rlServiceRequestSection)
    RelativeLayout rlServiceRequestSection;
    @BindView(R.id.llFilterSectionOne)
    LinearLayoutCompat llFilterSectionOne;
    @BindView(R.id.tvFirstCount)
    AppCompatTextView tvFirstCount;
    @BindView(R.id.llFilterSectionTwo)
    LinearLayoutCompat llFilterSectionTwo;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.llFilterSectionThree)
    LinearLayoutCompat llFilterSectionThree;
    @BindView(R.id.tvThirdCount)
    AppCompatTextView tvThirdCount;
    @BindView(R.id.spFilterType)
    AppCompatSpinner spFilterType;
    /**
     * These lists are filled only by a successful response and read by the click handlers; a tap
     * before any response arrives sends empty lists.
     */
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequestData;
    List<ServiceRequestBaseResponse.NewInstallationData> newInstallationDataList;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest15DaysList;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest30DaysList;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest45DaysList;
    private Intent intent;
    /**
     * Positions 0, 1 and 2 map to the filter_today, filter_week and filter_month strings, which
     * are sent as sort_by.
     */
    String[] serviceFilterType = {"Today","Week","Month"};

    public ServiceRequestReportFragment() {
        //ServiceRequestReportFragment default constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attendance, container, false);
        ButterKnife.bind(this, v);
        serviceRequestData = new ArrayList<>();
        newInstallationDataList = new ArrayList<>();
        serviceRequest15DaysList = new ArrayList<>();
        serviceRequest30DaysList = new ArrayList<>();
        serviceRequest45DaysList = new ArrayList<>();
        pullToRefresh.setOnRefreshListener(this);
        // The first load happens only if Utility.isMyPullRefresh accepts the refresh layout;
        // otherwise the spinner has no adapter until the user swipes.
        if (Utility.isMyPullRefresh(pullToRefresh)) {
            viewController();
        }
        return v;
    }

    private void viewController() {
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.custom_textview_to_spinner, serviceFilterType);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spFilterType.setAdapter(adapter);
        // A spinner reports its initial selection through onItemSelected once it is laid out, so
        // setting the listener here also triggers the first load for position 0.
        spFilterType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        loadServiceReportData(getString(R.string.filter_today));
                        // Only the Today case turns on the refresh indicator; Week and Month load
                        // without it.
                        callPullRefresh();
                        // Clearing after enqueue still runs before the response is added, because
                        // Retrofit delivers the callback later on the main thread. Data stored for
                        // the previous period is dropped at this point.
                        cleanList();
                        break;
                    case 1:
                        loadServiceReportData(getString(R.string.filter_week));
                        cleanList();
                        break;
                    case 2:
                        loadServiceReportData(getString(R.string.filter_month));
                        cleanList();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void callPullRefresh(){
        // Skips the call when the refresh layout has not been bound.
        if(pullToRefresh != null){
            pullToRefresh.setRefreshing(true);
        }
    }

    private void cleanList(){
        serviceRequestData.clear();
        newInstallationDataList.clear();
        serviceRequest15DaysList.clear();
        serviceRequest30DaysList.clear();
        serviceRequest45DaysList.clear();

    }

    private void loadServiceReportData(String filterType) {
        AppMethods apiService = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("sort_by",filterType);
        // user_id comes from data stored locally under the key USERID, while sort_by carries the
        // period string.
        params.put("user_id",Utility.getData(getContext(),"USERID"));
        Call<ServiceRequestBaseResponse> call = apiService.getServiceRequestList(params);
        call.enqueue(new Callback<ServiceRequestBaseResponse>() {
            @Override
            public void onResponse(Call<ServiceRequestBaseResponse> call, Response<ServiceRequestBaseResponse> response) {
                // The screen is updated only for a non-null body with code 200 and status
                // "success"; the other else branches just stop the refresh indicator.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            pullToRefresh.setRefreshing(false);
                            // Data is taken when any of the count list or the four record lists
                            // has entries. If all five are empty, the previous counts stay on
                            // screen.
                            if (response.body().getServiceRequestData().getServiceRequestCountList().size() > 0
                                    || response.body().getServiceRequestData().getNewInstallationList().size() > 0
                                    || response.body().getServiceRequestData().getServeiceRequest15DaysList().size() > 0
                                    || response.body().getServiceRequestData().getServeiceRequest30DaysList().size() > 0
                                    || response.body().getServiceRequestData().getServeiceRequest45DaysList().size() > 0) {
                                serviceRequestData.addAll(response.body().getServiceRequestData().getServiceRequestList());
                                newInstallationDataList.addAll(response.body().getServiceRequestData().getNewInstallationList());
                                serviceRequest15DaysList.addAll(response.body().getServiceRequestData().getServeiceRequest15DaysList());
                                serviceRequest30DaysList.addAll(response.body().getServiceRequestData().getServeiceRequest30DaysList());
                                serviceRequest45DaysList.addAll(response.body().getServiceRequestData().getServeiceRequest45DaysList());
                                // Each bucket count is that list's size in this response; for
                                // example, 4 records in the 15-day list shows "4".
                                tvFirstCount.setText(String.valueOf(response.body().getServiceRequestData().getServeiceRequest15DaysList().size()));
                                tvSecondCount.setText(String.valueOf(response.body().getServiceRequestData().getServeiceRequest30DaysList().size()));
                                tvThirdCount.setText(String.valueOf(response.body().getServiceRequestData().getServeiceRequest45DaysList().size()));
                                setServiceReportResult(response.body().getServiceRequestData().getServiceRequestCountList());
                            } else {
                                pullToRefresh.setRefreshing(false);
                            }
                        } else {
                            pullToRefresh.setRefreshing(false);
                        }
                    } else {
                        pullToRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceRequestBaseResponse> call, Throwable t) {
                t.printStackTrace();
                // On a network or parse failure the indicator stops and Utility.failureMessage
                // reports the throwable.
                pullToRefresh.setRefreshing(false);
                Utility.failureMessage(getContext(), t);
            }
        });
    }

    /**
     * Sums the request counts and routes each entry by status. For example, entries {open, "3"}
     * and {close, "5"} show 3 assigned, 5 resolved and "8 Total Ticket". Any status other than
     * open goes to the resolved text, so with several such entries the last one wins.
     * Integer.parseInt throws NumberFormatException on a non-numeric count, and an empty list
     * leaves all three texts unchanged.
     */
    private void setServiceReportResult(List<ServiceRequestBaseResponse.ServiceRequestCount> serviceRequestCountList) {
        if (serviceRequestCountList.size() > 0) {
            int totalTicket = 0;
            for (int i = 0; i < serviceRequestCountList.size(); i++) {
                totalTicket += Integer.parseInt(serviceRequestCountList.get(i).getRequest());
                if (serviceRequestCountList.get(i).getTicketStatus().equalsIgnoreCase("open")) {
                    tvAssignedCount.setText(serviceRequestCountList.get(i).getRequest());
                } else {
                    tvResolvedCount.setText(serviceRequestCountList.get(i).getRequest());
                }
            }
            tvTotalTicket.setText(String.valueOf(totalTicket) + " Total Ticket");
        }
    }

    /**
     * Swipe-to-refresh rebuilds the spinner adapter and listener instead of calling
     * loadServiceReportData directly.
     */
    @Override
    public void onRefresh() {
        viewController();
    }

    /**
     * The status handlers pass tabSection 0, with attendingType 0 for service requests and 1 for
     * the new-installation section.
     */
    @OnClick(R.id.tvResolved)
    public void checkResolvedData(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickActionMethod(intent,0,0,getString(R.string.close));
    }

    @OnClick(R.id.tvAssigned)
    public void checkAssignedData(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickActionMethod(intent,0,0,getString(R.string.open));
    }

    @OnClick(R.id.rlServiceRequestSection)
    public void setServiceRequestData(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickActionMethod(intent,0, 0,getString(R.string.not));
    }

    @OnClick(R.id.rlNewInstallationSection)
    public void setNewInstallationData(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickActionMethod(intent,1, 0,getString(R.string.not));
    }

    /**
     * Each filter section sends its index 0, 1 or 2 as attendingType, along with tabSection 1.
     */
    @OnClick(R.id.llFilterSectionOne)
    public void clickFilterSectionOne(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickDayActionMethod(intent,0, 1,getString(R.string.not));
    }

    @OnClick(R.id.llFilterSectionTwo)
    public void clickFilterSectionTwo(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickDayActionMethod(intent,1, 1,getString(R.string.not));
    }

    @OnClick(R.id.llFilterSectionThree)
    public void clickFilterSectionThree(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickDayActionMethod(intent,2, 1,getString(R.string.not));
    }

    /**
     * Sends the same extras as clickFilterSectionOne.
     */
    @OnClick(R.id.llServiceRequestOne)
    public void viewPendingService(){
        intent = new Intent(getContext(), ServiceReportDetailsActivity.class);
        clickDayActionMethod(intent,0, 1,getString(R.string.not));
    }

    /**
     * Keeps the records whose ticketStatus equals requestStatus ignoring case; a null ticketStatus
     * never matches. The filtered list is sent for the close and open strings, while any other
     * status, such as R.string.not, sends every service record. For example, requestStatus open
     * over records with statuses OPEN, close and open puts two records in serviceReport. The
     * installation list is always sent whole.
     */
    private void clickActionMethod(Intent intent,int attendingType,int tabSection,String requestStatus) {
        Gson gson = new Gson();
        List<ServiceRequestBaseResponse.NewInstallationData> newList=new ArrayList<>();
        for(int i=0;i<serviceRequestData.size();i++){
            if(requestStatus.equalsIgnoreCase(serviceRequestData.get(i).ticketStatus)){
                newList.add(serviceRequestData.get(i));
            }else if(requestStatus.equalsIgnoreCase(serviceRequestData.get(i).ticketStatus)){
                newList.add(serviceRequestData.get(i));
            }
        }
        String actualReportJson = "";
        if(requestStatus.equalsIgnoreCase(getString(R.string.close))){
            actualReportJson = gson.toJson(newList);
        }else if(requestStatus.equalsIgnoreCase(getString(R.string.open))){
            actualReportJson = gson.toJson(newList);
        }else{
            actualReportJson = gson.toJson(serviceRequestData);
        }

        String newInstallationReport = gson.toJson(newInstallationDataList);
        intent.putExtra("serviceReport",actualReportJson);
        intent.putExtra("installationReport",newInstallationReport);
        intent.putExtra(Keys.ATTENDING_TYPE,attendingType);
        intent.putExtra("tabSection",tabSection);
        intent.putExtra(Keys.REQUEST_STATUS,requestStatus);
        startActivity(intent);

    }

    /**
     * Sends all three bucket lists as JSON on every call; only attendingType and tabSection differ
     * between callers, e.g. clickFilterSectionTwo passes 1 and 1.
     */
    private void clickDayActionMethod(Intent intent,int attendingType,int tabSection,String requestStatus) {
        Gson gson = new Gson();
        String firstTab = gson.toJson(serviceRequest15DaysList);
        String secondTab = gson.toJson(serviceRequest30DaysList);
        String thirdTab = gson.toJson(serviceRequest45DaysList);

        intent.putExtra("fifteenDayReport",firstTab);
        intent.putExtra("thirteenDayReport",secondTab);
        intent.putExtra("fortyFiveDayReport",thirdTab);
        intent.putExtra(Keys.ATTENDING_TYPE,attendingType);
        intent.putExtra("tabSection",tabSection);
        intent.putExtra(Keys.REQUEST_STATUS,requestStatus);
        startActivity(intent);

    }
}
