/*
 * Lists meeting status groups, each row titled by its numeric status, and opens the attendance
 * screen for that status when tapped. onBindViewHolder parses getMeetingStatus as an integer, and
 * 0, 1 and 2 each pick a fixed title and description. Any other value sets no text, so a recycled
 * row keeps its earlier labels. A tap starts AttendingMeetingActivity with the filter type given
 * to the constructor and the row's status.
 */
package com.cybenia.managment.team_report.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.model.MeetingDashboardBaseResponse;
import com.cybenia.managment.team_report.ui.AttendingMeetingActivity;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.utils.Keys;

import java.util.List;

public class MeetingDetailsAdapter extends RecyclerView.Adapter<MeetingDetailsAdapter.ViewHolder> {


    Context context;
    List<MeetingDashboardBaseResponse.MeetingsModel> meetingsList;
    /**
     * Passed on unchanged to the started activity as the ATTENDING_MEETING extra.
     */
    String meetingFilterType;

    public MeetingDetailsAdapter(List<MeetingDashboardBaseResponse.MeetingsModel> meetingsList, Context context,String meetingFilterType) {
        this.meetingsList = meetingsList;
        this.context = context;
        this.meetingFilterType = meetingFilterType;
    }

    @NonNull
    @Override
    public MeetingDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meeting_type_layout, parent, false);
        return new MeetingDetailsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingDetailsAdapter.ViewHolder holder, final int position) {

        // The status must be an integer string. parseInt throws NumberFormatException on anything
        // else, including null or empty text.
        int meetingType =Integer.parseInt(meetingsList.get(position).getMeetingStatus());

        switch (meetingType){
            case 0:

                holder.tvMeetingType.setText("Attending Meeting");
                holder.tvDetails.setText("Know more about meeting location and summery");

                break;

            case 1:

                holder.tvMeetingType.setText("Not Attending Meeting");
                holder.tvDetails.setText("Not Attending Reason");
                break;

            case 2:


                holder.tvMeetingType.setText("Reschedule Meeting");
                holder.tvDetails.setText("Details of meeting reschedule");

                break;
        }

        holder.rlMeetingStatusSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, AttendingMeetingActivity.class);
                intent.putExtra(Keys.ATTENDING_MEETING,meetingFilterType);
                // The status is sent as the original string, not the parsed int. It is read at tap
                // time, using the position from bind time.
                intent.putExtra(Keys.ATTENDING_TYPE,meetingsList.get(position).getMeetingStatus());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return meetingsList.size();
    }




    /**
     * Holds the title, description and tappable section of one status row.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvDetails;
        public AppCompatTextView tvMeetingType;
        public RelativeLayout rlMeetingStatusSection;

        public ViewHolder(@NonNull View view) {
            super(view);

            tvDetails = view.findViewById(R.id.tvDetails);
            tvMeetingType = view.findViewById(R.id.tvMeetingType);


            rlMeetingStatusSection = view.findViewById(R.id.rlMeetingStatusSection);
        }
    }

}
