/*
 * Shows service issues in a RecyclerView, one row per map in the list given to the constructor,
 * which is kept by reference rather than copied, so later changes to it appear after a notify
 * call. onCreateViewHolder inflates issue_list_layout, and ViewHolder looks up its text views and
 * section layouts once for each row view. onBindViewHolder then reads fixed string keys from the
 * row's map and fills the texts. The optional old tracker, tracker, old vehicle, new SIM and old
 * SIM sections are shown or hidden for each row, depending on whether their value is empty.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;

import java.util.ArrayList;
import java.util.HashMap;

public class IssueAdapter extends RecyclerView.Adapter<IssueAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, String>> issueList;

    public IssueAdapter(Context context, ArrayList<HashMap<String, String>> issueList) {
        this.context = context;
        this.issueList = issueList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.issue_list_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        viewHolder.tv_issueHeading.setText(issueList.get(i).get("issue"));

        // Every map must hold vehicle_no, new_vehicle_no, new_tracker_id, old_tracker_id,
        // tracker_id, old_vehicle_no, new_sim_no and old_sim_no, because each check calls
        // equalsIgnoreCase on whatever get returns and a missing key returns null. The vehicle
        // number falls back to new_vehicle_no only when vehicle_no is exactly empty: vehicle_no ""
        // with new_vehicle_no "X" shows X.
        if(issueList.get(i).get("vehicle_no").equalsIgnoreCase(""))
            viewHolder.tv_vehicleNo.setText(issueList.get(i).get("new_vehicle_no"));
        else
            viewHolder.tv_vehicleNo.setText(issueList.get(i).get("vehicle_no"));

        // new_tracker_id is written first as the default text. When tracker_id is non-empty, the
        // block below overwrites tv_tracker_id with it, so tracker_id wins whenever both are
        // present.
        viewHolder.tv_tracker_id.setText(issueList.get(i).get("new_tracker_id"));

        // Each section is shown for a row with a value and hidden otherwise, so a recycled holder
        // keeps no section from an earlier row.
        if (!issueList.get(i).get("old_tracker_id").equalsIgnoreCase("")) {
            viewHolder.tv_oldTrackerId.setText(issueList.get(i).get("old_tracker_id"));
            viewHolder.oldtrackerId_section.setVisibility(View.VISIBLE);
        } else
            viewHolder.oldtrackerId_section.setVisibility(View.GONE);

        if (!issueList.get(i).get("tracker_id").equalsIgnoreCase("")) {
            viewHolder.tv_tracker_id.setText(issueList.get(i).get("tracker_id"));
            viewHolder.trackerId_section.setVisibility(View.VISIBLE);
        } else
            viewHolder.trackerId_section.setVisibility(View.GONE);

        if(!issueList.get(i).get("old_vehicle_no").equalsIgnoreCase("")){
            viewHolder.oldVehicleNo_section.setVisibility(View.VISIBLE);
            viewHolder.tv_oldVehicleNo.setText(issueList.get(i).get("old_vehicle_no"));
        } else
            viewHolder.oldVehicleNo_section.setVisibility(View.GONE);

        if(!issueList.get(i).get("new_sim_no").equalsIgnoreCase(""))
        {
            viewHolder.newSim_section.setVisibility(View.VISIBLE);
            viewHolder.tv_newSimNo.setText(issueList.get(i).get("new_sim_no"));

        }
        else
            viewHolder.newSim_section.setVisibility(View.GONE);
        if(!issueList.get(i).get("old_sim_no").equalsIgnoreCase(""))
        {
            viewHolder.oldSim_section.setVisibility(View.VISIBLE);
            viewHolder.tv_oldSimNo.setText(issueList.get(i).get("old_sim_no"));
        }
        else
            viewHolder.oldSim_section.setVisibility(View.GONE);

        Log.e("old Sim===> ",issueList.get(i).get("old_sim_no"));

    }

    @Override
    public int getItemCount() {
        return issueList.size();
    }

    /**
     * Finds each child view once, when the row view is created, so that binding only sets text and
     * visibility on cached references.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_issueHeading, tv_vehicleNo, tv_tracker_id, tv_oldTrackerId,
                tv_oldVehicleNo, tv_oldSimNo, tv_newSimNo;
        public LinearLayout vehicleNo_section,trackerId_section, oldtrackerId_section,
                oldVehicleNo_section, newSim_section, oldSim_section;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_issueHeading = itemView.findViewById(R.id.tv_issueHeading);
            tv_vehicleNo = itemView.findViewById(R.id.tv_vehicleNo);
            tv_tracker_id = itemView.findViewById(R.id.tv_tracker_id);
            tv_oldTrackerId = itemView.findViewById(R.id.tv_oldTrackerId);
            tv_oldVehicleNo = itemView.findViewById(R.id.tv_oldVehicleNo);
            tv_oldSimNo = itemView.findViewById(R.id.tv_oldSimNo);
            tv_newSimNo = itemView.findViewById(R.id.tv_newSimNo);

            vehicleNo_section = itemView.findViewById(R.id.vehicleNo_section);
            trackerId_section = itemView.findViewById(R.id.trackerId_section);
            oldtrackerId_section = itemView.findViewById(R.id.oldtrackerId_section);
            oldVehicleNo_section = itemView.findViewById(R.id.oldVehicleNo_section);
            newSim_section = itemView.findViewById(R.id.newSim_section);
            oldSim_section = itemView.findViewById(R.id.oldSim_section);

        }
    }
}
