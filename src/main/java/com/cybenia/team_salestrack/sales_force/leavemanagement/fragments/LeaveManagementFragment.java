/*
 * Shows the user's leave balances and the leaves they have applied for, reloading both from the
 * server each time the fragment resumes. onResume calls getUserLeaves, which opens a blocking
 * progress dialog, checks network speed and posts the stored user id. A non-empty reply refills
 * userLeaveList and writes the totals, then setLeaveBalances fills the per-type rows and calls
 * getLeavesApplied, which either fills the RecyclerView or shows the empty-state image and text.
 * The adapter reports a removal through onRemoveData, and removeLeave reruns getUserLeaves after a
 * successful delete so balances and list refresh together.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.network_speed_utils.NetworkSpeedDetection;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.AppliedLeaveAdapter;
import com.cybenia.team_salestrack.sales_force.adapter.RemoveLeaveResponse;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.leavemanagement.ApplyLeaveActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.ListOfHolidaysActivity;
import com.cybenia.team_salestrack.sales_force.models.response.LeaveAppliedResponse;
import com.cybenia.team_salestrack.sales_force.models.response.UserLeavesResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's removal callback so that a row's remove action comes back here as
 * onRemoveData.
 */
public class LeaveManagementFragment extends Fragment implements AppliedLeaveAdapter.RemoveDataListner {


    /**
     * Available count for each leave type; the matching *Total fields below hold the " / total"
     * suffix written beside them.
     */
    @BindView(R.id.tv_cl)
    TextView tvCl;
    @BindView(R.id.tv_sl)
    TextView tvSl;
    @BindView(R.id.tv_el)
    TextView tvEl;
    @BindView(R.id.tv_lop)
    TextView tvLop;
    @BindView(R.id.tv_leaves_left)
    TextView tvLeavesLeft;
    @BindView(R.id.tv_total_leaves)
    TextView tvTotalLeaves;
    @BindView(R.id.tv_cl_total)
    TextView tvClTotal;
    @BindView(R.id.tv_sl_total)
    TextView tvSlTotal;
    @BindView(R.id.tv_el_total)
    TextView tvElTotal;
    @BindView(R.id.tv_lop_total)
    TextView tvLopTotal;
    /**
     * The empty-state image and text are always toggled opposite to rvAppliedLeaves.
     */
    @BindView(R.id.iv_no_leaves)
    ImageView ivNoLeaves;
    @BindView(R.id.tv_no_leaves)
    TextView tvNoLeaves;
    @BindView(R.id.rv_applied_leaves)
    RecyclerView rvAppliedLeaves;

    /**
     * Latest leave-type entries, cleared and refilled only on a non-empty reply, so an empty or
     * failed load leaves the previous entries and their rows in place.
     */
    private ArrayList<UserLeavesResponse.UserLeaves> userLeaveList = new ArrayList<>();

    /**
     * Loading dialog owned by getUserLeaves; hideDialog sets it back to null, so every use checks
     * for null first.
     */
    private ProgressDialog dialog;

    public LeaveManagementFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_new_leave_management, container, false);
        // Wires the @BindView fields and both @OnClick handlers through
        // LeaveManagementFragment_ViewBinding; the views exist only after this call.
        ButterKnife.bind(this, view);

        return view;
    }

    private void getUserLeaves() {
        // A dialog left by an earlier call, such as a resume arriving while a post-delete reload
        // is pending, is closed first so the field refers to one dialog only.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Loading Leaves...");
        dialog.setCancelable(false);
        dialog.show();

        // No request is made unless the speed check reports a fast connection; otherwise the
        // dialog is closed and a toast asks the user to retry.
        NetworkSpeedDetection networkSpeedDetection = new NetworkSpeedDetection(getContext());
        boolean isInternetFast = networkSpeedDetection.isInternetFast();
        if (isInternetFast) {

            AppMethods apiInterface = ApiClient.getClient().create(AppMethods.class);

            HashMap<String, String> map = new HashMap<>();
            // The user id is read from stored data under "USERID", the same key used by the other
            // two requests.
            map.put("user_id", Utility.getData(getContext(), "USERID"));

            Call<UserLeavesResponse> call = apiInterface.getUserLeaves(map);

            call.enqueue(new Callback<UserLeavesResponse>() {
                @Override
                public void onResponse(@NonNull Call<UserLeavesResponse> call, @NonNull Response<UserLeavesResponse> response) {
                    UserLeavesResponse userLeavesResponse = response.body();
                    if (userLeavesResponse != null) {
                        // Only code 200 with a non-empty list updates the screen; a null body or
                        // any other code just closes the dialog and keeps the old values.
                        if (response.code() == 200) {
                            if (response.body().getUserLeaves() != null && response.body().getUserLeaves().size() > 0) {

                                userLeaveList.clear();
                                userLeaveList.addAll(response.body().getUserLeaves());
                                // The total is shown as a suffix after the available count, e.g. a
                                // total of 24 becomes " / 24".
                                tvTotalLeaves.setText(String.format(Locale.getDefault(), " / %s", response.body().getTotalLeaves()));
                                tvLeavesLeft.setText(response.body().getAvailableLeaves());
                                // setLeaveBalances ends by calling getLeavesApplied, so the
                                // applied list loads only after a non-empty balance reply.
                                setLeaveBalances();
                                hideDialog();

                            } else {
                                Toast.makeText(getContext(), "Leaves Not Inside Database", Toast.LENGTH_SHORT).show();
                                hideDialog();
                            }
                        }

                        if (response.code() == 500) {
                            hideDialog();
                        }
                    }
                    // Covers every path above; hideDialog does nothing once the field is null, so
                    // earlier calls make this one a no-op.
                    hideDialog();
                }

                @Override
                public void onFailure(@NonNull Call<UserLeavesResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // The context check is there because the fragment may already be detached when
                    // the failure arrives.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    if (getContext() != null)
                        Utility.failureMessage(getContext(), t);
                }
            });
        } else {
            hideDialog();
            Toast.makeText(getContext(), "Internet Is Slow, So Data not loading!!! Please Try Again", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Dismisses and drops the dialog; does nothing if it is null or no longer showing.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * A load still pending when the view goes is not waited for; its dialog is closed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideDialog();
    }

    /**
     * Opens the holiday list screen; no extras are passed.
     */
    @OnClick(R.id.rl_list_of_holidays)
    public void onClickListOfHolidays() {
        startActivity(new Intent(getContext(), ListOfHolidaysActivity.class));
    }

    /**
     * Fills the four balance rows by matching each entry's name against
     * fixed strings; names that match no case are ignored.
     */
    private void setLeaveBalances() {

        // Each entry writes only its own row, so if two entries share a name the later one wins,
        // and rows with no matching entry keep their earlier text.
        for (int i = 0; i < userLeaveList.size(); i++) {

            switch (userLeaveList.get(i).getName()) {
                case "Casual Leave":
                    tvCl.setText(userLeaveList.get(i).getAvailable());
                    tvClTotal.setText(String.format(Locale.getDefault(), " / %s", userLeaveList.get(i).getTotal()));
                    break;
                case "Sick Leave":
                    tvSl.setText(userLeaveList.get(i).getAvailable());
                    tvSlTotal.setText(String.format(Locale.getDefault(), " / %s", userLeaveList.get(i).getTotal()));
                    break;
                case "Earned Leave":
                    tvEl.setText(userLeaveList.get(i).getAvailable());
                    tvElTotal.setText(String.format(Locale.getDefault(), " / %s", userLeaveList.get(i).getTotal()));
                    break;
                case "Loss Of Pay":
                    tvLop.setText(userLeaveList.get(i).getAvailable());
                    tvLopTotal.setText(String.format(Locale.getDefault(), " / %s", userLeaveList.get(i).getTotal()));
                    break;

            }
        }
        // Runs once after the loop, even when no entry name matched.
        getLeavesApplied();
    }

    @OnClick(R.id.tv_apply_leave)
    public void onClickApplyLeave() {
        startActivity(new Intent(getContext(), ApplyLeaveActivity.class));
    }

    /**
     * Reloading on every resume means returning from ApplyLeaveActivity shows the new application
     * and updated balances.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("aply leave==> ", "ok");
        getUserLeaves();
    }

    /**
     * Builds a new layout manager and adapter on each call and registers this fragment as the
     * removal listener; when there is no context the list is left as it was.
     */
    private void setUpAppliedLeavesAdapter(List<LeaveAppliedResponse.Leaves> list) {

        if (list.size() > 0) {

            if (getContext() != null) {

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                AppliedLeaveAdapter appliedLeaveAdapter = new AppliedLeaveAdapter(getContext(), list);
                rvAppliedLeaves.setLayoutManager(linearLayoutManager);
                appliedLeaveAdapter.setOnRemoveDataListener(this);
                rvAppliedLeaves.setAdapter(appliedLeaveAdapter);
            }
        } else {
            // The same empty-state switch as in getLeavesApplied, repeated so this method also
            // handles an empty list on its own.
            rvAppliedLeaves.setVisibility(View.GONE);
            ivNoLeaves.setVisibility(View.VISIBLE);
            tvNoLeaves.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped when the fragment has no context; only a 200 reply whose status is "success" changes
     * the views, any other reply leaves them as they are.
     */
    public void getLeavesApplied() {

        if (getContext() != null) {

            AppMethods apiInterface = ApiClient.getClient().create(AppMethods.class);

            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", Utility.getData(getContext(), "USERID"));

            Call<LeaveAppliedResponse> call = apiInterface.getLeavesApplied(map);

            call.enqueue(new Callback<LeaveAppliedResponse>() {
                @Override
                public void onResponse(@NonNull Call<LeaveAppliedResponse> call, @NonNull Response<LeaveAppliedResponse> response) {
                    LeaveAppliedResponse leaveAppliedResponse = response.body();
                    if (leaveAppliedResponse != null) {
                        if (response.code() == 200) {
                            // The status is compared ignoring case, so "SUCCESS" is accepted too.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                if (response.body().getLeaveList().size() > 0) {

                                    // Made visible again because an earlier empty reply may have
                                    // hidden the list.
                                    rvAppliedLeaves.setVisibility(View.VISIBLE);
                                    setUpAppliedLeavesAdapter(response.body().getLeaveList());

                                    ivNoLeaves.setVisibility(View.GONE);
                                    tvNoLeaves.setVisibility(View.GONE);

                                } else {
                                    rvAppliedLeaves.setVisibility(View.GONE);
                                    ivNoLeaves.setVisibility(View.VISIBLE);
                                    tvNoLeaves.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LeaveAppliedResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    Utility.failureMessage(getContext(), t);
                }
            });
        }

    }

    /**
     * The argument is sent as "leave_id"; it is the id
     * passed in by the adapter callback.
     */
    public void removeLeave(String leaveId) {

        final ProgressDialog proDialog = new ProgressDialog(getContext());
        proDialog.setMessage("Loading...");
        proDialog.setCancelable(false);
        proDialog.show();

        AppMethods apiInterface = ApiClient.getClient().create(AppMethods.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(getContext(), "USERID"));
        // The server receives both ids, so the delete is tied to the stored user.
        map.put("leave_id", leaveId);

        Call<RemoveLeaveResponse> call = apiInterface.deleteLeave(map);

        call.enqueue(new Callback<RemoveLeaveResponse>() {
            @Override
            public void onResponse(@NonNull Call<RemoveLeaveResponse> call, @NonNull Response<RemoveLeaveResponse> response) {

                RemoveLeaveResponse removeLeaveResponse = response.body();

                if (removeLeaveResponse != null) {

                    if (response.code() == 200) {
                        // A 200 reply with any other status closes the dialog without a message or
                        // a reload.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            proDialog.dismiss();
                            getUserLeaves();
                        }
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                    } else {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        // For a non-200 reply that still has a body, the server's own message is
                        // shown as the toast.
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached on every response, including a null body, so the dialog is closed even
                // when neither branch above ran.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RemoveLeaveResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                if (proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Utility.failureMessage(getContext(), t);
            }
        });
    }

    /**
     * Called by AppliedLeaveAdapter with the id of the row being removed; forwards it unchanged.
     */
    @Override
    public void onRemoveData(String leaveId) {
        removeLeave(leaveId);
    }
}
