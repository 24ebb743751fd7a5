/*
 * Feeds one row layout to a RecyclerView from either of two lists, chosen once by which
 * constructor is used. In holiday mode each row shows a holiday's name, date and day. In
 * attendance mode each row shows the day's date, its in and out times when the type is "Present",
 * and the attendance type. getItemCount and onBindViewHolder both branch on isHoliday, so only the
 * chosen mode's list is read and the other stays an empty list. The lists are kept as passed,
 * without copying.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.model.AttendanceByUserTypeBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.models.HolidayResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout for two lists: holidays (isHoliday true, ListOfHolidaysActivity) and the user's
 * attendance days (DailyAttendanceActivity).
 */
public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {

    private final Context context;
    /**
     * Fixed at construction; the attendance constructor always sets it false.
     */
    private final boolean isHoliday;
    private List<HolidayResponse.Holidays> holidayList = new ArrayList<>();
    private List<AttendanceByUserTypeBaseResponse.PresentUserModel> dayList = new ArrayList<>();

    /**
     * Passing false here with a holiday list gives zero rows, because the adapter then reads
     * dayList, which stays empty.
     */
    public AttendanceAdapter(Context context, List<HolidayResponse.Holidays> holidayList, boolean isHoliday) {
        this.context = context;
        // A null list here makes getItemCount throw when the RecyclerView asks for its size.
        this.holidayList = holidayList;
        this.isHoliday = isHoliday;
    }

    public AttendanceAdapter(Context context, List<AttendanceByUserTypeBaseResponse.PresentUserModel> dayList) {
        this.context = context;
        this.dayList = dayList;
        this.isHoliday = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds each row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_holiday, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isHoliday) {
            holder.tvName.setText(holidayList.get(position).getHoliday());
            holder.tvDate.setText(holidayList.get(position).getHoliday_date());
            holder.tvDay.setText(holidayList.get(position).getDay());
        } else {
            AttendanceByUserTypeBaseResponse.PresentUserModel day = dayList.get(position);
            // Each item is one day; its date is the date part of intime ("yyyy-MM-dd ...").
            String inTime = day.getInTime() == null ? "" : day.getInTime();
            // A null in time becomes an empty date. A value of 10 or more characters, such as a
            // 19-character date-time, shows only its first 10. A shorter value is shown whole.
            holder.tvName.setText(inTime.length() >= 10 ? inTime.substring(0, 10) : inTime);
            // Comparing from the literal side keeps a null attendance type from throwing; such a
            // row falls into the blank-times branch.
            if ("Present".equalsIgnoreCase(day.getAttendanceType())) {
                // A missing out time is shown as "-", meaning the day has no punch out yet.
                String outTime = TextUtils.isEmpty(day.getOutTime()) ? "-" : DateFormatUtils.serviceRequestTimeFormat(day.getOutTime());
                holder.tvDate.setText(String.format("In : %s   Out : %s", DateFormatUtils.serviceRequestTimeFormat(inTime), outTime));
            } else {
                // Rows are recycled, so the text is cleared explicitly; otherwise a non-present
                // day could show the times of an earlier row.
                holder.tvDate.setText("");
            }
            holder.tvDay.setText(day.getAttendanceType());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads, so positions never run
        // past the list in use.
        return isHoliday ? holidayList.size() : dayList.size();
    }

    /**
     * Looks up the three text views once per row, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDate;
        TextView tvDay;

        private ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_holiday_name);
            tvDate = itemView.findViewById(R.id.tv_holiday_date);
            tvDay = itemView.findViewById(R.id.tv_holiday_day);
        }
    }
}
