/*
 * Loads the user's payment requests from the server whenever the fragment resumes and lists only
 * the unresolved ones. onCreateView binds the views and creates one ServiceAdapter with its flag
 * set to true. onResume calls getPaymentList, which shows a progress dialog that cannot be
 * cancelled and enqueues the request. The callback passes a successful, non-empty result to
 * setRecyclerView or shows the empty-state panel, and every path ends by closing the dialog
 * through hideDialog. The dialog field is the state shared between the request and hideDialog.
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
import com.cybenia.team_salestrack.team_track.dashboard.model.PaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPaymentFragment extends Fragment {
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
     * Created once per view in onCreateView and reused by every refresh that onResume starts.
     */
    private ServiceAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        getPaymentList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_service, container, false);
        ButterKnife.bind(this, view);
        // The true flag sets this adapter apart from the one in NewServiceFragment, which passes
        // false.
        adapter = new ServiceAdapter(getContext(), true);
        return view;
    }

    private void getPaymentList() {
        // A new dialog is created on every call and replaces the field, so hideDialog can only
        // close the latest one; the one before is closed first.
        hideDialog();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        // The request carries one parameter: the id stored under the USERID key, sent as user_id.
        hashMap.put("user_id", Utility.getData(getContext(), "USERID"));
        Call<PaymentResponse> paymentResponseCall = ApiClient.getClient().create(AppMethods.class).getPaymentRequest(hashMap);
        // enqueue runs the call in the background, and Retrofit delivers the callback on Android's
        // main thread, so the view changes below happen on the UI thread.
        paymentResponseCall.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Log.e("alex", " response = " + response.body());
                // Only HTTP 200 with a payment_collection counts as a reply. Anything else shows a
                // toast and closes the dialog.
                if (response.code() == 200 && response.body() != null && response.body().payment_collection != null) {
                    // An empty payment_collection shows the empty-state panel before the status is
                    // checked. A non-empty one is displayed only when status equals "success",
                    // ignoring case; otherwise the dialog closes and nothing is shown.
                    if(response.body().payment_collection.size()>0){
                        if (!response.body().equals("") && "success".equalsIgnoreCase(response.body().status)) {
                            setRecyclerView(response.body().payment_collection);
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
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Network and parsing errors end here, and the dialog is closed before the toast
                // appears.
                t.printStackTrace();
                hideDialog();
                if (isAdded())
                    Toast.makeText(getContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });
    }

    private void hideDialog() {
        // The guard lets every path call this, even when the dialog was never shown or is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    private void setRecyclerView(List<PaymentResponse.PaymentCollection> payment_collection) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before filtering, so it is already in place when addPaymentData
        // hands it the rows.
        recyclerView.setAdapter(adapter);
        // Requests without a status count as unresolved; only unresolved ones are shown
        ArrayList<PaymentResponse.PaymentCollection> payment_filter_collection = new ArrayList<>();
        // Example: the statuses null, "Resolved" and "unresolved" become "Unresolved", "Resolved"
        // and "unresolved", and the first and third are kept because the match ignores case. The
        // default status is written back into the response objects themselves.
        for (int i=0; i<payment_collection.size(); i++){
            if (payment_collection.get(i).getRequest_status() == null) {
                payment_collection.get(i).setRequest_status("Unresolved");
            }
            if (payment_collection.get(i).getRequest_status().equalsIgnoreCase("Unresolved")) {
                payment_filter_collection.add(payment_collection.get(i));
            }
        }

        // The dialog closes before either branch below, so it is gone whether rows or the panel
        // end up on screen.
        hideDialog();
            if (payment_filter_collection.size() > 0) {
                llNoDataFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.addPaymentData(payment_filter_collection);
            } else {
                // When nothing is unresolved, the list is hidden as well as the panel being shown,
                // as in the empty-response branch of onResponse.
                recyclerView.setVisibility(View.GONE);
                llNoDataFound.setVisibility(View.VISIBLE);
            }    }
}
