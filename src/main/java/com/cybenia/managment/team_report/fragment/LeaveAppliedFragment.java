/*
 * Shows the applied leave entries that arrive as a JSON string under the "leave" key, either from
 * the fragment arguments when the view is created or from a bundle passed to onRefreshData. Each
 * path parses the string with Gson into LeaveReportData records. It then switches between the
 * RecyclerView and the no-data layout according to whether the list is empty, and hands the list
 * to a new LeaveReportAdapter. onRefreshData uses the bound views, so the view must already have
 * been created.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.util.Log;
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

public class LeaveAppliedFragment extends Fragment  implements LeaveReportFragment.RefreshDataListener {

    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMainRecyclerView;
    @BindView(R.id.rlNoDataFound)
    RelativeLayout rlNoDataFound;
    @BindView(R.id.tv_noDataFound)
    AppCompatTextView tvNoDataFound;
    /**
     * Replaced with a new adapter on every load or refresh rather than updated in place.
     */
    LeaveReportAdapter leaveReportAdapter;
    List<LeaveReportModel.LeaveReportData> appliedLeaveList;
    private LeaveReportFragment.RefreshDataListener refreshDataListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leve_applied, container, false);
        ButterKnife.bind(this, v);
        // Registers this fragment as the refresh listener on a freshly created LeaveReportFragment
        // instance that is held only in this local variable.
        LeaveReportFragment leaveReportFragment = new LeaveReportFragment();
        leaveReportFragment.setOnRefreshDataListener(this);

        appliedLeaveList = new ArrayList<>();
        Type listType = new TypeToken<ArrayList<LeaveReportModel.LeaveReportData>>() {
        }.getType();
        appliedLeaveList = new Gson().fromJson(getArguments().getString("leave"), listType);
        // Logs the parsed count at error level under the tag "data Pass ==> ".
        Log.e("data Pass ==> ", String.valueOf(appliedLeaveList.size()));
        // For example, an argument of "[]" gives size 0, so the list is hidden and the no-leaves
        // message is set and shown.
        if (appliedLeaveList.size() > 0) {
            rcvMainRecyclerView.setVisibility(View.VISIBLE);
            rlNoDataFound.setVisibility(View.GONE);
            setLeaveAppliedData(appliedLeaveList);

        } else {
            tvNoDataFound.setText("No leaves are applied");
            rcvMainRecyclerView.setVisibility(View.GONE);
            rlNoDataFound.setVisibility(View.VISIBLE);
        }
        return v;
    }

    private void setLeaveAppliedData(List<LeaveReportModel.LeaveReportData> leaveAppliedList) {
        rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leaveReportAdapter = new LeaveReportAdapter(leaveAppliedList, getContext());
        rcvMainRecyclerView.setAdapter(leaveReportAdapter);
    }

    @Override
    public void onRefreshData(Bundle bundle) {
        // A refresh reads the "leave" list from the bundle passed in and shows either the list or
        // the no-data layout.
        appliedLeaveList = new ArrayList<>();
        Type listType = new TypeToken<ArrayList<LeaveReportModel.LeaveReportData>>() {
        }.getType();
        appliedLeaveList = new Gson().fromJson(bundle.getString("leave"), listType);
        Log.e("data Pass ==> ", String.valueOf(appliedLeaveList.size()));
        // Unlike onCreateView, a refresh does not set the no-data text, so the layout keeps
        // whatever text it already had.
        rcvMainRecyclerView.setVisibility(appliedLeaveList.size() > 0 ? View.VISIBLE : View.GONE);
        rlNoDataFound.setVisibility(appliedLeaveList.size() > 0 ? View.GONE : View.VISIBLE);
        // The adapter is set even for an empty list, so rows from an earlier load are replaced
        // rather than left on screen.
        setLeaveAppliedData(appliedLeaveList);
    }
}
