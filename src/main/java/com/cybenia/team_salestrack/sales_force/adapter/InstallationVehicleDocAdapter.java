/*
 * Lists vehicles with a serial number, tracking id, vehicle number and ID proof name. A status
 * icon is shown only when the installation status string does not parse as true. Tapping the ID
 * proof text starts VehiclceDetailsActivity with the vehicle's identifiers and proof details under
 * Keys constants, with the update flag set to true.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.team_track.dashboard.VehiclceDetailsActivity;
import com.cybenia.team_salestrack.team_track.dashboard.model.VehicleDetailsModel;

import java.util.List;

public class InstallationVehicleDocAdapter extends RecyclerView.Adapter<InstallationVehicleDocAdapter.ViewHolder> {
    List<VehicleDetailsModel> vehicleDetailsModelList;
    Context context;
    /**
     * Starts at 1 and grows on every bind, including rebinds of recycled rows during scrolling. It
     * counts bind calls, not vehicles.
     */
    int totalDevice = 1;
    int addDevice;

    public InstallationVehicleDocAdapter(Context context, List<VehicleDetailsModel> vehicleDetailsModelList) {
        this.vehicleDetailsModelList = vehicleDetailsModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.installation_vehicle_doc_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Log.e("getVehicleNo()==> ", vehicleDetailsModelList.get(position).getVehicleNo());
        // The serial number is the list position plus one, so the first row shows "Sno. 1".
        holder.tvVehicleSlNo.setText("Sno. " + (position + 1));
        holder.tvVehicleTrackingNumber.setText(vehicleDetailsModelList.get(position).getTrackingId());
        holder.tvVehicleNumber.setText(vehicleDetailsModelList.get(position).getVehicleNo());
        holder.tvIdProofNumber.setText(vehicleDetailsModelList.get(position).getVehicleIdProofName());

        // Boolean.parseBoolean is true only for "true" in any case. A null status, "1" or "yes"
        // all give false and show the status icon.
        if (Boolean.parseBoolean(vehicleDetailsModelList.get(position).getInstallationStatus())) {
            holder.ivViewStatus.setVisibility(View.GONE);
        } else {
            holder.ivViewStatus.setVisibility(View.VISIBLE);
        }
        totalDevice++;


        // Only the ID proof text view responds to taps, not the whole row.
        holder.tvIdProofNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VehiclceDetailsActivity.class);
                intent.putExtra(Keys.VEHICLE_TRACKING_ID, vehicleDetailsModelList.get(position).getTrackingId());
                intent.putExtra(Keys.VEHICLE_NO, vehicleDetailsModelList.get(position).getVehicleNo());
                // The proof number extra comes from getVehicleIdProofNumber, while the row itself
                // shows the proof name.
                intent.putExtra(Keys.VEHICLE_IDPROOF_NO, vehicleDetailsModelList.get(position).getVehicleIdProofNumber());
                intent.putExtra(Keys.VEHICLE_IDPROOF_NAME, vehicleDetailsModelList.get(position).getVehicleIdProofName());
                intent.putExtra(Keys.VEHICLE_UPDATE_ID, vehicleDetailsModelList.get(position).getVehicleId());
                intent.putExtra(Keys.VEHICLE_UPDATE_STATUS, true);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return vehicleDetailsModelList.size();
    }



    /**
     * Some looked-up views, such as the image name and shape section, are not set during binding.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvIdProofImageName, tvVehicleTrackingNumber, tvVehicleNumber, tvIdProofNumber,tvVehicleSlNo;
        public LinearLayoutCompat llShapeSection;
        public AppCompatImageView ivViewStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvIdProofImageName = itemView.findViewById(R.id.tv_IdProof_imageName);
            tvVehicleTrackingNumber = itemView.findViewById(R.id.tv_vehicleTrackingNumber);
            tvVehicleNumber = itemView.findViewById(R.id.tv_vehicleNumber);
            tvIdProofNumber = itemView.findViewById(R.id.tv_idProofNumber);
            llShapeSection = itemView.findViewById(R.id.ll_shapeSection);
            ivViewStatus = itemView.findViewById(R.id.iv_viewStatus);
            tvVehicleSlNo = itemView.findViewById(R.id.tv_vehicleSlNo);
        }
    }


}
