/*
 * Binds each meeting to a card row and turns the card's buttons into calls on a host-supplied
 * NotAttendingListener. onBindViewHolder reads the meeting's summary flag, attendance status and
 * date_time to decide which views show, their colours and text, and which tag ("normal" or
 * "header") goes on the row. The attend and not-attend buttons update the row at once, then pass a
 * user_id/meeting_id map and the attend layout to the listener. matchDate, addPlusDate and note
 * are scratch fields rewritten on every bind and shared by all rows.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingSummaryActivity;
import com.cybenia.team_salestrack.sales_force.models.response.AllMeetingsResponse;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MeetingsAdapter extends RecyclerView.Adapter<MeetingsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<AllMeetingsResponse.AllMeetings> meetingsList;
    String matchDate;
    String addPlusDate;
    String note;
    private ProgressDialog dialog;
    /**
     * Both click handlers call this, so it must be set through setNotAttendingListener before the
     * user taps a row's buttons.
     */
    private NotAttendingListener listener;
    Date date1 = null;
    Date date2 = null;


    /**
     * The list is held by reference, so the row count and contents follow the caller's list.
     */
    public MeetingsAdapter(Context context, ArrayList<AllMeetingsResponse.AllMeetings> allMeetings) {
        this.context = context;
        this.meetingsList = allMeetings;
    }

    public void setNotAttendingListener(NotAttendingListener listener) {
        this.listener = listener;

    }

    @Override
    public MeetingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_meetings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MeetingsAdapter.ViewHolder holder, final int position) {

        // Current date-time from DateFormatUtils, compared below with the summary deadline.
        matchDate = DateFormatUtils.currentDateTime();
        holder.tvLocation.setText(meetingsList.get(position).getLocation());
        holder.tvclientName.setText(meetingsList.get(position).getClient_name());
        holder.tvtime.setText(meetingsList.get(position).getDate_time());
        holder.tvSubject.setText(meetingsList.get(position).getMeeting_agenda());
        Log.e("tester", " date time = " + meetingsList.get(position).getDate_time());

        // addPlusDate is what addOneDayPlusFormat returns for the meeting's date_time after
        // newDateFormat. The note shows it as the last date to add a summary, and
        // compareDateForSummary(matchDate, addPlusDate) picks which note text is used.
        addPlusDate = DateFormatUtils.addOneDayPlusFormat(DateFormatUtils.newDateFormat(meetingsList.get(position).getDate_time()));
        //for changing style of meeting summary button after clicking summary of meetings
        if (meetingsList.get(position).getIs_summary() == null) {
            // Only a null flag counts as "no summary" here. The button stays clickable and a note
            // appears: while compareDateForSummary holds it names the deadline, otherwise it says
            // reimbursement can't be claimed.
            holder.tvsummary.setEnabled(true);
            holder.tvNote.setVisibility(View.VISIBLE);
            if (DateFormatUtils.compareDateForSummary(matchDate,addPlusDate))
                note = "<b> Note :  </b>You can add summary for this meeting till ( " + addPlusDate + " ) to claim reimbursement";
            else
                note = "<b> Note :  </b>You can not claim reimbursement for this meeting as the summary is missing";
            // Html.fromHtml renders the <b> label in bold.
            holder.tvNote.setText(Html.fromHtml(note));
            holder.tvSummaryAdded.setVisibility(View.GONE);
            holder.tvsummary.setBackgroundColor(ContextCompat.getColor(context, R.color.login_bg));
        } else {
            // Any non-null flag, "0" included, counts as summary added here, so the button is
            // disabled and greyed.
            holder.tvsummary.setEnabled(false);
            holder.tvNote.setVisibility(View.GONE);
            holder.tvsummary.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
            holder.tvSummaryAdded.setVisibility(View.VISIBLE);
        }



        // A status means the user already answered, so the attend buttons hide and the status and
        // summary button show. Both branches set the same three views, so a recycled row never
        // keeps another meeting's layout.
        if (meetingsList.get(position).getMeeting_status() != null) {
            holder.llAttendLayout.setVisibility(View.GONE);
            holder.tvsummary.setVisibility(View.VISIBLE);
            holder.tvMeetingStatus.setVisibility(View.VISIBLE);
            // Only "attending", in any case, is green. Every other status shows as Not Attending
            // in red, and the note is hidden even if the summary block showed it.
            if (meetingsList.get(position).getMeeting_status().equalsIgnoreCase("attending")) {
                holder.tvMeetingStatus.setText("Attending");
                holder.tvMeetingStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                holder.tvMeetingStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.tvMeetingStatus.setText("Not Attending");
                holder.tvNote.setVisibility(View.GONE);
            }
            // A meeting at or before now is tagged "normal" unless a summary exists. Here null and
            // "0" both count as none, unlike the check above. A meeting still in the future is
            // tagged "header".
            if (Utility.getMillisFromDate(meetingsList.get(position).getDate_time()) <= new Date().getTime()){
                if (meetingsList.get(position).is_summary == null || meetingsList.get(position).is_summary.equalsIgnoreCase("0")) {
                    holder.itemView.setTag("normal");
                    holder.tvSummaryAdded.setVisibility(View.GONE);
                }
                else {
                    holder.itemView.setTag("header");
                    holder.tvSummaryAdded.setVisibility(View.VISIBLE);
                }
            }
            else {
                holder.itemView.setTag("header");
                holder.tvSummaryAdded.setVisibility(View.GONE);
            }
            // Same value as computed above. When compareDateForSummary returns false (the case the
            // note reports as no reimbursement), the row becomes "header" whatever was set above.
            addPlusDate = DateFormatUtils.addOneDayPlusFormat(DateFormatUtils.newDateFormat(meetingsList.get(position).getDate_time()));
            if (!DateFormatUtils.compareDateForSummary(matchDate,addPlusDate)){
                holder.itemView.setTag("header");
            }
        } else {
            // No status yet, so only the attend buttons show.
            holder.tvsummary.setVisibility(View.GONE);
            holder.tvMeetingStatus.setVisibility(View.GONE);
            holder.llAttendLayout.setVisibility(View.VISIBLE);
        }

        // Both handlers capture the holder and the position given at bind time.
        holder.tvAttending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a 10-minute lead, since 10 * 60 * 1000 = 600000 ms. A meeting at 10:05
                // tapped at 10:00 gets "normal"; one at 10:15 gets "header".
                if (Utility.getMillisFromDate(meetingsList.get(position).getDate_time()) <= new Date().getTime() + 10 * 60 * 1000) {
                    holder.itemView.setTag("normal");
                    holder.tvSummaryAdded.setVisibility(View.GONE);
                }
                else {
                    holder.itemView.setTag("header");
                    holder.tvSummaryAdded.setVisibility(View.GONE);
                }

                // Request data for the listener: USERID read through Utility.getData plus this
                // meeting's id.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", Utility.getData(context, "USERID"));
                hashMap.put("meeting_id", meetingsList.get(position).getId());
                // The status text changes before the listener runs. The adapter doesn't change
                // llAttendLayout itself; it hands it to the listener.
                holder.tvMeetingStatus.setText("Attending");
                holder.tvMeetingStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                listener.attendMeeting(hashMap, holder.llAttendLayout);
            }
        });

        holder.tvNotAttending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining always tags the row "header", with no time check.
                holder.itemView.setTag("header");
                holder.tvSummaryAdded.setVisibility(View.GONE);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", Utility.getData(context, "USERID"));
                hashMap.put("meeting_id", meetingsList.get(position).getId());
                holder.tvMeetingStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.tvMeetingStatus.setText("Not Attending");
                notAttendingMeeting(context, hashMap, holder.llAttendLayout);

            }
        });

    }


    //////////////sending data to next activity after clicking summary/////////////
    public void onclickSummary(int position) {
        // The agenda key comes from Keys.AGENDA_TYPE, while meeting_id and client_name are literal
        // keys that MeetingSummaryActivity must read under the same names.
        Intent intent = new Intent(context, MeetingSummaryActivity.class);
        intent.putExtra("meeting_id", meetingsList.get(position).getId());
        intent.putExtra("client_name", meetingsList.get(position).getClient_name());
        intent.putExtra(Keys.AGENDA_TYPE, meetingsList.get(position).getMeeting_agenda());
        context.startActivity(intent);

    }



    private void notAttendingMeeting(Context context, HashMap<String, String> hashMap, LinearLayout llAttendLayout) {
        // Only reorders the arguments to match the listener's signature.
        listener.notAttendingMeeting(llAttendLayout, context, hashMap);

    }


    @Override
    public int getItemCount() {
        return meetingsList.size();
    }

    /**
     * Looks up each row view once at creation so every bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvclientName, tvLocation, tvtime, tvSubject;
        TextView tvsummary, tvAttending, tvNotAttending;
        TextView tvMeetingStatus;
        TextView tvSummaryAdded;
        LinearLayout llAttendLayout;
        LinearLayout viewForeground;
        RelativeLayout viewBackground;
        TextView tvNote;


        public ViewHolder(final View view) {
            super(view);
            tvclientName = view.findViewById(R.id.clientname);
            tvtime = view.findViewById(R.id.time);
            tvLocation = view.findViewById(R.id.location);
            tvSubject = view.findViewById(R.id.subject);
            tvsummary = view.findViewById(R.id.tv_summary);
            tvAttending = view.findViewById(R.id.tv_attending);
            tvNotAttending = view.findViewById(R.id.tv_not_attending);
            llAttendLayout = view.findViewById(R.id.ll_attend_layout);
            tvMeetingStatus = view.findViewById(R.id.tv_meeting_status);
            viewForeground = view.findViewById(R.id.view_forground);
            viewBackground = view.findViewById(R.id.view_background);
            tvSummaryAdded = view.findViewById(R.id.tv_summary_added_text);
            tvNote = view.findViewById(R.id.tvNote);

        }
    }

    //Listener for attending or not attending a meeting
    public interface NotAttendingListener {
        /**
         * Both action callbacks get the same map with user_id and meeting_id keys, plus the row's
         * attend layout.
         */
        void notAttendingMeeting(LinearLayout llAttendLayout, Context context, HashMap<String, String> hashMap);

        void attendMeeting(HashMap<String, String> hashMap, LinearLayout llAttendLayout);

        void refreshData();

    }

}
