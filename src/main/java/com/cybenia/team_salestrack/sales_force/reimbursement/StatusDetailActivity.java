/*
 * Shows the details of one reimbursement claim. onCreate fills the header texts and a status icon
 * from Intent extras, shows a loading dialog that cannot be cancelled, then calls getStatusList to
 * ask the server for the claim's bills. Every reply, and a failed call, reach setRecyclerViewData,
 * which lists the bills of a 200 reply and closes the dialog; a failed call also reports the error
 * through Utility.failureMessage. On entry the screen also requests a location fix and logs it
 * under this screen's name.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.AddReimbursementAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BillsResponse;
import com.cybenia.team_salestrack.sales_force.models.response.StatusDetailResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusDetailActivity extends AppCompatActivity implements LocationUpdateInterface {
    @BindView(R.id.clientname)
    TextView clientName;
    @BindView(R.id.date_location)
    TextView dateLocation;
    @BindView(R.id.claimdate)
    TextView claimDate;
    @BindView(R.id.reimbursement_date)
    TextView reimbursementDate;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.iv_image)
    ImageView ivStatus;

    /**
     * Created in onCreate and cleared in setRecyclerViewData; null afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Bills for the current claim, rebuilt on every getStatusList call and handed straight to the
     * adapter.
     */
    private ArrayList<BillsResponse> billArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_status);
        ButterKnife.bind(this);
        // Registers this activity as the location listener; updateLocation stops the updates again
        // after its first callback.
        LocationUpdateUtility.locationUpdate(this,this,true);
        // Each caption is wrapped in b tags, so Html.fromHtml renders the caption bold and the
        // value plain. A missing extra is joined in as the text null by string concatenation.
        String clientNameDetail ="<b>Client Name :</b> " + getIntent().getStringExtra("client_name");
        String locationDetail ="<b>Location : </b>" + getIntent().getStringExtra("location");
        String date ="<b>Claim Date : </b>" + getIntent().getStringExtra("meeting_date");
        label.setText("Reimbursement Details");
        // With an amount extra of 1200, this reads Total Amount, the rs string, a space, then
        // 1200/-.
        tvTotalAmount.setText("Total Amount   "+getText(R.string.rs)+" "+ getIntent().getStringExtra("amount")+"/-");
        dateLocation.setText(Html.fromHtml(locationDetail));
        clientName.setText(Html.fromHtml(clientNameDetail));
        claimDate.setText(Html.fromHtml(date));
        // The dialog is created here and closed in setRecyclerViewData.
        progressDialog = new ProgressDialog(StatusDetailActivity.this);
        progressDialog.setMessage("LOADING...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The status check ignores case. approved and pending get their own icons, and every other
        // value gets the rejected icon.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("approved")){
            ivStatus.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.approved));
        }else if (getIntent().getStringExtra("status").equalsIgnoreCase("pending")){
            ivStatus.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.pending));
        }else{
            ivStatus.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.rejected));
        }
        // Runs last, so the header and icon are already set while the request is in flight.
        getStatusList();

    }

    private void getStatusList() {

        // A new list for each request, so bills from an earlier load are not kept.
        billArray=new ArrayList<>();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        HashMap<String,String> params = new HashMap<>();
        // The request names the user by the stored USERID value and the claim by the meeting_id
        // extra.
        params.put("user_id", Utility.getData(this, "USERID"));
        params.put("meeting_id", getIntent().getStringExtra("meeting_id"));
        appMethods.getStatusDetail(params).enqueue(
                new Callback<StatusDetailResponse>() {
                    @Override
                    public void onResponse(Call<StatusDetailResponse> call,
                                           Response<StatusDetailResponse> response) {

                        Log.e("dev","respose = "+response.body());


                        // Only a 200 reply fills the list; every reply, and a failure, calls
                        // setRecyclerViewData, which closes the dialog.
                        if (response.code() == 200) {
                                // A null bill list is skipped, so the adapter gets an empty list.
                                if (response.body().getBills()!=null)
                                    billArray.addAll(response.body().getBills());
                        }
                        setRecyclerViewData();
                    }

                    @Override
                    public void onFailure(Call<StatusDetailResponse> call, Throwable t) {

                        t.printStackTrace();
                        setRecyclerViewData();
                        Utility.failureMessage(StatusDetailActivity.this, t);
                    }
                }

        );
    }

    /**
     * Builds a new layout manager and adapter over billArray on every call rather than updating an
     * existing one.
     */
    private void setRecyclerViewData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StatusDetailActivity.this);
        rvStatus.setLayoutManager(linearLayoutManager);
        AddReimbursementAdapter billsAdapter = new AddReimbursementAdapter(StatusDetailActivity.this,billArray);
        rvStatus.setAdapter(billsAdapter);
        // Nulling the field after dismiss makes a repeat call skip this block.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnClick(R.id.rl_back)
    public void onBack(){
        finish();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // Logs the fix with this screen's name, then stops updates so later fixes are not sent.
        Utility.sendLocationLogger(this,latitude,longitude,"Reimbursement Details Status Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
