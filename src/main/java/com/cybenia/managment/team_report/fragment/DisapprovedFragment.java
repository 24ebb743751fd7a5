/*
 * Shows the disapproved leave entries passed to the fragment as a JSON string under the
 * "disapproved" argument. onCreateView binds the views and parses that string with Gson into a
 * list of leave records. It then either hands the list to a LeaveReportAdapter in a vertical
 * RecyclerView, or hides the list and shows a no-data message. The arguments must be set before
 * the view is created.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.adapter.LeaveReportAdapter;
import com.cybenia.managment.team_report.model.LeaveReportModel;
import com.cybenia.team_salestrack.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DisapprovedFragment extends Fragment {

    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMainRecyclerView;
    @BindView(R.id.tv_noDataFound)
    AppCompatTextView tvNoDataFound;
    @BindView(R.id.rlNoDataFound)
    RelativeLayout rlNoDataFound;
    /**
     * Replaced by the parsed list in onCreateView, so the empty list created just before the parse
     * is discarded.
     */
    List<LeaveReportModel.LeaveReportData> disApprovedLeaveList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leve_applied, container, false);
        ButterKnife.bind(this, v);
        disApprovedLeaveList = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build LeaveReportData objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<LeaveReportModel.LeaveReportData>>() {
        }.getType();
        disApprovedLeaveList = new Gson().fromJson(getArguments().getString("disapproved"), listType);
        // An empty JSON array such as "[]" gives size 0 and takes the else branch, which hides the
        // RecyclerView and shows the message.
        if (disApprovedLeaveList.size()>0){
            setLeaveAppliedData(disApprovedLeaveList);
            rlNoDataFound.setVisibility(View.GONE);
            rcvMainRecyclerView.setVisibility(View.VISIBLE);
        }else {
            tvNoDataFound.setText("No Leaves are disapproved till now");
            rlNoDataFound.setVisibility(View.VISIBLE);
            rcvMainRecyclerView.setVisibility(View.GONE);
        }
        return v;
    }

    private void setLeaveAppliedData(List<LeaveReportModel.LeaveReportData> disapprovedLeaveList) {
        // A new layout manager and adapter are set on each call, and the adapter receives the same
        // list instance that was parsed.
        rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LeaveReportAdapter leaveReportAdapter = new LeaveReportAdapter(disapprovedLeaveList,getContext());
        rcvMainRecyclerView.setAdapter(leaveReportAdapter);
    }
}
