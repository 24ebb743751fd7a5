/*
 * Shows one attendance summary row per team type, with present, leave and derived absent counts
 * and a team label chosen from the numeric user type. Tapping a row opens AttendanceReportActivity
 * for that user type and the date last passed to setCurrentDate. If the team has no employees, a
 * toast is shown instead. All counts arrive as strings and are parsed with Integer.parseInt, so a
 * non-numeric or null value throws NumberFormatException while binding or clicking.
 */
package com.cybenia.managment.team_report.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.model.AttendanceDashboardBaseResponse;
import com.cybenia.managment.team_report.ui.AttendanceReportActivity;
import com.cybenia.team_salestrack.R;

import java.util.List;
import java.util.Locale;

public class AttendanceDashboardAdapter extends RecyclerView.Adapter<AttendanceDashboardAdapter.ViewHolder> {

    Context context;
    List<AttendanceDashboardBaseResponse.AttendanceDashboardData> attendanceReportDashboardList;
    /**
     * The report date passed on to AttendanceReportActivity; it stays null until setCurrentDate is
     * called, and listeners read this field at click time.
     */
    String date;

    public AttendanceDashboardAdapter(List<AttendanceDashboardBaseResponse.AttendanceDashboardData> attendanceReportDashboardList, Context context) {
        this.attendanceReportDashboardList = attendanceReportDashboardList;
        this.context = context;
    }

    @NonNull
    @Override
    public AttendanceDashboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_dashboard_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvReportPresentCount.setText(attendanceReportDashboardList.get(position).getTotalPresent());
        holder.tvAttendanceLeaveCount.setText(attendanceReportDashboardList.get(position).getTotalLeave());
        // Absent = total employees - present - on leave
        int totalAbsentCount = Integer.parseInt(attendanceReportDashboardList.get(position).getTotalEmployee()) - Integer.parseInt(attendanceReportDashboardList.get(position).getTotalPresent()) - Integer.parseInt(attendanceReportDashboardList.get(position).getTotalLeave());
        // For example, 12 employees with 8 present and 3 on leave shows 1 absent; the result is
        // displayed exactly as computed.
        holder.tvAttendanceAbsentCount.setText(String.valueOf(totalAbsentCount));

        // Only user types 1, 2 and 4 set the labels; any other value leaves both label views
        // unchanged from the layout default or a previous bind.
        switch (Integer.parseInt(attendanceReportDashboardList.get(position).getUserType())) {
            case 1:
                holder.tvUserType.setText(String.format(Locale.getDefault(), "Technical Team ( %s )", attendanceReportDashboardList.get(position).getTotalEmployee()));
                holder.tvUserTypeDefine.setText("Total Technical Team");
                break;
            case 2:
                holder.tvUserType.setText(String.format(Locale.getDefault(), "Sales Team ( %s )", attendanceReportDashboardList.get(position).getTotalEmployee()));
                holder.tvUserTypeDefine.setText("Total Sales Team");
                break;
            case 4:
                holder.tvUserType.setText(String.format(Locale.getDefault(), "Other Team ( %s )", attendanceReportDashboardList.get(position).getTotalEmployee()));
                holder.tvUserTypeDefine.setText("Total Other Team");
                break;
        }

        // Each bind replaces the previous listener; the new one captures this bind's position and
        // uses it when the row is tapped.
        holder.llAttendanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three cases differ only in their toast text; each opens the report only when
                // the team's total employee count is nonzero.
                switch (Integer.parseInt(attendanceReportDashboardList.get(position).getUserType())) {
                    case 1:
                        if (Integer.parseInt(attendanceReportDashboardList.get(position).getTotalEmployee()) != 0) {
                            // The user type goes to the report as the raw string from the data,
                            // not as the parsed number.
                            openAttendanceReport(attendanceReportDashboardList.get(position).getUserType(), date);
                        } else
                            Toast.makeText(context, "No One From Technical Team Found", Toast.LENGTH_LONG).show();

                        break;
                    case 2:
                        if (Integer.parseInt(attendanceReportDashboardList.get(position).getTotalEmployee()) != 0) {
                            openAttendanceReport(attendanceReportDashboardList.get(position).getUserType(), date);
                        } else
                            Toast.makeText(context, "No One From Sales Team Found", Toast.LENGTH_LONG).show();

                        break;
                    case 4:
                        if (Integer.parseInt(attendanceReportDashboardList.get(position).getTotalEmployee()) != 0) {
                            openAttendanceReport(attendanceReportDashboardList.get(position).getUserType(), date);
                        } else
                            Toast.makeText(context, "No One From Other Team Found", Toast.LENGTH_LONG).show();
                        break;
                }

            }
        });
    }

    /**
     * Passes both values as string extras keyed user_type and meeting_date; a null date is still
     * put as an extra.
     */
    private void openAttendanceReport(String type, String date) {
        Intent intent = new Intent(context, AttendanceReportActivity.class);
        intent.putExtra("user_type", type);
        intent.putExtra("meeting_date", date);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return attendanceReportDashboardList.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvReportPresentCount;
        public AppCompatTextView tvAttendanceLeaveCount;
        public AppCompatTextView tvAttendanceAbsentCount;
        public AppCompatTextView tvUserType;
        public AppCompatTextView tvUserTypeDefine;
        public LinearLayoutCompat llAttendanceReport;


        public ViewHolder(View view) {
            super(view);

            tvReportPresentCount = view.findViewById(R.id.tvReportPresentCount);
            tvAttendanceLeaveCount = view.findViewById(R.id.tvAttendanceLeaveCount);
            tvAttendanceAbsentCount = view.findViewById(R.id.tvAttendanceAbsentCount);

            tvUserType = view.findViewById(R.id.tvUserType);
            tvUserTypeDefine = view.findViewById(R.id.tvUserTypeDefine);

            llAttendanceReport = view.findViewById(R.id.llAttendanceReport);

        }
    }

    /**
     * Call this before the user taps a row; because listeners read the field on click, the value
     * serves rows bound both before and after the call.
     */
    public void setCurrentDate(String date) {
        this.date = date;
    }
}
