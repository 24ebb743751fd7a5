/*
 * Binds each user's attendance record to a list row and handles the two dialogs reachable from a
 * row. A row shows the name with the designation in italics, a status dot, in and out times, and a
 * profile picture. Present rows can also show a location icon and a late icon. Tapping the
 * location icon opens a dialog with reverse-geocoded punch addresses and the total time worked.
 * Tapping a pending late icon opens an approve/disapprove dialog; lateApproval posts the decision
 * and, on success, calls the refresh listener so the owner can reload the data. The adapter shares
 * its list object with the caller, and the filter methods replace that list's contents in place.
 */
package com.cybenia.managment.team_report.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cybenia.managment.team_report.model.AttendanceByUserTypeBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter used to show list of present, absent and on-leave users.
 */
public class AttendanceReportAdapter extends RecyclerView.Adapter<AttendanceReportAdapter.ViewHolder> {

    //  List used to hold attendance data of users.

    List<AttendanceByUserTypeBaseResponse.PresentUserModel> attendanceReportList;

    //  Context used for resources, dialogs and image loading.
    Context context;

    /**
     * This adapter used to show list of users with their attendance.
     *
     * @param attendanceReportList
     * @param context
     */
    public AttendanceReportAdapter(List<AttendanceByUserTypeBaseResponse.PresentUserModel> attendanceReportList, Context context) {
        // The adapter keeps the caller's list object itself rather than a copy, so filterListData
        // and setUnFilteredData clear and refill that same list and the caller sees the change.
        this.attendanceReportList = attendanceReportList;
        this.context = context;
    }

    private String inputType = "";

    /**
     * Told to refreshAttendanceData() after the server accepts a late approval or disapproval, so
     * the owner can reload and the row shows its new late icon.
     */
    private RefreshAttendanceReportAdapter refreshListener;

    public void setRefreshAttendanceReportAdapter(RefreshAttendanceReportAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_report_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Builds HTML so that Html.fromHtml renders the designation in italics; a user "N" with
        // designation "D" shows as "N ( D )" with D italic.
        String nameWithDesignation = attendanceReportList.get(position).getUserName() + " ( <i>" + attendanceReportList.get(position).getDesignation() + " </i>)";
        holder.tvUserName.setText(Html.fromHtml(nameWithDesignation));
        // Only "Present", "Absent" and "Leave" (any case) change the row; any other type leaves
        // the recycled row's other views as the previous binding set them. The live dot and the
        // late icon start hidden and without a listener, and only a Present row shows them again.
        holder.vwLive.setVisibility(View.GONE);
        holder.ivLate.setVisibility(View.GONE);
        holder.ivLate.setOnClickListener(null);
        // Each record needs a non-null attendance type, since equalsIgnoreCase is called on it
        // directly.
        if (attendanceReportList.get(position).getAttendanceType().equalsIgnoreCase("Present")) {
            holder.vwStatusCircle.setBackgroundResource(R.drawable.circular);
            holder.tvOutTime.setVisibility(View.VISIBLE);
            holder.tvInTime.setVisibility(View.VISIBLE);
            holder.vwLive.setVisibility(View.VISIBLE);

            // A null or blank in-time leaves whatever text the recycled row last had, while a
            // blank out-time shows a fixed message instead.
            if (!Utility.isNullOrBlankCheck(attendanceReportList.get(position).getInTime()))
                holder.tvInTime.setText(DateFormatUtils.serviceRequestTimeFormat(attendanceReportList.get(position).getInTime()));

            if (!Utility.isNullOrBlankCheck(attendanceReportList.get(position).getOutTime()))
                holder.tvOutTime.setText(DateFormatUtils.serviceRequestTimeFormat(attendanceReportList.get(position).getOutTime()));
            else
                holder.tvOutTime.setText("No out time.");
            // The location icon appears only when both in-coordinates are present and neither
            // equals "0.0"; for example, latIn "0.0" with any langIn hides it.
            if (attendanceReportList.get(position).getLatIn() != null && attendanceReportList.get(position).getLangIn() != null) {
                if (!attendanceReportList.get(position).getLatIn().equalsIgnoreCase("0.0") &&
                        !attendanceReportList.get(position).getLangIn().equalsIgnoreCase("0.0")) {
                    holder.ivAttendanceLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAttendanceLocation.setVisibility(View.GONE);
                }
            } else {
                holder.ivAttendanceLocation.setVisibility(View.GONE);
            }

            // The late icon is shown only for a late user.
            if (attendanceReportList.get(position).is_late.equalsIgnoreCase("1")) {
                holder.ivLate.setVisibility(View.VISIBLE);
                if (attendanceReportList.get(position).late_approval.equalsIgnoreCase("0")) {
                    holder.ivLate.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_late_pending));
                    holder.ivLate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the record at the bind-time position when tapped; its in-time
                            // and user id become the keys of the approval request.
                            openLateApprovalDialog(attendanceReportList.get(position).getInTime(),
                                    attendanceReportList.get(position).getLate_reason(),
                                    attendanceReportList.get(position).getUserId());
                        }
                    });
                } else if (attendanceReportList.get(position).late_approval.equalsIgnoreCase("1")) {
                    holder.ivLate.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_late_approved));
                } else {
                    holder.ivLate.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_late_disaproved));
                }
            }

        } else if (attendanceReportList.get(position).getAttendanceType().equalsIgnoreCase("Absent")) {
            // Absent and Leave recolour tvInTime, but the Present branch never restores its colour,
            // so a recycled row can keep red or yellow text.
            holder.tvInTime.setText("Absent");
            holder.vwStatusCircle.setBackgroundResource(R.drawable.circular_absent);
            holder.tvInTime.setTextColor(ContextCompat.getColor(context, R.color.attend_red));
            holder.tvOutTime.setVisibility(View.GONE);
            holder.tvInTime.setVisibility(View.VISIBLE);
            holder.ivAttendanceLocation.setVisibility(View.GONE);
        } else if (attendanceReportList.get(position).getAttendanceType().equalsIgnoreCase("Leave")) {
            holder.tvInTime.setText("Leave");
            holder.vwStatusCircle.setBackgroundResource(R.drawable.circular_leave);
            holder.tvInTime.setTextColor(ContextCompat.getColor(context, R.color.payment_yellow));
            holder.tvOutTime.setVisibility(View.GONE);
            holder.tvInTime.setVisibility(View.GONE);
            holder.ivAttendanceLocation.setVisibility(View.GONE);
        }

        // The same default picture is used while loading and when the load fails, so a row never
        // shows an empty image slot.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.profile_img)
                .error(R.drawable.profile_img);

        Glide.with(context)
                .load(attendanceReportList.get(position).getProfileImage())
                .apply(options)
                .into(holder.ivUserProfileImage);

        // The handler is attached on every bind, but it can only fire on rows where the icon is
        // visible.
        holder.ivAttendanceLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.location_show_layout);
                AppCompatTextView tvName = dialog.findViewById(R.id.tvName);
                AppCompatTextView tvInTimeLocation = dialog.findViewById(R.id.tvInTimeLocation);
                AppCompatTextView tvOutTimeLocation = dialog.findViewById(R.id.tvOutTimeLocation);
                AppCompatTextView tvClose = dialog.findViewById(R.id.tvClose);
                String currentTime = DateFormatUtils.currentDateTime();
                AppCompatTextView tvTotalTime = dialog.findViewById(R.id.tvTotalTime);
                // Reverse-geocodes the punch-in coordinates through Utility.getLocationAddress,
                // and an empty result leaves the layout's text unchanged. Double.parseDouble
                // throws for a non-numeric coordinate.
                if (!Utility.isNullOrBlankCheck(attendanceReportList.get(position).getLatIn()) && !Utility.isNullOrBlankCheck(attendanceReportList.get(position).getLangIn())) {
                    String inAddress = Utility.getLocationAddress(context, Double.parseDouble(attendanceReportList.get(position).getLatIn()), Double.parseDouble(attendanceReportList.get(position).getLangIn()));
                    if (!TextUtils.isEmpty(inAddress) && inAddress != null) {
                        tvInTimeLocation.setText(inAddress);
                    }
                }
                // Null or blank out-coordinates count as no out-location, as for the in-location.
                if (!Utility.isNullOrBlankCheck(attendanceReportList.get(position).getLatOut()) && !Utility.isNullOrBlankCheck(attendanceReportList.get(position).getLongOut())) {
                    String outAddress = Utility.getLocationAddress(context, Double.parseDouble(attendanceReportList.get(position).getLatOut()), Double.parseDouble(attendanceReportList.get(position).getLongOut()));
                    if (!TextUtils.isEmpty(outAddress) && outAddress != null) {
                        tvOutTimeLocation.setText(outAddress);
                    }
                } else {
                    // With no out-location, the in-time formatted by DateFormatUtils.newDateFormat
                    // is used as a regular expression that the whole current date-time string must
                    // match. A match is shown as the day still running; otherwise the user is
                    // reported as not punched out.
                    if (currentTime.matches(DateFormatUtils.newDateFormat(attendanceReportList.get(position).getInTime()))) {
                        tvOutTimeLocation.setText("The day still on.");
                    } else {
                        tvOutTimeLocation.setText("You have not punch out.");
                    }
                }
                // Total time appears only once an out-time exists, as the in-to-out difference
                // from DateFormatUtils.getTimeDifference.
                if ((attendanceReportList.get(position).getOutTime() != null) && (!TextUtils.isEmpty(attendanceReportList.get(position).getOutTime()))) {
                    tvTotalTime.setText(DateFormatUtils.getTimeDifference(attendanceReportList.get(position).getInTime(), attendanceReportList.get(position).getOutTime()));
                }
                tvName.setText(attendanceReportList.get(position).getUserName());
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceReportList.size();
    }

    /**
     * <h1>This method is used to handle filter data.</h1>
     *
     * @param list
     */
    public void filterListData(List<AttendanceByUserTypeBaseResponse.PresentUserModel> list) {
        // Replaces the contents in place and then rebinds every row. The passed list must be a
        // different object from the adapter's list, since clearing first would otherwise empty it
        // before the copy.
        if (!attendanceReportList.isEmpty()) attendanceReportList.clear();
        attendanceReportList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * <h1>This method is used to restore the unfiltered data.</h1>
     *
     * @param list
     */
    public void setUnFilteredData(List<AttendanceByUserTypeBaseResponse.PresentUserModel> list) {
        // Behaves exactly like filterListData: clear, copy in, rebind all rows.
        if (!attendanceReportList.isEmpty()) attendanceReportList.clear();
        attendanceReportList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * <h1>Sets the input type of the listed users.</h1>
     *
     * @param inputType
     */
    public void setInputType(String inputType) {
        this.inputType = inputType;
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvUserName, tvInTime, tvOutTime;
        public View vwStatusCircle, vwLive;
        public ImageView ivUserProfileImage, ivLate;
        public AppCompatImageView ivAttendanceLocation;

        public ViewHolder(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvInTime = view.findViewById(R.id.tvInTIme);
            tvOutTime = view.findViewById(R.id.tvOutTime);
            vwStatusCircle = view.findViewById(R.id.vwStatus);
            ivUserProfileImage = view.findViewById(R.id.ivUserProfileImage);
            ivAttendanceLocation = view.findViewById(R.id.ivAttendanceLocation);
            vwLive = view.findViewById(R.id.vwLive);
            ivLate = view.findViewById(R.id.ivLateAttendance);
        }
    }

    /**
     * Implemented by the owner to reload attendance; lateApproval calls it only after a successful
     * response.
     */
    public interface RefreshAttendanceReportAdapter {
        void refreshAttendanceData();
    }


    /**
     * Shows the late reason with approve and disapprove buttons. The dialog is handed to
     * lateApproval so it closes only after the server accepts the decision.
     */
    private void openLateApprovalDialog(String intime, String reason, String empId) {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.late_layout);
        TextView tvApprove = dialog.findViewById(R.id.tv_approve);
        TextView tvDisapprove = dialog.findViewById(R.id.tv_disapprove);
        TextView tvReason = dialog.findViewById(R.id.tv_reason);
        tvReason.setText(reason);
        tvApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lateApproval("1", dialog, intime, empId);
            }
        });
        tvDisapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lateApproval("2", dialog, intime, empId);
            }
        });
        dialog.show();
    }

    /**
     * Sends emp_id, intime and action ("1" from approve, "2" from disapprove) through the Retrofit
     * lateApproval call. On Android, Retrofit delivers the callback on the main thread, so the
     * toast and dialog calls are allowed there.
     */
    private void lateApproval(String action, Dialog approveDialog, String intime, String empId) {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> baseQuery = new HashMap<>();
        baseQuery.put("emp_id", empId);
        baseQuery.put("intime", intime);
        baseQuery.put("action", action);
        appMethods.lateApproval(baseQuery).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only a 200 response with a body counts as success. Any other response does
                // nothing, leaving the dialog open for another try.
                if (response.body() != null && response.code() == 200) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    approveDialog.dismiss();
                    // refreshListener must have been set through setRefreshAttendanceReportAdapter
                    // before an approval succeeds, otherwise this throws NullPointerException.
                    refreshListener.refreshAttendanceData();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure the dialog also stays open, with a generic toast.
                t.printStackTrace();
                Toast.makeText(context, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
