/*
 * Shows meeting types, each with its count and name, and opens the attendance screen for that type
 * when tapped. onBindViewHolder copies both texts from the list item and sets a click listener.
 * That listener forwards the filter type given to the constructor, together with the row's agenda
 * id.
 */
package com.cybenia.managment.team_report.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.model.MeetingDashboardBaseResponse;
import com.cybenia.managment.team_report.ui.AttendingMeetingActivity;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.utils.Keys;

import java.util.List;

public class MeetingTypeAdapter extends RecyclerView.Adapter<MeetingTypeAdapter.ViewHolder> {


    private Context context;
    List<MeetingDashboardBaseResponse.MeetingsTypeModel> meetingsTypeList;
    /**
     * Forwarded unchanged as the ATTENDING_MEETING extra on every tap.
     */
    private String meetingFilterType;

    public MeetingTypeAdapter(List<MeetingDashboardBaseResponse.MeetingsTypeModel> meetingsTypeList, Context context,String meetingFilterType) {
        this.meetingsTypeList = meetingsTypeList;
        this.context = context;
        this.meetingFilterType = meetingFilterType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meeting_type_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingTypeAdapter.ViewHolder holder, final int position) {

        holder.tvMeetingTypeCount.setText(meetingsTypeList.get(position).getMeeting());
        holder.tvMeetingType.setText(meetingsTypeList.get(position).getMeetingType());



        holder.llMeetingTypeSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AttendingMeetingActivity.class);
                intent.putExtra(Keys.ATTENDING_MEETING,meetingFilterType);
                // Fixed "0", the same status that MeetingDetailsAdapter labels "Attending
                // Meeting". A type tap therefore opens the attending list, narrowed by the agenda
                // extra.
                intent.putExtra(Keys.ATTENDING_TYPE,"0");
                // The agenda id is read at tap time from the list entry at the bind-time position.
                intent.putExtra(Keys.AGENDA_TYPE, meetingsTypeList.get(position).getMeetingAgeneId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return meetingsTypeList.size();
    }


    /**
     * Holds the count, name, image and tappable section of one type row.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvMeetingTypeCount;
        public AppCompatTextView tvMeetingType;
        public AppCompatImageView ivMeetingTypeImage;
        public LinearLayoutCompat llMeetingTypeSection;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvMeetingTypeCount = view.findViewById(R.id.tvMeetingTypeCount);
            tvMeetingType = view.findViewById(R.id.tvMeetingType);
            ivMeetingTypeImage = view.findViewById(R.id.ivMeetingTypeImage);
            llMeetingTypeSection = view.findViewById(R.id.llMeetingTypeSection);
        }
    }

}
