/*
 * Shows one row per vehicle issue of a service request, with the vehicle number and the name of
 * the first issue in that entry's issue list. Rows are inflated from single_row_issues and held in
 * ServiceDetailViewHolder. Tapping a row passes the service request id and that entry's vehicle
 * and issue ids to the OpenOtherIssuesActivity callback. The callback must be set through
 * setOpenIssuesActivity before any row is tapped, because the click handler calls it directly.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.team_track.dashboard.model.TaskResponse;

import java.util.List;

public class ServiceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps. It stays null until setOpenIssuesActivity is called.
     */
    private OpenOtherIssuesActivity openOtherIssueListener;

    public void setOpenIssuesActivity(OpenOtherIssuesActivity listener) {
        this.openOtherIssueListener = listener;
    }

    public interface OpenOtherIssuesActivity {
        void openOtherIssues(String serviceID, String vehicleID, String issueID);
    }


    private final Context context;
    /**
     * The caller's list is stored as given, not copied, so it is shared with the caller.
     */
    private final List<TaskResponse.VehicleIssue> vehicleList;
    private final String serviceID;


    public ServiceDetailAdapter(Context context, List<TaskResponse.VehicleIssue> vehiclesData, String serviceRequestID) {
        this.context = context;
        this.serviceID = serviceRequestID;
        vehicleList = vehiclesData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_row_issues, parent, false);
        return new ServiceDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ServiceDetailViewHolder viewHolder = (ServiceDetailViewHolder) holder;

        // Each entry's issue list must hold at least one item, because get(0) throws on an empty
        // list. When an entry has several issues, only the first one is shown.
        viewHolder.tvIssue.setText(vehicleList.get(position).getIssueList().get(0).getName());
        viewHolder.tvVehicleNo.setText(vehicleList.get(position).getVehicle_no());
        Log.e("data===> ", vehicleList.get(position).getIssueList().get(0).getName());

        viewHolder.llMainRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click uses the position captured at bind time to pick the vehicle and issue
                // ids from vehicleList.
                openOtherIssueListener.openOtherIssues(serviceID,vehicleList.get(position).getVehicle_id(),vehicleList.get(position).getIssue_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return vehicleList.size();
    }

    private class ServiceDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvVehicleNo;
        TextView tvIssue;
        LinearLayout llMainRow;

        public ServiceDetailViewHolder(View view) {
            super(view);
            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            tvIssue = view.findViewById(R.id.tv_issue);
            llMainRow = view.findViewById(R.id.ll_main_row);
        }
    }
}
