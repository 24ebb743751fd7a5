/*
 * Shows a pull-to-refresh list of meetings fetched with meeting_status "2". The list is sorted by
 * a value from the hosting AttendingMeetingActivity and can be narrowed by an agenda type from the
 * same activity. onCreateView binds the views, reads those two values and starts the first
 * request, and onRefresh repeats it. The asynchronous callback switches between the list and the
 * not-found label, builds a new adapter through viewController and passes the shown list back to
 * the activity. filterData and addOldData flip the filterText flag, which decides whether a
 * refresh reloads from the server or only stops the spinner.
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

public class RescheduleMeetingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.tvMeetingNotFound)
    AppCompatTextView tvMeetingNotFound;

    /**
     * Sort value sent as sort_by on each request; it is read from the activity in onCreateView and
     * reused by onRefresh.
     */
    String meetingFilter;
    /**
     * Agenda type from the activity; when null the list is shown unfiltered, otherwise
     * viewController narrows it with Utility.filterData.
     */
    String agendaType;
    private AttendingDetailsAdapter attendingDetailsAdapter;
    /**
     * Holds "notfilter" or "filter"; it starts as "notfilter" so the first view creation loads
     * data, filterData sets "filter" so refreshes stop without reloading over the narrowed list,
     * and addOldData restores "notfilter".
     */
    private String filterText="notfilter";

    public RescheduleMeetingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_reschedule_meeting, container, false);
        ButterKnife.bind(this,view);
        // The cast is unconditional, so this fragment must be hosted by AttendingMeetingActivity;
        // viewController checks with instanceof instead.
        AttendingMeetingActivity attendingMeetingActivity= (AttendingMeetingActivity) getActivity();
        meetingFilter=attendingMeetingActivity.getMeetingFilter();
        agendaType=attendingMeetingActivity.getAgendaType();
        pullToRefresh.setOnRefreshListener(this);
        // filterText is a field, so its value outlasts a recreated view: if the fragment was left
        // filtered, the new view gets no request and the spinner is just cleared.
        if(filterText.equalsIgnoreCase("notfilter")){
            loadMeetingDetailsReportData(meetingFilter,"2");
        }else {
            pullToRefresh.setRefreshing(false);
        }
        return view;
    }

    /**
     * Builds the request map from sort_by, meeting_status and the stored USERID, then enqueues the
     * call; Retrofit runs onResponse or onFailure later, so the views are updated after this
     * method has returned.
     */
    private void loadMeetingDetailsReportData(String meetingFilter, String meetingStatus) {
        AppMethods appMethods= ApiClient.getClient().create(AppMethods.class);
        HashMap<String,String> map=new HashMap<>();
        map.put("sort_by",meetingFilter);
        map.put("meeting_status",meetingStatus);
        map.put("user_id", Utility.getData(getContext(),"USERID"));
        appMethods.getMeetingDetailsList(map).enqueue(new Callback<MeetingDetailsModel>() {
            @Override
            public void onResponse(Call<MeetingDetailsModel> call, Response<MeetingDetailsModel> response) {
                // Each branch that does not reach viewController ends the spinner; a null body, a
                // non-200 code or a status other than success keeps the previous list on screen.
                if(response.body()!=null){
                    if(response.code()==200){
                        if(response.body().getStatus().equalsIgnoreCase("success")){
                            pullToRefresh.setRefreshing(false);
                            // Example: an empty list hides the RecyclerView and shows
                            // tvMeetingNotFound, while three items show the list and rebuild the
                            // adapter.
                            if(response.body().getMeetingDetailsData().size()>0){
                                tvMeetingNotFound.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                viewController(response.body().getMeetingDetailsData());
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                tvMeetingNotFound.setVisibility(View.VISIBLE);
                                pullToRefresh.setRefreshing(false);
                            }

                        }else {
                            pullToRefresh.setRefreshing(false);
                        }

                    }else {
                        pullToRefresh.setRefreshing(false);
                    }
                }else {
                    pullToRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<MeetingDetailsModel> call, Throwable t) {
                t.printStackTrace();
                pullToRefresh.setRefreshing(false);
                // Besides printing the stack trace, Utility shows a failure message built from the
                // throwable.
                Utility.failureMessage(getContext(), t);
            }
        });
    }

    /**
     * Runs on each successful non-empty load and replaces the layout manager and adapter, so the
     * earlier adapter and any filtered rows it held are dropped.
     */
    private void viewController(List<MeetingDetailsModel.MeetingDetailsData> meetingDetailsData) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if(agendaType==null){
            attendingDetailsAdapter=new AttendingDetailsAdapter(meetingDetailsData,getContext(),agendaType);
            if(getActivity() instanceof AttendingMeetingActivity)
                ((AttendingMeetingActivity)getActivity()).setMeetingDataList(meetingDetailsData);
        }else {
            // In both branches the activity receives exactly the list that the new adapter
            // displays.
            List<MeetingDetailsModel.MeetingDetailsData>filterData=Utility.filterData(meetingDetailsData,agendaType);
            if(getActivity()instanceof AttendingMeetingActivity)
                ((AttendingMeetingActivity)getActivity()).setMeetingDataList(filterData);
            attendingDetailsAdapter=new AttendingDetailsAdapter(filterData,getContext(),agendaType);
        }
        recyclerView.setAdapter(attendingDetailsAdapter);
    }

    @Override
    public void onRefresh() {
        if(filterText.equalsIgnoreCase("notfilter")){
            loadMeetingDetailsReportData(meetingFilter,"2");
        }else {
            pullToRefresh.setRefreshing(false);
        }
    }

    /**
     * Narrows the shown rows and marks the fragment filtered even when data is empty, in which
     * case the adapter keeps its rows; attendingDetailsAdapter exists only after viewController
     * has run once.
     */
    public void filterData(List<MeetingDetailsModel.MeetingDetailsData> data) {
        filterText="filter";
        if(data.size()>0){
            attendingDetailsAdapter.filterMeetingData(data);
        }
    }

    /**
     * Counterpart of filterData: clearing the flag lets refresh reload again, and non-empty data
     * goes to the adapter's addNewData.
     */
    public void addOldData(List<MeetingDetailsModel.MeetingDetailsData> data) {
        filterText="notfilter";
        if(data.size()>0){
            attendingDetailsAdapter.addNewData(data);
        }
    }
}
