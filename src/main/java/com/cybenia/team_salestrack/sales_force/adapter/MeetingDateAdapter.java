/*
 * Lists date strings in a RecyclerView, one row_date row per list entry. ViewHolder finds the
 * row's views once, and onBindViewHolder writes only the date text for the bound position.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;

import java.util.ArrayList;

public class MeetingDateAdapter extends RecyclerView.Adapter<MeetingDateAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> dateList;

    /**
     * Keeps the caller's list by reference, so entries added to it later appear once the adapter
     * is notified, and getItemCount always reflects its current size.
     */
    public MeetingDateAdapter(Context context, ArrayList<String> dateList) {
        this.context = context;
        this.dateList = dateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_date, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // String.valueOf shows a null entry as the text "null" instead of throwing.
        viewHolder.tvDate.setText(String.valueOf(dateList.get(i)));

    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    /**
     * Looks up the date text, the meeting_size text and the rl_visibility layout once for each
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvMeetingSize;
        RelativeLayout rlVisibility;


        public ViewHolder(View itemView) {

            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDates);

            rlVisibility = itemView.findViewById(R.id.rl_visibility);
            tvMeetingSize = itemView.findViewById(R.id.meeting_size);


        }
    }
}
