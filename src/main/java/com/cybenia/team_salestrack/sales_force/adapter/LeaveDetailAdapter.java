/*
 * Shows a leave balance table in a RecyclerView, inflating row_leaves for every row. Position 0 is
 * drawn as a dark header with fixed column titles in white text. Every later position shows the
 * leave entry at that same list index on a grey background. So element 0 of the list is never
 * read, and the item count is the list size with the header included.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.models.response.UserLeavesResponse;

import java.util.ArrayList;

public class LeaveDetailAdapter extends RecyclerView.Adapter<LeaveDetailAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<UserLeavesResponse.UserLeaves> userLeaveList;

    public LeaveDetailAdapter(Context context, ArrayList<UserLeavesResponse.UserLeaves> leaveList) {
        this.context = context;
        this.userLeaveList = leaveList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_leaves, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header branch reads nothing from userLeaveList, but the header still takes one slot
        // of getItemCount. With an empty list the count is 0 and not even the header is drawn.
        if (position == 0) {
            holder.llMain.setBackgroundColor(ContextCompat.getColor(context, R.color.mdtp_dark_gray));
            holder.tvAvailableLeaves.setText("Available");
            holder.tvAvailableLeaves.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvLeaveType.setText("Name");
            holder.tvLeaveType.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvSrno.setText("Sr.No.");
            holder.tvSrno.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvLeavesLeft.setText("Leaves Left");
            holder.tvLeavesLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.llMain.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
            // The Available column takes getTotal, and the Leaves Left column takes getAvailable.
            holder.tvAvailableLeaves.setText(userLeaveList.get(position).getTotal());
            holder.tvLeaveType.setText(userLeaveList.get(position).getName());
            holder.tvLeavesLeft.setText(userLeaveList.get(position).getAvailable());
            // The serial number is the adapter position itself: the entry at index 1 is numbered 1
            // and the entry at index 2 is numbered 2, because the header occupies position 0.
            holder.tvSrno.setText(String.valueOf(position));
        }
    }

    @Override
    public int getItemCount() {
        return userLeaveList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSrno, tvLeaveType, tvAvailableLeaves, tvLeavesLeft;
        LinearLayout llMain;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSrno = itemView.findViewById(R.id.sr_no);
            tvLeaveType = itemView.findViewById(R.id.tv_leave_type);
            tvAvailableLeaves = itemView.findViewById(R.id.tv_available_leave);
            llMain = itemView.findViewById(R.id.ll_main);
            tvLeavesLeft = itemView.findViewById(R.id.tv_leaves_left);
        }
    }
}
