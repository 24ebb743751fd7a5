/*
 * Shows a user's leave requests. Each row gives the count, type, full or half day, reason, the
 * formatted date range and a coloured status badge. A null status counts as pending, and only
 * pending rows react to a tap. The tap opens a dialog that either starts ApplyLeaveActivity with
 * the leave's fields for editing, or passes the leave id to the RemoveDataListener set through
 * setOnRemoveDataListener. The adapter never removes items itself; the listener owner has to
 * change the data and refresh.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.leavemanagement.ApplyLeaveActivity;
import com.cybenia.team_salestrack.sales_force.models.response.LeaveAppliedResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.List;

public class AppliedLeaveAdapter extends RecyclerView.Adapter<AppliedLeaveAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<LeaveAppliedResponse.Leaves> leaveList;
    private RemoveDataListner removeDataListener;
    public AppliedLeaveAdapter(Context context,List<LeaveAppliedResponse.Leaves> leaveList){
        this.context = context;
        this.leaveList = leaveList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Implemented by the owner to delete a leave by its id. The adapter only reports the id and
     * leaves its own list unchanged.
     */
    public interface RemoveDataListner{
        void onRemoveData(String leaveAppliedId);
    }

    public void setOnRemoveDataListener(RemoveDataListner listener){
        this.removeDataListener = listener;
    }

    @NonNull
    @Override
    public AppliedLeaveAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_applied_leave,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppliedLeaveAdapter.ViewHolder holder, int position) {
        String leaves = "<b> No. of Leaves : </b>"+leaveList.get(position).getNo_of_leaves();
        // Removes every occurrence of "Leave" from the type name, so "Sick Leave" shows as "Sick "
        // with a trailing space.
        String leaveType = "<b> Leave Type : </b>"+leaveList.get(position).getName().replace("Leave","");
        String halfFullDay = "<b> Full/Half Day : </b>"+leaveList.get(position).getDay_type();
        String reason = "<b> Reason : </b>"+leaveList.get(position).getReason();
        // Formats both dates with Utility.dateFormat and joins them with " to " to show one range.
        String leaveDate = "<b> Leave : </b>"+Utility.dateFormat(leaveList.get(position).getStart_date()) + " to "+Utility.dateFormat(leaveList.get(position).getEnd_date());

        holder.tvLeaveDate.setText(Html.fromHtml(leaveDate));
        holder.tvReason.setText(Html.fromHtml(reason));
        holder.tvHalfFullDay.setText(Html.fromHtml(halfFullDay));
        holder.tvLeaveType.setText(Html.fromHtml(leaveType));
        holder.tvLeaves.setText(Html.fromHtml(leaves));
        // A non-null status is shown as the server sends it. "Approved", in any letter case, gets
        // a green badge, and any other value gets yellow. A null status shows "Pending" on grey.
        if (leaveList.get(position).getStatus() != null){
            if (leaveList.get(position).getStatus().equalsIgnoreCase("Approved")){
                holder.cvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.payment_green));
            }else {
                holder.cvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.payment_yellow));
            }
            //status
            holder.tvStatus.setText(leaveList.get(position).getStatus());
        }else {
            //status
            holder.tvStatus.setText("Pending");
            holder.cvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.grey));
        }

        // The position captured at bind time is used when the click happens, so the lookup depends
        // on that index still matching the list.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only leaves without a status can be edited or removed; a tap on a decided leave
                // does nothing.
                if (leaveList.get(position).getStatus() == null){
                    setActionDialog(position);
                }
            }
        });

    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. It closes only through the close
     * icon, edit or remove, and each of those dismisses it itself.
     */
    private void setActionDialog(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.leave_edit_remove_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final TextView edit = dialog.findViewById(R.id.leaveEdit_tv);
        final TextView remove = dialog.findViewById(R.id.leaveRemove_tv);

        AppCompatImageView imgClose = dialog.findViewById(R.id.close_Dialog);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw model values, not the row's display text. The name keeps "Leave"
                // and the dates are unformatted, so the edit screen gets the original data.
                Intent intent = new Intent(context, ApplyLeaveActivity.class);
                intent.putExtra("leave_id",leaveList.get(position).getId());
                intent.putExtra("leave_no",leaveList.get(position).getNo_of_leaves());
                intent.putExtra("leave_type",leaveList.get(position).getLeave_type());
                intent.putExtra("leave_name",leaveList.get(position).getName());
                intent.putExtra("leave_reason",leaveList.get(position).getReason());
                intent.putExtra("leave_start",leaveList.get(position).getStart_date());
                intent.putExtra("leave_end",leaveList.get(position).getEnd_date());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnRemoveDataListener must have been called before a remove is tapped, because
                // the listener is called directly without a check.
                removeDataListener.onRemoveData(leaveList.get(position).getId());
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    @Override
    public int getItemCount() {
        return leaveList.size();
    }

    /**
     * Caches the row's views, including the status card whose background colour changes on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvReason;
        TextView tvLeaves;
        TextView tvLeaveType;
        TextView tvHalfFullDay;
        TextView tvLeaveDate;
        CardView cvStatus;
        TextView tvStatus;
        LinearLayout llMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tv_reason);
            tvLeaves = itemView.findViewById(R.id.tv_leave_no);
            tvLeaveType = itemView.findViewById(R.id.tv_leave_type);
            tvHalfFullDay = itemView.findViewById(R.id.tv_full_half_day);
            tvLeaveDate = itemView.findViewById(R.id.tv_leave_date);
            cvStatus = itemView.findViewById(R.id.cv_status);
            tvStatus = itemView.findViewById(R.id.tv_status);
            llMain = itemView.findViewById(R.id.ll_leave_main);
        }

    }
}
