/*
 * Shows the meetings returned for meeting_status "0" in a RecyclerView, with pull-to-refresh and
 * an empty-state text. When the view is created it reads the sort filter and agenda type from the
 * host AttendingMeetingActivity and may start a load. A successful response goes through
 * viewController. There the list is filtered by agenda type if one is set, handed back to the
 * activity with setMeetingDataList, and shown through a new AttendingDetailsAdapter. The host
 * calls filterData and addOldData to swap the adapter's contents. filterText records which of the
 * two ran last, and while it is "filter" a refresh only stops the spinner.
 */
package com.cybenia.managment.team_report.meeting_attending_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class AttendingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvMeetingNotFound)
    AppCompatTextView tvMeetingNotFound;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;

    /**
     * meetingFilter is sent as the sort_by parameter. A null agendaType means the list is shown
     * without local filtering.
     */
    String meetingFilter,agendaType;

    /**
     * Starts as "notfilter", which lets a refresh reload from the server. filterData sets it to
     * "filter", so the filtered list is not replaced by a reload, and addOldData sets it back.
     */
    private String filterText = "notfilter";

    private AttendingDetailsAdapter attendingDetailsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service_report, container, false);
        ButterKnife.bind(this, view);

        // The cast assumes the host is an AttendingMeetingActivity; any other host throws
        // ClassCastException here.
        AttendingMeetingActivity meetingInfo = ((AttendingMeetingActivity) getActivity());
        meetingFilter = meetingInfo.getMeetingFilter();
        agendaType = meetingInfo.getAgendaType();

        pullToRefresh.setOnRefreshListener(this);

        // The first load runs only when Utility.isMyPullRefresh returns true. filterText keeps its
        // value for the life of the fragment instance, so if this view is recreated while
        // filtered, the spinner is stopped instead of loading.
        if (Utility.isMyPullRefresh(pullToRefresh)) {

            if (filterText.equalsIgnoreCase("notfilter"))
                loadMeetingDetailsReportData(meetingFilter, "0");
            else
                pullToRefresh.setRefreshing(false);
        }


        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lets the fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * The request runs on a Retrofit background call, and its callbacks update the views. user_id
     * is read from the value stored under "USERID".
     */
    private void loadMeetingDetailsReportData (String sortBy,String meetingStatus) {

        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String,String> params = new HashMap<>();
        params.put("sort_by",sortBy);
        params.put("meeting_status",meetingStatus);
        params.put("user_id",Utility.getData(getContext(),"USERID"));
        Call<MeetingDetailsModel> call = appMethods.getMeetingDetailsList (params);

        call.enqueue(new Callback<MeetingDetailsModel>() {
            @Override
            public void onResponse(Call<MeetingDetailsModel> call, Response<MeetingDetailsModel> response) {

                // Retrofit leaves body() null for non-2xx responses. Each failure branch here only
                // stops the spinner and keeps whatever list was shown before.
                if (response.body() != null) {

                    if (response.code() == 200) {

                        // A 200 response whose status is not "success" stops the spinner and leaves
                        // the previous list on screen.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            pullToRefresh.setRefreshing(false);

                            // An empty result hides the list and shows the not-found text. It
                            // neither builds a new adapter nor updates the activity's list.
                            if (response.body().getMeetingDetailsData().size() > 0) {

                                recyclerView.setVisibility(View.VISIBLE);
                                tvMeetingNotFound.setVisibility(View.GONE);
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
     * Each call installs a new LinearLayoutManager and usually a new adapter, replacing the
     * previous list instead of merging into it.
     */
    private void viewController (List<MeetingDetailsModel.MeetingDetailsData> meetingDetailsData) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // With no agenda type, the whole server list is shown and passed to the activity.
        if (agendaType == null) {

            attendingDetailsAdapter = new AttendingDetailsAdapter(meetingDetailsData,getContext(),agendaType);

            if (getActivity() instanceof AttendingMeetingActivity)
                ((AttendingMeetingActivity) getActivity()).setMeetingDataList(meetingDetailsData);
        }
        else {

            // With an agenda type, only the rows Utility.filterData keeps are used. The activity
            // receives this list even when it is empty.
            List<MeetingDetailsModel.MeetingDetailsData> meetingStatusList = Utility.filterData(meetingDetailsData,agendaType);

            if (getActivity() instanceof AttendingMeetingActivity)
                ((AttendingMeetingActivity) getActivity()).setMeetingDataList(meetingStatusList);

            if (meetingStatusList.size() > 0) {

                recyclerView.setVisibility(View.VISIBLE);
                tvMeetingNotFound.setVisibility(View.GONE);
                attendingDetailsAdapter = new AttendingDetailsAdapter(meetingStatusList,getContext(),agendaType);
            }
            else {

                // attendingDetailsAdapter is not reassigned here. The adapter set below is
                // therefore whichever one an earlier call built, or null if none has.
                recyclerView.setVisibility(View.GONE);
                tvMeetingNotFound.setVisibility(View.VISIBLE);
            }

        }

        recyclerView.setAdapter(attendingDetailsAdapter);

    }

    @Override
    public void onRefresh() {

        if (filterText.equalsIgnoreCase("notfilter"))
            loadMeetingDetailsReportData(meetingFilter, "0");
        else
            pullToRefresh.setRefreshing(false);
    }

    /**
     * Called by the host with an already filtered list. It relies on attendingDetailsAdapter
     * having been built by a prior non-empty load. An empty list leaves the shown rows unchanged,
     * but it still blocks refresh reloads.
     */
    public void filterData(List<MeetingDetailsModel.MeetingDetailsData> filterDataList) {

        filterText = "filter";
        if (filterDataList.size() > 0) // Check for Filtered list have count
            attendingDetailsAdapter.filterMeetingData(filterDataList);

    }

    /**
     * Restores the unfiltered list and allows reloads again. An empty list is not applied, but the
     * flag is still reset.
     */
    public void addOldData(List<MeetingDetailsModel.MeetingDetailsData> oldList) {

        filterText = "notfilter";
        if (oldList.size() > 0)
            attendingDetailsAdapter.addNewData(oldList);
    }
}
