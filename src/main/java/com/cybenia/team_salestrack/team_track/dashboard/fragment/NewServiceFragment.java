/*
 * Loads the employee's service requests on every resume and lists those that are not resolved.
 * onCreateView binds the views, sets the service empty-state icon and text, and creates a
 * ServiceAdapter with its flag set to false. onResume calls getServiceList, whose callback sends a
 * successful, non-empty result to setRecyclerView or shows the empty-state panel. A progress
 * dialog shared through a field blocks the screen from the start of each request until hideDialog
 * closes it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class NewServiceFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_noDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.iv_noDataFound)
    ImageView iv_noDataFound;
    @BindView(R.id.tv_noDataFound)
    TextView tv_noDataFound;

    private ProgressDialog progressDialog;
    /**
     * One adapter per view, reused by every refresh. Its false flag sets it apart from the true
     * passed by NewPaymentFragment.
     */
    private ServiceAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from another screen fetches the service
        // list again.
        getServiceList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_service, container, false);
        ButterKnife.bind(this, view);
        // The empty-state content is set once, before any response can reveal the panel.
        iv_noDataFound.setImageResource(R.drawable.service_icon);
        tv_noDataFound.setText("No Pending Service..!");
        adapter = new ServiceAdapter(getContext(),false);
        return view;
    }

    private void getServiceList() {
        hideDialog();
        progressDialog = new ProgressDialog(getContext());
        // Back presses cannot close the dialog; only hideDialog closes it, once a response or
        // failure arrives.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        // The same stored USERID value is sent here, under the key employee_id.
        hashMap.put("employee_id", Utility.getData(getContext(), "USERID"));
        Call<TaskResponse> taskResponseCall = ApiClient.getClient().create(AppMethods.class).getTasks(hashMap);
        taskResponseCall.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                // Any status code other than 200, or a reply without service_request, shows a toast
                // and closes the dialog.
                if (response.code() == 200 && response.body() != null && response.body().service_request != null) {
                    // An empty service_request list shows the empty-state panel. A non-empty one
                    // is displayed only when status equals "success", ignoring case; otherwise the
                    // dialog just closes.
                    if(response.body().service_request.size()>0){
                        if (!response.body().equals("") && "success".equalsIgnoreCase(response.body().status)) {
                            setRecyclerView(response.body().service_request);
                        } else {
                            hideDialog();
                        }
                    }
                    else {
                        recyclerView.setVisibility(View.GONE);
                        llNoDataFound.setVisibility(View.VISIBLE);
                        hideDialog();
                    }
                } else {
                    if (isAdded())
                        Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                t.printStackTrace();
                // A failed call or an unreadable body closes the dialog before the toast.
                hideDialog();
                if (isAdded())
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });
    }

    private void setRecyclerView(List<TaskResponse.ServiceRequest> service_request) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before filtering, so it is in place when addServiceData receives
        // the rows.
        recyclerView.setAdapter(adapter);
        // Requests without a status count as pending; everything not resolved is shown
        ArrayList<TaskResponse.ServiceRequest> service_filter_request = new ArrayList<>();
        // Example: the statuses null, "RESOLVED" and "in progress" become "pending", "RESOLVED"
        // and "in progress", and the first and third are kept. This filter keeps everything except
        // "Resolved", while the payment filter keeps only "Unresolved".
        for (int i=0; i<service_request.size(); i++){
            if (service_request.get(i).getRequest_status() == null) {
                service_request.get(i).setRequest_status("pending");
            }
            if (!service_request.get(i).getRequest_status().equalsIgnoreCase("Resolved")) {
                Log.e("data==> ", service_request.get(i).getTicket_no());
                service_filter_request.add(service_request.get(i));
            }
        }

        // The dialog is closed before the branch, so it is gone whether rows or the panel appear.
        hideDialog();
            if (service_filter_request.size() > 0) {
                llNoDataFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.addServiceData(service_filter_request);
            } else {
                // With nothing left to show, the list is hidden along with the panel becoming
                // visible.
                recyclerView.setVisibility(View.GONE);
                llNoDataFound.setVisibility(View.VISIBLE);
            }

    }

    /**
     * Unlike the one in NewPaymentFragment, this is public and only dismisses, because dismiss on
     * its own closes the dialog.
     */
    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
    }
    }

}
