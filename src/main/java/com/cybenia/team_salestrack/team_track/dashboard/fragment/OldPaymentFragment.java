/*
 * Shows the current user's resolved payment collection requests in a list, with an image and
 * message when there are none. onCreateView binds the views and builds the adapter, and each
 * onResume starts a fresh request behind a non-cancelable progress dialog. The asynchronous
 * callback then either hands the list to setRecyclerView, which keeps only rows whose status is
 * Resolved, or shows the empty state or a toast. The progressDialog field is shared by the loader,
 * the callback and hideDialog, which closes whatever dialog the field currently holds.
 */
package com.cybenia.team_salestrack.team_track.dashboard.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.ServiceAdapter;
import com.cybenia.team_salestrack.team_track.dashboard.model.PaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldPaymentFragment extends Fragment {
    private LocationUpdateUtility locationUpdateUtility;
    private ServiceAdapter adapter;
    private ProgressDialog progressDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_noDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.iv_noDataFound)
    ImageView iv_noDataFound;
    @BindView(R.id.tv_noDataFound)
    TextView tv_noDataFound;

    public OldPaymentFragment() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen refreshes the list. onCreateView
        // has already run by this point, so the views and adapter that the callback uses exist.
        getPaymentList();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_service, container, false);
        ButterKnife.bind(this, view);
        iv_noDataFound.setImageResource(R.drawable.payment_history);
        tv_noDataFound.setText("No pending payment \n collection details");
        // One adapter lives for the view's lifetime; setRecyclerView attaches it and pushes each
        // load's rows into it through addPaymentData.
        adapter = new ServiceAdapter(getContext(), true);
        return view;
    }


    private void getPaymentList() {
        // Closes any dialog still showing from an earlier load before the field is overwritten,
        // since only the newest dialog is reachable through progressDialog.
        hideDialog();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The server is asked for the requests of the user id stored under USERID.
        map.put("user_id", Utility.getData(getContext(), "USERID"));
        ApiClient.getClient().create(AppMethods.class).getPaymentRequest(map).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Log.e("dev", " response = " + response.body());
                // Only HTTP 200 with a payment_collection counts as success; anything else shows a
                // toast and hides the dialog.
                if (response.code() == 200 && response.body() != null && response.body().payment_collection != null) {
                    if (response.body().payment_collection.size() > 0) {
                        // Calling equalsIgnoreCase on the literal tolerates a null status. A
                        // non-success status with rows only hides the dialog and leaves the views
                        // as the last load set them.
                        if (!response.body().equals("") && "success".equalsIgnoreCase(response.body().status)) {
                            setRecyclerView(response.body().payment_collection);
                        } else {
                            hideDialog();
                        }
                    } else {
                        // An empty list from the server shows the empty panel directly, without
                        // going through the Resolved filter.
                        recyclerView.setVisibility(View.GONE);
                        llNoDataFound.setVisibility(View.VISIBLE);
                        hideDialog();
                    }
                } else {
                    // getString needs an attached fragment, so the toast is skipped if the user
                    // has already left the screen.
                    if (isAdded())
                        Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                t.printStackTrace();
                hideDialog();
                if (isAdded())
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });
    }

    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Rows are kept only when request_status equals Resolved in any letter case. For statuses
     * Resolved, pending and null, one row of three reaches the adapter, and a list with no
     * resolved rows shows the empty panel.
     */
    private void setRecyclerView(List<PaymentResponse.PaymentCollection> paymentResponseList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        ArrayList<PaymentResponse.PaymentCollection> paymentList = new ArrayList<>();
        for (int i = 0; i < paymentResponseList.size(); i++) {
            if (paymentResponseList.get(i).getRequest_status() != null && paymentResponseList.get(i).getRequest_status().equalsIgnoreCase("Resolved")) {
                paymentList.add(paymentResponseList.get(i));
            }
        }
        // The dialog is closed before either branch, so it does not outlive a completed load.
        hideDialog();
        if (paymentList.size() > 0) {
            llNoDataFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addPaymentData(paymentList);
        } else {
            // Once hidden here, the list is made visible again by the next load that has rows.
            recyclerView.setVisibility(View.GONE);
            llNoDataFound.setVisibility(View.VISIBLE);
        }

    }




}
