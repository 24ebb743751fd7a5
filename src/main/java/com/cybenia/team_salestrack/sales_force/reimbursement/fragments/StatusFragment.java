/*
 * Lists the signed-in user's reimbursement statuses in the reverse of the order the server returns
 * them. onResume calls getStatus, which shows a loading dialog, resets statusList and requests the
 * statuses for the stored USERID. Every reply, whatever its code, goes to setStatus, which either
 * fills a StatusAdapter or shows the no-claim text, then closes the dialog; a failure only closes it.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.StatusAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.ReimbursementStatusResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusFragment extends Fragment {
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.tv_no_claim)
    TextView noClaim;
    private StatusAdapter statusAdapter;

    private ArrayList<ReimbursementStatusResponse.StatusList> statusList;

    private ProgressDialog progressDialog;

    /**
     * Reloads every time the fragment comes to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        getStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_status, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * The argument is ignored; every call returns a new fragment with no arguments.
     */
    public static Fragment newInstance(String argument) {
        return new StatusFragment();
    }


    /**
     * Shows the dialog before the request, so it covers the whole load until setStatus closes it.
     */
    private void getStatus(){

        // A dialog still showing from a load that has not answered yet is closed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("LOADING...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new list for each request, so reloads neither repeat entries nor reverse already
        // reversed data.
        statusList = new ArrayList<>();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id", Utility.getData(getContext(),"USERID"));


        appMethods.getReimbursementStatus(params).enqueue(
                new Callback<ReimbursementStatusResponse>() {
                    @Override
                    public void onResponse(Call<ReimbursementStatusResponse> call,
                                           Response<ReimbursementStatusResponse> response) {

                        // error responses carry no body; a later reply replaces an earlier one
                        statusList.clear();
                        if (response.body() != null && response.body().getList() != null) {
                            statusList.addAll(response.body().getList());
                        }
                        // setStatus runs for every reply, including ones with no body, so an error
                        // reply shows the no-claim text and still closes the dialog.
                        setStatus();
                    }

                    @Override
                    public void onFailure(Call<ReimbursementStatusResponse> call, Throwable t) {
                        t.printStackTrace();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        Utility.failureMessage(getContext(), t);
                    }
                }

        );
    }

    private void setStatus(){
        if (statusList.size()>0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvStatus.setLayoutManager(linearLayoutManager);
            // Reverses the list in place before the adapter sees it. For example, a reply of A, B,
            // C is shown as C, B, A.
            Collections.reverse(statusList);
            statusAdapter = new StatusAdapter(getContext(),statusList);
            rvStatus.setAdapter(statusAdapter);
            noClaim.setVisibility(View.GONE);
        }else {
            // Only the no-claim text changes here; the RecyclerView's visibility is left as it
            // was.
            noClaim.setVisibility(View.VISIBLE);
        }
        // Nulling the field after dismiss makes a repeat call skip this block.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

}
