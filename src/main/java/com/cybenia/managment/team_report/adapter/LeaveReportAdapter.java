/*
 * Shows leave requests as rows of HTML-styled text and lets the user approve or reject a pending
 * one. onBindViewHolder fills each row from its list item. A row with no leave status shows the
 * approve and disapprove buttons; a row with a status shows the remark section instead. A button
 * tap calls getActionDialog, which collects a remark. Its Done button calls leaveApprovedType,
 * which posts the decision and, on success, removes the row from the list the adapter shares with
 * its owner.
 */
package com.cybenia.managment.team_report.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.model.LeaveApproveStatusModel;
import com.cybenia.managment.team_report.model.LeaveReportModel;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveReportAdapter extends RecyclerView.Adapter<LeaveReportAdapter.ViewHolder> {


    Context context;
    /**
     * The list given to the constructor is held by reference, not copied. leaveApprovedType
     * removes decided rows from it, so the owner's list shrinks too.
     */
    List<LeaveReportModel.LeaveReportData> appliedLeaveData;

    public LeaveReportAdapter(List<LeaveReportModel.LeaveReportData> appliedLeaveData, Context context) {
        this.appliedLeaveData = appliedLeaveData;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_report_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Name in bold, then the designation in italics inside parentheses. For example, name A
        // and designation B give "<b>A</b> ( <i>B</i> )", which Html.fromHtml renders as styled
        // text.
        String userName = "<b>" + appliedLeaveData.get(position).getUserName()
                + "</b>"
                + " ( "
                + "<i>"
                + appliedLeaveData.get(position).getDesignation()
                + "</i>"
                + " )";

        // Each date is passed through DateFormatUtils.serviceRequestDateFormat after a bold label.
        // The From and To lines differ only in label and spacing.
        String dateFrom = "<b> " + "From " + ": " + "</b>" + DateFormatUtils.serviceRequestDateFormat(appliedLeaveData.get(position).getStartDate());
        String dateTo = "<b> " + "To " + ":  " + "</b>" + DateFormatUtils.serviceRequestDateFormat(appliedLeaveData.get(position).getEndDate());


        // The applied-on line is built from getUpdatedLeave, the same field that the remark date
        // below shows without formatting.
        String leaveAppliedOn = "<b> " + "Leave Applied On " + ": " + "</b>" + DateFormatUtils.serviceRequestDateFormat(appliedLeaveData.get(position).getUpdatedLeave());

        String approvedBy = null;

        holder.tvName.setText(Html.fromHtml(userName));
        holder.tvFromDate.setText(Html.fromHtml(dateFrom));
        holder.tvToDate.setText(Html.fromHtml(dateTo));

        holder.tvLeaveApplyDate.setText(Html.fromHtml(leaveAppliedOn));


        // Views are recycled, so a row without approved_by empties the label.
        if (appliedLeaveData.get(position).getApproved_by() != null) {

            // Any status other than "Approved", compared ignoring case, is labelled DisApproved.
            // That includes the "Not Approved" value this adapter sends itself.
            if (appliedLeaveData.get(position).getLeaveStatus().equalsIgnoreCase("Approved")) {

                approvedBy = "<b> " + "Approved By " + ": " + "</b>" + appliedLeaveData.get(position).getApproved_by();

            } else approvedBy = "<b> " + "DisApproved By " + ": " + "</b>" + appliedLeaveData.get(position).getApproved_by();

            holder.tvApprovedBy.setText(Html.fromHtml(approvedBy));

        } else holder.tvApprovedBy.setText("");

        // The reason view is shown only for a row with a reason, so a recycled holder does not keep
        // a previous row's reason.
        if (appliedLeaveData.get(position).getReason() != null) {
            String reason = "<b> " + "Reason " + ":  " + "</b>" + appliedLeaveData.get(position).getReason();
            holder.tvReason.setText(Html.fromHtml(reason));
            holder.tvReason.setVisibility(View.VISIBLE);
        } else holder.tvReason.setVisibility(View.GONE);


        // The type label comes from getName of the leave item, and the day count is getNoOfLeaves
        // as returned.
        String type = "<b> " + "Type " + ":  " + "</b>" + appliedLeaveData.get(position).getName();
        String leaveDay = "<b> " + "Leave Days " + ":  " + "</b>" + appliedLeaveData.get(position).getNoOfLeaves();


        // A non-null status means the request is already decided, so the buttons are hidden and
        // the remark section is shown. Both visibilities are set on every bind, so a recycled
        // holder never keeps the other row state.
        if (appliedLeaveData.get(position).getLeaveStatus() != null) {

            holder.llApprovedBTNSection.setVisibility(View.GONE);
            holder.llRemarkSection.setVisibility(View.VISIBLE);

            if (appliedLeaveData.get(position).getRemarks() != null) {
                String remarks = "<b> " + "Remarks " + ":  " + "</b>" + appliedLeaveData.get(position).getRemarks();
                holder.tvRemark.setText(Html.fromHtml(remarks));
            } else {
                // Placeholder shown when a decided request has no remarks.
                holder.tvRemark.setText("No Remark");
            }

            // Unlike the applied-on line, this date is shown as received, without any formatting.
            String date = "<b>" + "Date " + ":  " + "</b>" + appliedLeaveData.get(position).getUpdatedLeave();
            holder.tvRemarkTime.setText(Html.fromHtml(date));

        } else {


            // Pending request: the action buttons are visible and the remark section is hidden.
            holder.llApprovedBTNSection.setVisibility(View.VISIBLE);
            holder.llRemarkSection.setVisibility(View.GONE);

        }
        holder.tvType.setText(Html.fromHtml(type));
        holder.tvLeaveDay.setText(Html.fromHtml(leaveDay));

        // Each bind replaces both listeners, so a recycled holder acts on the row it now shows.
        // This button sends the status string "Not Approved", and the other sends "Approved".
        holder.llDisapproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActionDialog(position, "Not Approved");
            }
        });


        holder.llApproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActionDialog(position, "Approved");
            }
        });


    }

    /**
     * Builds a dialog with a remark field. Cancel only dismisses it. Done sends the decision for
     * the captured row and dismisses the dialog at once, without waiting for the server reply.
     */
    private void getActionDialog(int position, String status) {

        // The row is taken when the dialog opens; another decision may move it before Done.
        LeaveReportModel.LeaveReportData leave = appliedLeaveData.get(position);
        Dialog dialog = new Dialog(context);
        // Transparent window background, so only the layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.leave_approved_dialog);


        AppCompatTextView tvDone = dialog.findViewById(R.id.tvDone);
        AppCompatTextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        AppCompatEditText edRemark = dialog.findViewById(R.id.edRemark);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                leaveApprovedType(leave.getLeaveId(), status, edRemark.getText().toString(), leave);
                dialog.dismiss();
            }
        });

        // With cancelable off, the back key does not close the dialog; only Cancel or Done do.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return appliedLeaveData.size();
    }

    /**
     * Looks up every row view once per inflated layout. tvRemark and tvRemarkTime are bound to the
     * tvComment and tvCommentTime ids.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvName;
        public AppCompatTextView tvFromDate;
        public AppCompatTextView tvToDate;
        public AppCompatTextView tvType;
        public AppCompatTextView tvLeaveDay;
        public AppCompatTextView tvReason;
        public AppCompatTextView tvRemark;
        public AppCompatTextView tvRemarkTime;
        public LinearLayoutCompat llDisapproved;
        public LinearLayoutCompat llApproved;
        public LinearLayoutCompat llRemarkSection;
        public LinearLayoutCompat llApprovedBTNSection;
        public AppCompatTextView tvApprovedBy;
        public TextView tvLeaveApplyDate;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvFromDate = view.findViewById(R.id.tvFromDate);
            tvToDate = view.findViewById(R.id.tvToDate);

            tvType = view.findViewById(R.id.tvType);
            tvLeaveDay = view.findViewById(R.id.tvLeaveDay);
            tvReason = view.findViewById(R.id.tvReason);

            tvRemark = view.findViewById(R.id.tvComment);
            tvRemarkTime = view.findViewById(R.id.tvCommentTime);

            llDisapproved = view.findViewById(R.id.llDisapproved);
            llApproved = view.findViewById(R.id.llApproved);
            llRemarkSection = view.findViewById(R.id.llRemarkSection);
            llApprovedBTNSection = view.findViewById(R.id.llApprovedBTNSection);

            tvApprovedBy = view.findViewById(R.id.tv_approved_by);
            tvLeaveApplyDate = view.findViewById(R.id.tv_apply_date);
        }
    }


    /**
     * Posts the decision as the logged-in user, read from the stored USERID. On a 200 reply whose
     * status is "success" in any case, the decided row is removed from wherever it now is.
     */
    private void leaveApprovedType(String id, String status, String remark, LeaveReportModel.LeaveReportData leave) {

        // Builds the AppMethods service from ApiClient's Retrofit client on every call.
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        // Form fields for the request. The remark is the dialog text as typed and may be empty.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", Utility.getData(context, "USERID"));
        params.put("leave_id", id);
        params.put("status", status);
        params.put("remarks", remark);

        Call<LeaveApproveStatusModel> apiResponse = appMethods.getApprovedData(params);

        // enqueue runs the request asynchronously. On Android, Retrofit delivers the callbacks on
        // the main thread, so the list change and notify calls run on the UI thread.
        apiResponse.enqueue(new Callback<LeaveApproveStatusModel>() {
            @Override
            public void onResponse(Call<LeaveApproveStatusModel> call, Response<LeaveApproveStatusModel> response) {
                if (response != null) {
                    // A non-200 reply or an empty body is ignored, and the row stays in place.
                    if (response.body() != null && response.code() == 200) {
                        // Other rows may have been removed while the call was in flight, so the
                        // decided row is looked up again; it may already be gone.
                        int at = appliedLeaveData.indexOf(leave);
                        if (response.body().getStatus().equalsIgnoreCase("success") && at >= 0) {

                            // For example, with 5 rows and the decided one now at index 1, the
                            // list drops to 4 items and position 1 is announced as removed.
                            appliedLeaveData.remove(at);
                            notifyItemRemoved(at);
                            // rebind the following rows so their click positions are current
                            notifyItemRangeChanged(at, appliedLeaveData.size());

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaveApproveStatusModel> call, Throwable t) {
                // A failure only reports the error. The row stays, and the dialog has already
                // closed.
                t.printStackTrace();
                Utility.failureMessage(context,t);
            }
        });
    }
}
