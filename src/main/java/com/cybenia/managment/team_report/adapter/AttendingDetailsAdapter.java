/*
 * Binds meeting attendees to list rows. Each row shows agenda names, attendee name, client
 * company, designation, meeting time and profile picture. The comma-separated agenda id string is
 * split, stripped of empty parts, and each id is turned into a name through Utility.getAgendaName.
 * Tapping a row opens a details dialog that repeats these fields and, when coordinates exist, a
 * reverse-geocoded location. The list object is shared with the caller and replaced in place by
 * filterMeetingData or addNewData.
 */
package com.cybenia.managment.team_report.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cybenia.managment.team_report.model.MeetingDetailsModel;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttendingDetailsAdapter extends RecyclerView.Adapter<AttendingDetailsAdapter.ViewHolder> {

    //  List of meeting attendance data.
    List<MeetingDetailsModel.MeetingDetailsData> attendingList;

    //  Using context for general purpose.
    Context context;

    //  Agenda type passed in by the caller.
    String agendaType;

    /**
     * Keeps the caller's list object itself, so the replace methods below also change the caller's
     * list.
     */
    public AttendingDetailsAdapter(List<MeetingDetailsModel.MeetingDetailsData> attendingList, Context context, String agendaType) {
        this.attendingList = attendingList;
        this.context = context;
        this.agendaType = agendaType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attending_meeting_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String agendaId = attendingList.get(position).getMeetingAgeneId();
        // The separator pattern also swallows spaces around commas; for example, "3, 5,7" splits
        // into "3", "5", "7", which are then mapped to agenda names and joined as
        // "name3,name5,name7".
        String[] agendaIds = agendaId.split("\\s*,\\s*");
        ArrayList<String> agenda = new ArrayList<>(Arrays.asList(agendaIds));
        // An empty id, or an empty piece such as in "1,,2", names no agenda.
        agenda.removeAll(Arrays.asList(""));
        StringBuilder sb = new StringBuilder();
        // A new Utility is built on every bind only to resolve agenda ids to names.
        Utility utility = new Utility(context);
        // Comma-separated agenda names; the last one gets no trailing comma.
        for (int j = 0; j < agenda.size(); j++) {
            if (j < agenda.size() - 1) {
                // Integer.valueOf throws NumberFormatException for a non-numeric part.
                sb.append(utility.getAgendaName(Integer.valueOf(agenda.get(j))));
                if (agenda.size() > 1)
                    sb.append(",");
            } else {
                sb.append(utility.getAgendaName(Integer.valueOf(agenda.get(j))));
            }
        }

        holder.tvMeetingAgenda.setText(sb.toString());
        holder.tvMeetingUserName.setText(attendingList.get(position).getUserName());
        holder.tvAttendingCompany.setText(attendingList.get(position).getMeetingCLientName());
        holder.tvDesignation.setText(attendingList.get(position).getDesignation());
        // The meeting time is formatted by DateFormatUtils.dateFormate, and the dialog shows the
        // same value again with this formatter.
        holder.tvTiming.setText("Time : " + DateFormatUtils.dateFormate(attendingList.get(position).getMeetingTime()));

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.profile_img)
                .error(R.drawable.profile_img);

        Glide.with(context).load(attendingList.get(position).getProfileImage())
                .apply(options)
                .into(holder.ivUserProfile);

        // The handler reads the record at the bind-time position when tapped and passes its fields
        // to showAttendingDetails.
        holder.llAttendingMeetingSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAttendingDetails(attendingList.get(position).getUserName(),attendingList.get(position).getMeetingCLientName(),
                        attendingList.get(position).getDesignation(),attendingList.get(position).getMeetingTime(),attendingList.get(position).getProfileImage(),
                        attendingList.get(position).getMeetingLatitude(),attendingList.get(position).getMeetingLongitude());
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendingList.size();
    }

    /**
     * <h1>This method is used to handle filtered data.</h1>
     *
     * @param list
     */
    public void filterMeetingData(List<MeetingDetailsModel.MeetingDetailsData> list) {
        // Clears and refills the shared list, then rebinds all rows. The passed list must not be
        // the adapter's own list, or clearing would empty it before the copy.
        if (!attendingList.isEmpty()) attendingList.clear();
        attendingList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * <h1>This method is used to replace the list with new or unfiltered data.</h1>
     *
     * @param list
     */
    public void addNewData(List<MeetingDetailsModel.MeetingDetailsData> list) {
        // Identical in effect to filterMeetingData.
        if (!attendingList.isEmpty()) attendingList.clear();
        attendingList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Looks up each row's views once when the row is inflated.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvMeetingUserName, tvTiming, tvDesignation, tvMeetingAgenda, tvAttendingCompany;
        public ImageView ivUserProfile;
        public LinearLayoutCompat llAttendingMeetingSection;

        public ViewHolder(View view) {
            super(view);
            tvMeetingUserName = view.findViewById(R.id.tvMeetingUserName);
            tvTiming = view.findViewById(R.id.tvTiming);
            tvDesignation = view.findViewById(R.id.tvDesignation);
            tvMeetingAgenda = view.findViewById(R.id.tvMeetingAgenda);
            ivUserProfile = view.findViewById(R.id.ivUserProfile);
            tvAttendingCompany = view.findViewById(R.id.tvAttendingCompany);
            llAttendingMeetingSection = view.findViewById(R.id.llAttendingMeetingSection);
        }
    }

    /**
     * Builds a one-off dialog per tap from the row's values, not from the list, so later list
     * changes do not affect an open dialog.
     */
    private void showAttendingDetails(String name, String company, String designation, String time, String profile, String lat, String longitude) {
        View dialogView = View.inflate(context, R.layout.attending_details_dialog, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        ImageView ivUserImage = dialog.findViewById(R.id.ivUserImage);
        AppCompatTextView tvName = dialog.findViewById(R.id.tvName);
        AppCompatTextView tvDesignation = dialog.findViewById(R.id.tvDesignation);
        AppCompatTextView tvCompanyName = dialog.findViewById(R.id.tvCompanyName);
        AppCompatTextView tvTime = dialog.findViewById(R.id.tvTime);
        AppCompatTextView tvAttendTime = dialog.findViewById(R.id.tvAttendTime);
        AppCompatTextView tvAttendingLocation = dialog.findViewById(R.id.tvAttendingLocation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Slide animation style for the dialog window, set again before dismissal.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.profile_img)
                .error(R.drawable.profile_img);

        Glide.with(context)
                .load(profile)
                .apply(options)
                .into(ivUserImage);
        tvName.setText(name);
        tvDesignation.setText(designation);
        tvCompanyName.setText(company);
        tvTime.setText("Time : " + DateFormatUtils.dateFormate(time));
        // The one time string feeds both fields through two formatters: dateFormate for the
        // meeting time and serviceRequestTimeFormat for the attending time.
        tvAttendTime.setText("Time : " + DateFormatUtils.serviceRequestTimeFormat(time));

        // Null or blank coordinates show no location; a non-numeric one makes parseDouble throw.
        if (!Utility.isNullOrBlankCheck(lat) && !Utility.isNullOrBlankCheck(longitude)) {
            String origin = Utility.getLocationAddress(context, Double.parseDouble(lat), Double.parseDouble(longitude));
            if (!TextUtils.isEmpty(origin) && origin != null) {
                tvAttendingLocation.setText("Location : "+origin);
            }
        }
        // Tapping the profile picture is the dialog's close action.
        ivUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
