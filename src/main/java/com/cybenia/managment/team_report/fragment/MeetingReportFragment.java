/*
 * Shows a meeting summary for the signed-in user over a period picked from a spinner of today,
 * week or month. viewController sets up the spinner, and each selection starts
 * loadMeetingReportData with the matching filter and shows the refresh spinner. A successful
 * response fills three status counts, a total, and two lists: a horizontal list of meeting types
 * and a vertical list of meeting details. Pull-to-refresh calls viewController again and does not
 * load directly, so data comes only through a spinner selection.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.adapter.MeetingDetailsAdapter;
import com.cybenia.managment.team_report.adapter.MeetingTypeAdapter;
import com.cybenia.managment.team_report.model.MeetingDashboardBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.llMeetingListSection)
    LinearLayoutCompat llMeetingListSection;
    @BindView(R.id.spAttendanceType)
    AppCompatSpinner spAttendanceType;
    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMeetingReport;
    @BindView(R.id.rcvMeetingDetails)
    RecyclerView rcvMeetingDetails;
    @BindView(R.id.tvTotalMeeting)
    AppCompatTextView tvTotalMeeting;
    @BindView(R.id.tvMeetingAttending)
    AppCompatTextView tvMeetingAttending;
    @BindView(R.id.tvMeetingAttendingCount)
    AppCompatTextView tvMeetingAttendingCount;
    @BindView(R.id.tvMeetingNotAttending)
    AppCompatTextView tvMeetingNotAttending;
    @BindView(R.id.tvMeetingNotAttendingCount)
    AppCompatTextView tvMeetingNotAttendingCount;
    @BindView(R.id.tvMeetingReschedule)
    AppCompatTextView tvMeetingReschedule;
    @BindView(R.id.tvMeetingRescheduleCount)
    AppCompatTextView tvMeetingRescheduleCount;

    /**
     * Array positions match the switch in onItemSelected: 0 is today, 1 is week and 2 is month.
     */
    String[] meetingFilterType = {"Today", "Week", "Month"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_meeting_report, container, false);
        ButterKnife.bind(this, view);
        // onRefresh only rebuilds the spinner, so a refresh fetches data only if a selection event
        // follows.
        pullToRefresh.setOnRefreshListener(this);
        if (Utility.isMyPullRefresh(pullToRefresh)) {
            // The spinner is set up here only when Utility.isMyPullRefresh returns true for the
            // refresh view.
            viewController();
        }
        return view;
    }

    /**
     * @Description :hit api on the basis of the selected type.
     */
    private void viewController() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_textview_to_spinner, meetingFilterType);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spAttendanceType.setAdapter(adapter);
        spAttendanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("select Data ==> ", meetingFilterType[position]);
                switch (position) {
                    // The default branch covers position 0, and any position other than 1 or 2,
                    // and sends the today filter.
                    default: {
                        loadMeetingReportData(getString(R.string.filter_today));
                        // The spinner is shown after the call is queued; the response comes back
                        // later on the main thread, so its setRefreshing(false) still runs after
                        // this.
                        callPullRefresh();
                        break;
                    }
                    case 1: {
                        loadMeetingReportData(getString(R.string.filter_week));
                        callPullRefresh();
                        break;
                    }
                    case 2: {
                        loadMeetingReportData(getString(R.string.filter_month));
                        callPullRefresh();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * @Description : on pull to refresh.
     */
    private void callPullRefresh() {
        if (pullToRefresh != null) {
            pullToRefresh.setRefreshing(true);
        }
    }

    /**
     * @Description :Help to hit meeting management api.
     */
    private void loadMeetingReportData(String meetingFilterType) {
        AppMethods getMeetingReport = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> getBody = new HashMap<>();
        // sort_by carries the text of a string resource, not the spinner label shown to the user.
        getBody.put("sort_by", meetingFilterType);
        getBody.put("user_id", Utility.getData(getContext(), "USERID"));

        getMeetingReport.getMeetingList(getBody).enqueue(new Callback<MeetingDashboardBaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<MeetingDashboardBaseResponse> call, @NonNull Response<MeetingDashboardBaseResponse> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // Only a success status, in any letter case, updates the screen; every
                            // other outcome just stops the spinner and leaves the old data
                            // showing.
                            pullToRefresh.setRefreshing(false);
                            // Both lists must be non-null; empty ones clear what the previous
                            // filter showed.
                            setMeetingReportResult(response.body().getMeetingModel().getMeetingsList(), response.body().getMeetingModel().getMeetingsTypeList(), meetingFilterType);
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

            @Override
            public void onFailure(@NonNull Call<MeetingDashboardBaseResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                pullToRefresh.setRefreshing(false);
                Utility.failureMessage(getContext(), t);
            }
        });
    }

    /**
     * @Description : Set metting type and details data.
     */
    private void setMeetingReportResult(List<MeetingDashboardBaseResponse.MeetingsModel> meetingList, List<MeetingDashboardBaseResponse.MeetingsTypeModel> meetingTypeList, String meetingFilterType) {
        // Meeting and status are numeric strings; a non-numeric value throws
        // NumberFormatException. Counts for statuses 0, 1 and 2 each fill one label pair, and a
        // status missing from the list shows 0. For example, counts "3", "2" and "1" give a total
        // of 6.
        tvMeetingAttendingCount.setText("0");
        tvMeetingNotAttendingCount.setText("0");
        tvMeetingRescheduleCount.setText("0");
        if (meetingList.size() > 0) {
            int totalMeeting = 0;
            for (int i = 0; i < meetingList.size(); i++) {
                // Rows with a status other than 0, 1 or 2 still add to the total but fill no
                // label. If a status repeats, the later row's count replaces the label while both
                // rows add to the total; for example, two status-0 rows with "2" and "3" show 3 in
                // the label and 5 in the total.
                totalMeeting = totalMeeting + Integer.parseInt(meetingList.get(i).getMeeting());
                if (Integer.parseInt(meetingList.get(i).getMeetingStatus()) == 0) {
                    // The label text is set only when its status appears, so a missing status
                    // keeps the label's existing text next to its 0 count.
                    tvMeetingAttending.setText(getString(R.string.attending));
                    tvMeetingAttendingCount.setText(meetingList.get(i).getMeeting());
                } else if (Integer.parseInt(meetingList.get(i).getMeetingStatus()) == 1) {
                    tvMeetingNotAttending.setText(getString(R.string.not_attending));
                    tvMeetingNotAttendingCount.setText(meetingList.get(i).getMeeting());
                } else if (Integer.parseInt(meetingList.get(i).getMeetingStatus()) == 2) {
                    tvMeetingReschedule.setText(getString(R.string.reschedule));
                    tvMeetingRescheduleCount.setText(meetingList.get(i).getMeeting());
                }
            }
            setMeetingDetailsAdapter(totalMeeting, meetingList, meetingFilterType);
        } else {
            // With no rows, the total shows 0 and the details list is rebuilt from the empty list.
            setMeetingDetailsAdapter(0, meetingList, meetingFilterType);
        }
        setMeetingType(meetingTypeList, meetingFilterType);
    }

    /**
     * @Description : set meeting type adapter.
     */
    private void setMeetingType(List<MeetingDashboardBaseResponse.MeetingsTypeModel> meetingTypeList, String meetingFilterType) {
        // A new layout manager and adapter are set on every load, so each filter replaces the old
        // list in full; the filter string is passed to the adapter as well.
        rcvMeetingReport.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        MeetingTypeAdapter adapter = new MeetingTypeAdapter(meetingTypeList, getContext(), meetingFilterType);
        rcvMeetingReport.setAdapter(adapter);
    }

    /**
     * @Description : set meeting details adapter.
     */
    private void setMeetingDetailsAdapter(int totalMeeting, List<MeetingDashboardBaseResponse.MeetingsModel> meetingList, String meetingFilterType) {
        // The total is written with two spaces before the suffix; for example, a total of 6 shows
        // "6  Total Meeting".
        tvTotalMeeting.setText(String.valueOf(totalMeeting) + "  Total Meeting");
        rcvMeetingDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        MeetingDetailsAdapter adapter = new MeetingDetailsAdapter(meetingList, getContext(), meetingFilterType);
        rcvMeetingDetails.setAdapter(adapter);
    }

    /**
     * @Description : on pull to refresh.
     */
    @Override
    public void onRefresh() {
        viewController();
    }
}
