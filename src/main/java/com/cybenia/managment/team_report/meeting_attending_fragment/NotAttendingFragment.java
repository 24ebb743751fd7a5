/*
 * Shows the meetings returned for meeting_status "1" in a RecyclerView, with pull-to-refresh and
 * an empty-state text. When the view is created it reads the sort filter and agenda type from the
 * host AttendingMeetingActivity and may start a load. viewController optionally filters the result
 * by agenda type, hands the list to the activity and installs a new AttendingDetailsAdapter. The
 * host's filterData and addOldData calls swap the adapter's rows, and filterText blocks server
 * reloads while a filtered list is shown.
 */
package com.cybenia.managment.team_report.meeting_attending_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.adapter.AttendingDetailsAdapter;
import com.cybenia.managment.team_report.model.MeetingDetailsModel;
import com.cybenia.managment.team_report.ui.AttendingMeetingActivity;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotAttendingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvMeetingNotFound)
    AppCompatTextView tvMeetingNotFound;

    /**
     * The same filterText rule applies here: "notfilter" lets a refresh reload from the server,
     * while "filter" makes a refresh only stop the spinner.
     */
    @BindView(R.id.pullToRefresh)SwipeRefreshLayout pullToRefresh;

    private String filterText = "notfilter";

    String meetingFilter,agendaType;

    private AttendingDetailsAdapter attendingDetailsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_not_attending, container, false);
        ButterKnife.bind(this, view);

        // The cast assumes the host is an AttendingMeetingActivity; any other host throws
        // ClassCastException here.
        AttendingMeetingActivity meetingInfo = ((AttendingMeetingActivity) getActivity());
        meetingFilter = meetingInfo.getMeetingFilter();
        agendaType = meetingInfo.getAgendaType();

        pullToRefresh.setOnRefreshListener(this);


        // The first load runs only when Utility.isMyPullRefresh returns true. If the fragment
        // instance is still filtered when its view is recreated, only the spinner is stopped.
        if (Utility.isMyPullRefresh(pullToRefresh)) {

            if (filterText.equalsIgnoreCase("notfilter"))
                loadMeetingDetailsReportData(meetingFilter,"1");
            else
                pullToRefresh.setRefreshing(false);
        }
        return view;
    }

    /**
     * status is always "1" from this class. The request is asynchronous, and its callbacks update
     * the views. user_id is read from the value stored under "USERID".
     */
    private void loadMeetingDetailsReportData (String sortBy,String status) {

        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String,String> params = new HashMap<>();
        params.put("sort_by",sortBy);
        params.put("meeting_status",status);
        params.put("user_id",Utility.getData(getContext(),"USERID"));
        Call<MeetingDetailsModel> call = appMethods.getMeetingDetailsList (params);

        call.enqueue(new Callback<MeetingDetailsModel>() {
            @Override
            public void onResponse(Call<MeetingDetailsModel> call, Response<MeetingDetailsModel> response) {

                // A null body, a code other than 200, or a status other than "success" each only
                // stops the spinner and keeps the previously shown list.
                if (response.body() != null) {

                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            pullToRefresh.setRefreshing(false);

                            // An empty server list hides the RecyclerView and shows the not-found
                            // text, without building an adapter or updating the activity.
                            if (response.body().getMeetingDetailsData().size() > 0) {

                                tvMeetingNotFound.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                viewController(response.body().getMeetingDetailsData());

                            } else {

                                recyclerView.setVisibility(View.GONE);
                                tvMeetingNotFound.setVisibility(View.VISIBLE);
                                pullToRefresh.setRefreshing(false);

                            }

                        } else
                            pullToRefresh.setRefreshing(false);
                    } else
                        pullToRefresh.setRefreshing(false);
                } else
                    pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<MeetingDetailsModel> call, Throwable t) {
                // Reached on a network or conversion error; the spinner is stopped and
                // Utility.failureMessage shows the error.
                t.printStackTrace();
                pullToRefresh.setRefreshing(false);
                Utility.failureMessage(getContext(),t);
            }
        });
    }

    /**
     * Each call installs a new layout manager and a new adapter, so the previous rows are replaced
     * rather than merged.
     */
    private void viewController (List<MeetingDetailsModel.MeetingDetailsData> meetingDetailsData) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (agendaType == null) {

            if (getActivity() instanceof AttendingMeetingActivity)
                ((AttendingMeetingActivity) getActivity()).setMeetingDataList(meetingDetailsData);

            attendingDetailsAdapter = new AttendingDetailsAdapter(meetingDetailsData,getContext(),agendaType);
        }
        else {

            // With an agenda type set, only the rows kept by Utility.filterData are passed to the
            // activity and the adapter. An empty filtered list still gets a new, empty adapter,
            // and the RecyclerView stays visible.
            List<MeetingDetailsModel.MeetingDetailsData> meetingStatusList = Utility.filterData(meetingDetailsData,agendaType);

            if (getActivity() instanceof AttendingMeetingActivity)
                ((AttendingMeetingActivity) getActivity()).setMeetingDataList(meetingStatusList);

            attendingDetailsAdapter = new AttendingDetailsAdapter(meetingStatusList,getContext(),agendaType);
        }

        recyclerView.setAdapter(attendingDetailsAdapter);
    }

    @Override
    public void onRefresh() {

        if (filterText.equalsIgnoreCase("notfilter"))
            loadMeetingDetailsReportData(meetingFilter, "1");
        else
            pullToRefresh.setRefreshing(false);

    }

    /**
     * It relies on attendingDetailsAdapter having been built by an earlier non-empty load. An
     * empty list leaves the rows unchanged but still switches refresh to spinner-only.
     */
    public void filterData(List<MeetingDetailsModel.MeetingDetailsData> filterDataList) {

        filterText = "filter";
        if (filterDataList.size() > 0)
            attendingDetailsAdapter.filterMeetingData(filterDataList);

    }

    /**
     * Restores the unfiltered rows and allows server reloads again. An empty list is not applied,
     * but the flag is still reset.
     */
    public void addOldData(List<MeetingDetailsModel.MeetingDetailsData> oldList) {

        filterText = "notfilter";
        if (oldList.size() > 0)
            attendingDetailsAdapter.addNewData(oldList);
    }
}
