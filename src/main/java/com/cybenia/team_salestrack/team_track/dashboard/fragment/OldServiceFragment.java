/*
 * Lists the resolved service requests assigned to the current employee, using the same layout as
 * the payment screen with its own empty-state image and text. Each onResume calls getServiceList,
 * which shows a non-cancelable progress dialog and posts an asynchronous getTasks request. Its
 * callback hands a non-empty successful list to setRecyclerView, shows the empty panel for an
 * empty list, or toasts on any other outcome. setRecyclerView filters to Resolved rows and feeds
 * them to the adapter made in onCreateView, and every path calls hideDialog.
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
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.ServiceAdapter;
import com.cybenia.team_salestrack.team_track.dashboard.model.TaskResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldServiceFragment extends Fragment {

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

    public OldServiceFragment() {
    }

    /**
     * Overrides Fragment.onResume, so the list is fetched again each time the fragment comes back
     * to the foreground.
     */
    public void onResume() {
        super.onResume();
        getServiceList();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_service, container, false);
        ButterKnife.bind(this, view);
        iv_noDataFound.setImageResource(R.drawable.service_icon);
        tv_noDataFound.setText("No service history..!");
        // The adapter is built with false, where OldPaymentFragment passes true, and it receives
        // rows through addServiceData instead of addPaymentData.
        adapter = new ServiceAdapter(getContext(), false);
        return view;
    }


    private void getServiceList() {
        // Dismisses a dialog left from an earlier load before a new one replaces it in the field,
        // so no open dialog loses its only reference.
        hideDialog();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // Here the stored USERID is sent under the key employee_id.
        map.put("employee_id", Utility.getData(getContext(), "USERID"));
        ApiClient.getClient().create(AppMethods.class).getTasks(map).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                // Only HTTP 200 with a service_request list counts as success; anything else toasts
                // and hides the dialog.
                if (response.code() == 200 && response.body() != null && response.body().service_request != null) {
                    if (response.body().service_request.size() > 0) {
                        // A null status fails this check without error. Like any non-success
                        // status, it only closes the dialog, leaving the list or empty panel from
                        // the previous load.
                        if (!response.body().equals("") && "success".equalsIgnoreCase(response.body().status)) {
                            setRecyclerView(response.body().service_request);
                        } else {
                            hideDialog();
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        llNoDataFound.setVisibility(View.VISIBLE);
                        hideDialog();
                    }
                } else {
                    // The toast reads a string resource, which needs the fragment to be attached,
                    // hence the isAdded guard.
                    if (isAdded())
                        Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                t.printStackTrace();
                hideDialog();
                if (isAdded())
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * The layout manager, animator and adapter are set again on each load. Only requests whose
     * status is Resolved in any letter case survive, so a response of Resolved, RESOLVED and open
     * puts two rows in the list.
     */
    private void setRecyclerView(List<TaskResponse.ServiceRequest> serviceRequestList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        ArrayList<TaskResponse.ServiceRequest> oldServiceRequestList = new ArrayList<>();
        for (int i = 0; i < serviceRequestList.size(); i++) {
            if (serviceRequestList.get(i).getRequest_status() != null && serviceRequestList.get(i).getRequest_status().equalsIgnoreCase("Resolved")) {
                oldServiceRequestList.add(serviceRequestList.get(i));
            }
        }
        // The dialog closes once filtering is done, whichever panel is then shown.
        hideDialog();
        if (oldServiceRequestList.size() > 0) {
            llNoDataFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addServiceData(oldServiceRequestList);
        } else {
            // The list stays gone until a later load has rows.
            recyclerView.setVisibility(View.GONE);
            llNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the payment screen's version, this only dismisses; it does nothing when no dialog
     * exists or the dialog is already closed.
     */
    public void hideDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

}
