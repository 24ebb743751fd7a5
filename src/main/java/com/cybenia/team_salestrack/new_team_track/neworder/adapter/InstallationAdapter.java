/*
 * Shows installation requests as rows in a RecyclerView and opens InstallationDetailsActivity when
 * a row's details button is tapped. onBindViewHolder fills each row from its list entry and stores
 * that entry as the row view's tag. The click listener is set once per holder in the ViewHolder
 * constructor and reads that tag back at tap time, so a recycled holder acts on whichever request
 * it currently shows. The chosen request is passed to the details screen as string extras plus its
 * vehicle list, all in one Bundle.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.team_track.dashboard.InstallationDetailsActivity;
import com.cybenia.team_salestrack.team_track.dashboard.model.InstallationRequestModel;

import java.util.List;

public class InstallationAdapter extends RecyclerView.Adapter<InstallationAdapter.ViewHolder> {
    private Context context;
    private List<InstallationRequestModel> installationList;
    /**
     * Overwritten on every bind, so it only holds the most recently bound entry; rows get their
     * own entry through the view tag instead.
     */
    InstallationRequestModel installationRequestModel;

    public InstallationAdapter(List<InstallationRequestModel> installationList, Context context) {
        this.installationList = installationList;
        this.context = context;
    }

    @NonNull
    @Override
    public InstallationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_service_new, parent, false);
        return new InstallationAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final InstallationAdapter.ViewHolder holder, int position) {
        installationRequestModel = installationList.get(position);
        // The shared row layout also serves other lists, so each bind hides the second section and
        // shows the mobile line for installation rows.
        holder.ll_second_section.setVisibility(View.GONE);
        holder.tv_mobileNo.setVisibility(View.VISIBLE);
        holder.tv_service.setText("Installation Date");
        holder.tv_ticket_no.setText("Ticket No. : " + installationList.get(position).getTicketNo());
        holder.tv_mobileNo.setText("Mobile : " + installationList.get(position).getPhone());
        // Appending an empty string turns the count into text; a null count shows as "null".
        holder.tv_vehicle_count.setText(installationList.get(position).getNoOfDevices() + "");
        holder.tv_complaint_date.setText(DateFormatUtils.dateFormate(installationList.get(position).getIssueDate()));
        // The click listener in ViewHolder reads this tag, so the tag must be set on every bind
        // for taps to open the right request.
        holder.itemView.setTag(installationRequestModel);
    }

    @Override
    public int getItemCount() {
        return installationList.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_service, tv_ticket_no, tv_mobileNo, tv_complaint_date, tv_vehicle_count;
        public LinearLayout ll_second_section, ll_installationDetailsBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_service = (TextView) itemView.findViewById(R.id.tv_service);
            tv_ticket_no = (TextView) itemView.findViewById(R.id.tv_ticket_no);
            tv_mobileNo = (TextView) itemView.findViewById(R.id.tv_mobileNo);
            tv_complaint_date = (TextView) itemView.findViewById(R.id.tv_complaint_date);
            ll_second_section = (LinearLayout) itemView.findViewById(R.id.ll_second_section);
            tv_vehicle_count = (TextView) itemView.findViewById(R.id.tv_vehicle_count);
            ll_installationDetailsBtn = (LinearLayout) itemView.findViewById(R.id.ll_installationDetailsBtn);

            ll_installationDetailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the request stored by onBindViewHolder, not one captured when the
                    // holder was built.
                    InstallationRequestModel requestModel = (InstallationRequestModel) itemView.getTag();
                    Log.e("tracking no==> ",requestModel.getClientId()+"          "+requestModel.getId());

                    Integer.parseInt(requestModel.getNoOfDevices());

                    Intent i = new Intent(context, InstallationDetailsActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    Bundle extras = new Bundle();
                    // The ticket number travels under the TRACKER_ID key.
                    extras.putString(Keys.TRACKER_ID, requestModel.getTicketNo());
                    extras.putString(Keys.INSTALLATION_DATE, requestModel.getIssueDate());
                    extras.putString(Keys.MOBILE_NUMBER, requestModel.getPhone());
                    extras.putString("device_no", requestModel.getNoOfDevices());
                    // Numeric values are sent as strings via String.valueOf, so the receiving
                    // screen reads all of these scalar extras as strings.
                    extras.putString(Keys.CLIENT_ID, String.valueOf(requestModel.getClientId()));
                    extras.putString(Keys.ID, String.valueOf(requestModel.getId()));
                    extras.putString(Keys.TIMESTAMP, String.valueOf(requestModel.getTimestamp()));
                    extras.putString(Keys.INSTALLATION_LOCATION, requestModel.getLocation());
                    // putParcelableArrayList requires getVehicles to return an ArrayList of
                    // Parcelable items.
                    extras.putParcelableArrayList(Keys.VEHICLE_LIST, requestModel.getVehicles());

                    i.putExtras(extras);
                    // Starts the activity from the Context given to the constructor, not from the
                    // row view.
                    context.startActivity(i);
                }
            });

        }
    }
}
