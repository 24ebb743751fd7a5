/*
 * Shows the approved leave entries passed in through the fragment's arguments as a vertical list,
 * or a no-data message when there are none. The list arrives as a JSON string and is parsed once
 * when the view is created, then handed to LeaveReportAdapter. ButterKnife binds the layout's
 * views before parsing, so the visibility switches can reach them.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class ApprovedFragment extends Fragment {

    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMainRecyclerView;
    @BindView(R.id.rlNoDataFound)
    RelativeLayout rlNoDataFound;

    @BindView(R.id.tv_noDataFound)
    AppCompatTextView tv_noDataFound;
    /**
     * Filled from the "approved" argument in getGsonBundleData; the adapter receives this same
     * list.
     */
    List<LeaveReportModel.LeaveReportData> approvedLeaveList;

    public ApprovedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leve_applied, container, false);
        ButterKnife.bind(this, view);
        getGsonBundleData();
        return view;
    }

    /**
     * Needs arguments that hold a JSON array under the key "approved". The anonymous TypeToken
     * keeps the element type LeaveReportData, so Gson builds typed objects rather than maps.
     */
    private void getGsonBundleData() {
        Type type = new TypeToken<ArrayList<LeaveReportModel.LeaveReportData>>() {
        }.getType();
        approvedLeaveList = new Gson().fromJson(getArguments().getString("approved"), type);
        System.out.println("App Size==> " + approvedLeaveList.size());
        // Afterwards exactly one of the list and the empty-state layout is visible.
        if (approvedLeaveList.size() > 0) {
            setLeaveAppliedData(approvedLeaveList);
            rlNoDataFound.setVisibility(View.GONE);
            rcvMainRecyclerView.setVisibility(View.VISIBLE);
        } else {
            rlNoDataFound.setVisibility(View.VISIBLE);
            tv_noDataFound.setText(getString(R.string.approved_nodata_found));
            rcvMainRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets a vertical linear layout manager before attaching the adapter, which gets the
     * fragment's context.
     */
    private void setLeaveAppliedData(List<LeaveReportModel.LeaveReportData> leaveList) {
        rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LeaveReportAdapter leaveReportAdapter = new LeaveReportAdapter(leaveList, getContext());
        rcvMainRecyclerView.setAdapter(leaveReportAdapter);

    }
}
