/*
 * Shows one order's details, fetched by the order id passed in the launching intent. onCreate
 * binds views, asks for one location fix and calls orderDetailsAPI, whose callback fills the
 * header text views, the status badge and the device list. For each detail entry, the party's
 * name, address and created date come from the first non-null of dealer, client and distributor.
 * Device rows from every entry collect in orderDeviceList, which is redrawn after each entry.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.team_track.dashboard.order_details_model.DealerModel;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.adapter.OrderDeviceAdapter;
import com.cybenia.team_salestrack.new_team_track.neworder.model.OrderDevice;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.order_details_model.Detail;
import com.cybenia.team_salestrack.team_track.dashboard.order_details_model.Device;
import com.cybenia.team_salestrack.team_track.dashboard.order_details_model.OrderDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOrderDetails extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Collects rows across all detail entries and is never cleared, so each new adapter shows
     * every row gathered so far.
     */
    List<OrderDevice> orderDeviceList = new ArrayList<>();
    @BindView(R.id.tv_orderId)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_orderCreatedDate)
    AppCompatTextView tvOrderCreatedDate;
    @BindView(R.id.tv_clientName)
    AppCompatTextView tvClientName;
    @BindView(R.id.tv_fullAddress)
    AppCompatTextView tvFullAddress;
    @BindView(R.id.tv_deliveryDate)
    AppCompatTextView tvDeliveryDate;
    @BindView(R.id.tv_deliveryStatus)
    AppCompatTextView tvDeliveryStatus;

    private String orderId, clientName, fullAddress, createDate, orderStatus;
    /**
     * status holds the latest entry's numeric status. statusName keeps its previous text when
     * status is not 1, 2 or 3, which is "status" before any match.
     */
    int status;
    String statusName = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_order_layout);
        ButterKnife.bind(this);
        LocationUpdateUtility.locationUpdate(CreateOrderDetails.this, this, true);
        tvLabel.setText("Order Details");

        // The extras must hold Keys.ORDER_ID; getExtras returns null when the intent carries no
        // extras, and getString on it would then throw.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString(Keys.ORDER_ID);
        orderDetailsAPI(orderId);
    }

    /**
     * The header back arrow closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Creates a new vertical adapter over the given list on each call, replacing the previous one
     * on the same RecyclerView.
     */
    private void addOrderRecyclerView(List<OrderDevice> orderDeviceList) {

        RecyclerView rv = findViewById(R.id.device_recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        OrderDeviceAdapter orderListAdapter = new OrderDeviceAdapter(this, orderDeviceList);
        rv.setAdapter(orderListAdapter);
        orderListAdapter.notifyDataSetChanged();

    }

    /**
     * Sends order_id as the only parameter. Views are updated only for a 200 with a body whose
     * status equals "success", ignoring case. Other responses just close the dialog at the end,
     * and failures show Utility.failureMessage.
     */
    private void orderDetailsAPI(String orderId) {
        final ProgressDialog proDialog = new ProgressDialog(CreateOrderDetails.this);
        proDialog.setMessage("Loading...");
        proDialog.setCancelable(false);
        proDialog.show();

        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("order_id", orderId);

        Call<OrderDetails> call = appMethods.getOrderDetails(param);
        call.enqueue(new Callback<OrderDetails>() {
            @Override
            public void onResponse(Call<OrderDetails> call, Response<OrderDetails> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        proDialog.dismiss();
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            proDialog.dismiss();
                            Log.e("Order Details", " response = " + response.body());

                            for (int i = 0; i < response.body().getDetail().size(); i++) {
                                String clientName = "", fullAddress = "", createDate = "";
                                // getStatus must parse as an int. 1, 2 and 3 map to PENDING, IN
                                // PROGRESS and COMPLETED, each with its own background. Example:
                                // "2" gives IN PROGRESS on inprogresh_shape.
                                status = Integer.parseInt(response.body().getDetail().get(i).getStatus());
                                if (status == 1) {
                                    statusName = "PENDING";
                                    tvDeliveryStatus.setBackgroundResource(R.drawable.pending_shape);
                                } else if (status == 2) {
                                    statusName = "IN PROGRESS";
                                    tvDeliveryStatus.setBackgroundResource(R.drawable.inprogresh_shape);
                                } else if (status == 3) {
                                    statusName = "COMPLETED";
                                    tvDeliveryStatus.setBackgroundResource(R.drawable.green_shape);
                                }
                                // These single text views are overwritten for each entry, so with
                                // several entries they end up showing the last entry's values.
                                tvOrderId.setText(response.body().getDetail().get(i).getOrderNumber());
                                tvDeliveryStatus.setText(statusName);
                                DealerModel dealer = response.body().getDetail().get(i).getDealer();
                                // The order belongs to a dealer, a client or a distributor
                                if (dealer != null) {
                                    clientName = response.body().getDetail().get(i).getDealer().getName();
                                    fullAddress = response.body().getDetail().get(i).getDealer().getAddress();
                                    createDate = DateFormatUtils.dateFormate(response.body().getDetail().get(i).getDealer().getCreatedAt());
                                } else if (response.body().getDetail().get(i).getClient() != null) {
                                    clientName = response.body().getDetail().get(i).getClient().getName();
                                    fullAddress = response.body().getDetail().get(i).getClient().getAddress();
                                    createDate = DateFormatUtils.dateFormate(response.body().getDetail().get(i).getClient().getCreatedAt());
                                } else if (response.body().getDetail().get(i).getDistributor() != null) {
                                    clientName = response.body().getDetail().get(i).getDistributor().getName();
                                    fullAddress = response.body().getDetail().get(i).getDistributor().getAddress();
                                    createDate = DateFormatUtils.dateFormate(response.body().getDetail().get(i).getDistributor().getCreatedAt());
                                }
                                // The party fields change only when name, address and date are all
                                // non-empty; otherwise they keep the layout's text or an earlier
                                // entry's values.
                                if (!TextUtils.isEmpty(clientName) && !TextUtils.isEmpty(fullAddress) && !TextUtils.isEmpty(createDate))
                                    setDetailsInView(clientName, fullAddress, createDate);

                                // The delivery date shown is the entry's updatedAt, formatted by
                                // serviceRequestDateFormat.
                                tvDeliveryDate.setText(DateFormatUtils.serviceRequestDateFormat(response.body().getDetail().get(i).getUpdatedAt()));

                                for (int j = 0; j < response.body().getDetail().get(i).getDevices().size(); j++) {
                                    OrderDevice orderDevice = new OrderDevice();
                                    // The row's device column is filled with the device's name,
                                    // not its numeric id.
                                    orderDevice.setDeviceId(response.body().getDetail().get(i).getDevices().get(j).getDevice().getName());
                                    orderDevice.setQuantity(response.body().getDetail().get(i).getDevices().get(j).getQuantity());
                                    orderDeviceList.add(orderDevice);
                                }
                                // Called once per detail entry, so the list is rebuilt as each
                                // entry's devices are added.
                                addOrderRecyclerView(orderDeviceList);

                            }
                        }
                    }
                }
                // This final guard closes the dialog on every response path, including non-200 and
                // non-success ones.
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
            }

            @Override
            public void onFailure(Call<OrderDetails> call, Throwable t) {
                t.printStackTrace();
                proDialog.dismiss();
                Utility.failureMessage(CreateOrderDetails.this, t);
            }
        });
    }

    /**
     * Reached only when all three values are non-empty.
     */
    private void setDetailsInView(String clientName, String fullAddress, String createDate) {
        tvClientName.setText(clientName);
        tvFullAddress.setText(fullAddress);
        tvOrderCreatedDate.setText(createDate);
    }

    /**
     * Logs the fix under this screen's tag and stops updates, so only the first fix is sent.
     */
    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(CreateOrderDetails.this, latitude, longitude, "Create Order Details Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
