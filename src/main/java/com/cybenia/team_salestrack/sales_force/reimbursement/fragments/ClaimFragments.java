/*
 * Lists the signed-in user's reimbursement claims. Every onResume calls getClaims, which shows a
 * loading dialog that cannot be cancelled, resets claimList and requests the claims for the stored
 * USERID. On a 200 reply the returned meetings are added, and setRecyclerViewData either shows
 * them through a ClaimAdapter or shows the no-claim text, then closes the dialog. Views are bound
 * in onCreateView, which the fragment lifecycle runs before onResume.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.cybenia.team_salestrack.sales_force.adapter.ClaimAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.ReimbursementResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimFragments extends Fragment {
    @BindView(R.id.rv_claim)
    RecyclerView rvClaim;
    @BindView(R.id.tv_no_claim)
    TextView noClaim;
    /**
     * Set in getClaims and cleared in setRecyclerViewData after dismiss.
     */
    ProgressDialog progressDialog;

    /**
     * Rebuilt on every request, so returning to the screen reloads the list from scratch without
     * duplicates.
     */
    private ArrayList<ReimbursementResponse.MeetingList> claimList;
    private ClaimAdapter claimAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_claim, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * The argument is ignored; every call returns a new fragment with no arguments.
     */
    public static Fragment newInstance(String argument) {
        return new ClaimFragments();
    }


    /**
     * Builds a new adapter on each load instead of updating the existing one.
     */
    private void setRecyclerViewData() {

        // An empty list hides the RecyclerView and shows the no-claim text; a non-empty list does
        // the reverse.
        if (claimList.size() > 0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvClaim.setLayoutManager(linearLayoutManager);
            claimAdapter = new ClaimAdapter(getContext(),claimList);
            rvClaim.setAdapter(claimAdapter);
            noClaim.setVisibility(View.GONE);
            rvClaim.setVisibility(View.VISIBLE);
        }else {
            noClaim.setVisibility(View.VISIBLE);
            rvClaim.setVisibility(View.GONE);
        }

        // Nulling the field after dismiss makes a repeat call skip this block.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void getClaims() {
        // A dialog still showing from a load that has not answered yet is closed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("LOADING...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        claimList =new ArrayList<>();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        HashMap<String,String> params = new HashMap<>();
        params.put("user_id", Utility.getData(getContext(),"USERID"));
        appMethods.getReimbursement(params).enqueue(
                new Callback<ReimbursementResponse>() {
                    @Override
                    public void onResponse(Call<ReimbursementResponse> call,
                                           Response<ReimbursementResponse> response) {

                        Log.e("dev","respose = "+response.body());


                        // A later reply replaces an earlier one. Other status codes leave claimList
                        // empty, so the no-claim text is shown; every reply, and a failure, reach
                        // setRecyclerViewData, which closes the dialog.
                        claimList.clear();
                        if (response.code() == 200) {

                            // A null meeting list leaves claimList empty, so the no-claim text is
                            // shown.
                            if (response.body().getMeetingList() !=null){
                                claimList.addAll(response.body().getMeetingList());
                            }
                        }
                        setRecyclerViewData();
                    }

                    @Override
                    public void onFailure(Call<ReimbursementResponse> call, Throwable t) {
                        t.printStackTrace();
                        setRecyclerViewData();
                        Utility.failureMessage(getContext(), t);
                    }
                }

        );
    }

    /**
     * Reloads each time the fragment returns to the foreground, so the list reflects changes made
     * on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();

        getClaims();
    }

}
