/*
 * Lists service tickets with their number, company, last update, status icon and assigned
 * employee, and opens a detail dialog on tap. Resolved tickets show getRequestStatus with the
 * resolved icon. Other tickets show getStatus with the not-resolved icon, in both the row and the
 * dialog. The assigned name is the first non-null of L3, L2 and L1, in that order. filterData
 * swaps in a fresh copy of a given list and redraws every row.
 */
package com.cybenia.managment.team_report.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.model.ServiceRequestBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceReportAdapter extends RecyclerView.Adapter<ServiceReportAdapter.ViewHolder> {

    /**
     * This field is replaced, not changed in place, by filterData. The click listeners read it at
     * tap time.
     */
    List<ServiceRequestBaseResponse.NewInstallationData> serviceReportData;
    Context context;

    public ServiceReportAdapter(List<ServiceRequestBaseResponse.NewInstallationData> serviceReportData, Context context) {
        this.context = context;
        this.serviceReportData = serviceReportData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_report_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Ticket number and company share one line. For example, ticket 12 and company X give
        // "Ticket : 12( X )".
        holder.tvTicketNumber.setText("Ticket : " + serviceReportData.get(position).getTicketNo() + "( " + serviceReportData.get(position).getCompanyName() + " )");


        // The row shows only the last update date, formatted through DateFormatUtils.dateFormate.
        holder.tvLastUpdate.setText(DateFormatUtils.dateFormate(serviceReportData.get(position).getUpdateDate()));

        // The request status is matched ignoring case, so "resolved" or "RESOLVED" also count. Any
        // other value falls to getStatus and the not-resolved icon.
        if (serviceReportData.get(position).getRequestStatus().equalsIgnoreCase("Resolved")) {

            holder.ivServiceReportStatus.setImageResource(R.drawable.resolved);
            holder.tvStatus.setText(serviceReportData.get(position).getRequestStatus());

        } else {
            holder.tvStatus.setText(serviceReportData.get(position).getStatus());
            holder.ivServiceReportStatus.setImageResource(R.drawable.not_resolved);
        }
        System.out.println("data r==>" + serviceReportData.get(position).getL1() + " " + serviceReportData.get(position).getL2() + "  " + serviceReportData.get(position).getL3());


        // The highest level wins. With L1 and L3 set and L2 null, L3 is shown. "N A" appears only
        // when all three are null.
        if (serviceReportData.get(position).getL3() != null) {
            holder.tvServiceAssignedName.setText(serviceReportData.get(position).getL3());
        } else if (serviceReportData.get(position).getL2() != null) {
            holder.tvServiceAssignedName.setText(serviceReportData.get(position).getL2());
        } else if (serviceReportData.get(position).getL1() != null) {
            holder.tvServiceAssignedName.setText(serviceReportData.get(position).getL1());
        } else {
            holder.tvServiceAssignedName.setText("N A");
        }

        holder.llServiceReportSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap. It keeps the default cancelable behaviour,
                // so back or an outside tap closes it.
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.service_report_dialog);

                AppCompatTextView tvTicketNumber = dialog.findViewById(R.id.tvTicketNumber);
                AppCompatTextView tvCompanyName = dialog.findViewById(R.id.tvCompanyName);
                AppCompatTextView tvStatus = dialog.findViewById(R.id.tvStatus);
                AppCompatTextView tvDate = dialog.findViewById(R.id.tvDate);
                AppCompatTextView tvIssue = dialog.findViewById(R.id.tvIssue);
                AppCompatTextView tvUpdate = dialog.findViewById(R.id.tvLastUpdateTicket);
                AppCompatTextView tvAssignedEmp = dialog.findViewById(R.id.tvAssignedEmployee);
                AppCompatTextView tvRemark = dialog.findViewById(R.id.tvRemark);
                AppCompatImageView ivStatusImage = dialog.findViewById(R.id.ivStatusImage);


                tvTicketNumber.setText("Ticket : " + serviceReportData.get(position).getTicketNo());
                tvCompanyName.setText("( " + serviceReportData.get(position).getCompanyName() + " )");
                if (serviceReportData.get(position).getRequestStatus().equalsIgnoreCase("Resolved")) {
                    tvStatus.setText(serviceReportData.get(position).getRequestStatus());
                    ivStatusImage.setImageResource(R.drawable.resolved);
                } else {
                    tvStatus.setText(serviceReportData.get(position).getStatus());
                    ivStatusImage.setImageResource(R.drawable.not_resolved);
                }

                // Same L3, L2, L1 order as the row, but with a bold label and "N/A" in place of "N
                // A".
                String handledBy = null;

                if (serviceReportData.get(position).getL3() != null) {
                    handledBy = "<b>" + "Assigned Employee" + "</b> : " + serviceReportData.get(position).getL3();
                } else if (serviceReportData.get(position).getL2() != null) {
                    handledBy = "<b>" + "Assigned Employee" + "</b> : " + serviceReportData.get(position).getL2();
                } else if (serviceReportData.get(position).getL1() != null) {
                    handledBy = "<b>" + "Assigned Employee" + "</b> : " + serviceReportData.get(position).getL1();
                } else {
                    handledBy = "<b>" + "Assigned Employee" + "</b> : " + "N/A";
                }

                // The dialog adds the issue date, which the row does not show, next to the last
                // update date.
                String date = "<b>" + "Ticket Generated Date " + ": " + "</b>" + DateFormatUtils.dateFormate(serviceReportData.get(position).getIssueDate());
                String update = "<b>" + "Last Update Ticket " + ": " + "</b>" + DateFormatUtils.dateFormate(serviceReportData.get(position).getUpdateDate());

                tvDate.setText(Html.fromHtml(date));
                tvUpdate.setText(Html.fromHtml(update));

                String issue = "<b>" + "Issue" + "</b> : " + serviceReportData.get(position).getVehicleIssue();
                // String concatenation turns a null issue or remark into the word "null" in the
                // text.
                String remark = "<b>" + "Remark" + "</b> : " + serviceReportData.get(position).getRemark();

                tvIssue.setText(Html.fromHtml(issue));
                tvRemark.setText(Html.fromHtml(remark));

                tvAssignedEmp.setText(Html.fromHtml(handledBy));
                dialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceReportData.size();
    }

    /**
     * Copies the given items into a new ArrayList, so later changes to the caller's list are not
     * seen here. notifyDataSetChanged then rebinds every row, and taps read the new list.
     */
    public void filterData(List<ServiceRequestBaseResponse.NewInstallationData> serviceReportList) {
        serviceReportData = new ArrayList<>();
        serviceReportData.addAll(serviceReportList);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views that onBindViewHolder fills for one ticket.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTicketNumber;
        public AppCompatTextView tvLastUpdate;
        public AppCompatTextView tvStatus;
        public AppCompatTextView tvServiceAssignedName;
        public AppCompatImageView ivServiceReportStatus;
        public LinearLayoutCompat llServiceReportSection;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvTicketNumber = view.findViewById(R.id.tvTicketNumber);
            tvLastUpdate = view.findViewById(R.id.tvLastUpdate);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvServiceAssignedName = view.findViewById(R.id.tvServiceAssignedName);
            ivServiceReportStatus = view.findViewById(R.id.ivServiceReportStatus);
            llServiceReportSection = view.findViewById(R.id.llServiceReportSection);
        }
    }
}
