/*
 * Shows pending installation requests in a RecyclerView list, one row per InstallationRequestModel
 * in the supplied list. Each bind fills the row's text views from the item at that position and
 * stores that item as the row view's tag. The ViewHolder attaches a single click listener to the
 * details button when it is created. On click, the listener takes the model from the tag, copies
 * its fields into a Bundle and starts InstallationDetailsActivity with it. Reading the tag at
 * click time keeps the launched details in step with whichever item the recycled row shows now.
 */
package com.cybenia.managment.new_team_track.neworder.adapter;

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

public class InstallationPendingAdapter extends RecyclerView.Adapter<InstallationPendingAdapter.ViewHolder> {

    /**
     * The adapter keeps this reference without copying it, so changes to the list appear only
     * after the caller notifies the adapter.
     */
    private List<InstallationRequestModel> installationList;
    /**
     * Used by the click listener both to build the intent and to start the activity.
     */
    private Context context;
    /**
     * Overwritten on every bind, so it holds only the most recently bound item, not the clicked
     * one; clicks read the row tag instead.
     */
    InstallationRequestModel installationRequestModel;

    public InstallationPendingAdapter(List<InstallationRequestModel> installationList, Context context) {
        this.installationList = installationList;
        this.context = context;
    }

    @NonNull
    @Override
    public InstallationPendingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_service_new, parent, false);

        return new InstallationPendingAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InstallationPendingAdapter.ViewHolder holder, int position) {
        installationRequestModel = installationList.get(position);

        // Both visibilities are set on every bind so a recycled row starts from the same state
        // whatever it showed before.
        holder.llSecond_section.setVisibility(View.GONE);

        holder.tvMobileNo.setVisibility(View.VISIBLE);

        // The label is fixed text; the date under it comes from the issue date formatted below.
        holder.tvService.setText("Installation Date");
        holder.tvTicket_no.setText("Ticket No. : " + installationList.get(position).getTicketNo());
        holder.tvMobileNo.setText("Mobile : " + installationList.get(position).getPhone());
        // String concatenation turns the device count into the text setText needs; a null count
        // shows as the word null.
        holder.tvVehicle_count.setText(installationList.get(position).getNoOfDevices() + "");

        holder.tvComplaint_date.setText(DateFormatUtils.dateFormate(installationList.get(position).getIssueDate()));

        // The details button reads the bound model back from the row's tag
        holder.itemView.setTag(installationRequestModel);
    }

    @Override
    public int getItemCount() {
        return installationList.size();
    }


    /**
     * Looks up the row's views once and wires the details button; that listener lives as long as
     * the holder and serves every item later bound to it.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvService, tvTicket_no, tvMobileNo, tvComplaint_date, tvVehicle_count;

        public LinearLayout llSecond_section, llInstallationDetailsBtn;

        public ViewHolder(View itemView) {
            super(itemView);


            tvService = itemView.findViewById(R.id.tv_service);
            tvTicket_no = itemView.findViewById(R.id.tv_ticket_no);
            tvMobileNo = itemView.findViewById(R.id.tv_mobileNo);
            tvComplaint_date = itemView.findViewById(R.id.tv_complaint_date);

            llSecond_section = itemView.findViewById(R.id.ll_second_section);
            tvVehicle_count = itemView.findViewById(R.id.tv_vehicle_count);
            llInstallationDetailsBtn = itemView.findViewById(R.id.ll_installationDetailsBtn);
            llInstallationDetailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set in onBindViewHolder, so this cast yields the item the row
                    // currently shows.
                    InstallationRequestModel model = (InstallationRequestModel) itemView.getTag();
                    Log.e("tracking no==> ", model.getClientId() + "          " + model.getId());
                    Intent intent = new Intent(context, InstallationDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Every extra except the vehicle list is a string; the client id, id and
                    // timestamp go through String.valueOf, so the details screen gets them as
                    // text.
                    Bundle bundle = new Bundle();
                    bundle.putString(Keys.TRACKER_ID, model.getTicketNo());
                    bundle.putString(Keys.INSTALLATION_DATE, model.getIssueDate());
                    bundle.putString(Keys.MOBILE_NUMBER, model.getPhone());
                    bundle.putString(Keys.NO_OF_DEVICE, model.getNoOfDevices());
                    bundle.putString(Keys.NO_OF_INSTALLED, model.getNoOfInstalled());
                    bundle.putString(Keys.REQUEST_STATUS, model.getRequestStatus());
                    bundle.putString(Keys.CLIENT_ID, String.valueOf(model.getClientId()));
                    bundle.putString(Keys.ID, String.valueOf(model.getId()));
                    bundle.putString(Keys.TIMESTAMP, String.valueOf(model.getTimestamp()));
                    bundle.putString(Keys.INSTALLATION_LOCATION, model.getLocation());
                    // putParcelableArrayList needs an ArrayList of Parcelable items, so
                    // getVehicles must return one.
                    bundle.putParcelableArrayList(Keys.VEHICLE_LIST, model.getVehicles());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

}
