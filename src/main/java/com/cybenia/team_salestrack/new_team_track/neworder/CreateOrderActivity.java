/*
 * Lets the user build an order from a device catalogue fetched from the server, then submit it for
 * a lead picked on another screen. onCreate binds views, asks for one location fix, sets up the
 * header and place-order handlers, and loads the catalogue into a horizontal picker. The picker
 * calls back into addDeviceData, which records each pick in addDeviceMap by device name and
 * rebuilds devicesList and the total. addOldDevice undoes a pick and puts the device back in the
 * catalogue. The lead, client, comments and valid-from values are read from shared preferences
 * rather than passed in, so onResume re-reads them after SelectLeadActivity returns.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.adapter.AddDeviceAdapter;
import com.cybenia.team_salestrack.new_team_track.neworder.adapter.AddMyDeviceAdapter;
import com.cybenia.team_salestrack.new_team_track.neworder.model.AddDeviceModel;
import com.cybenia.team_salestrack.new_team_track.neworder.model.CreateCustomerModel;
import com.cybenia.team_salestrack.new_team_track.neworder.model.CreateOrderResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.model.DeviceBaseClass;
import com.cybenia.team_salestrack.new_team_track.neworder.model.DeviceModel;
import com.cybenia.team_salestrack.new_team_track.neworder.model.OrderDevice;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.AddMyDeviceInterface;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.deviceCountInterface;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for both device adapters, through AddMyDeviceInterface and
 * deviceCountInterface, and for the location utility.
 */
public class CreateOrderActivity extends AppCompatActivity implements AddMyDeviceInterface, deviceCountInterface, LocationUpdateInterface {

    /**
     * Passed unchanged to every AddMyDeviceAdapter built here; nothing in this class changes it.
     */
    int addDeviceStatus = 1;
    /**
     * Catalogue of devices still offered in the picker: filled from the server response and added
     * to again when a picked device is removed.
     */
    List<DeviceModel> deviceList = new ArrayList<>();
    AddMyDeviceAdapter addMyDeviceAdapter;
    /**
     * Picked devices in the map's iteration order. Each addDeviceData call replaces it with a new
     * list, and its size decides whether placing an order is allowed.
     */
    List<AddDeviceModel> devicesList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Picks keyed by device name, so picking the same name again overwrites that entry's quantity
     * and flags instead of adding a second row.
     */
    private Map<String, AddDeviceModel> addDeviceMap = new HashMap<>();

    @BindView(R.id.totalDeviceCount_Text)
    TextView totalDeviceCountText;
    HashMap<String, String> credentials;
    @BindView(R.id.placeOrder_BTN)
    AppCompatTextView placeOrder_BTN;
    @BindView(R.id.selectLeadNamae)
    AppCompatTextView selectLeadNamae;

    /**
     * Retrofit service, assigned only when an order is placed.
     */
    AppMethods appMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        // Starts location updates with this activity as listener; updateLocation stops them after
        // the first fix, so each visit logs one position.
        LocationUpdateUtility.locationUpdate(CreateOrderActivity.this, this, true);
        // Must run before any adapter callback, because addDeviceData uses the recyclerView
        // assigned inside viewController.
        viewController();

        deviceListData();
    }

    /**
     * Builds a new horizontal adapter over the given list on every call instead of updating the
     * old one; notifyDataSetChanged on an adapter that was just attached only repeats its first
     * bind.
     */
    private void addDeviceController(List<DeviceModel> deviceList) {
        RecyclerView rv = findViewById(R.id.select_service_RecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AddDeviceAdapter addDeviceAdapter = new AddDeviceAdapter(this, deviceList, this);
        rv.setAdapter(addDeviceAdapter);
        addDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the header views by id, hides logout, sets the title, and installs the back,
     * lead-selection and place-order click handlers.
     */
    private void viewController() {
        recyclerView = findViewById(R.id.addMyDevice_recyclerView);
        RelativeLayout rl_logout = findViewById(R.id.rl_logout);
        TextView tvLabel = findViewById(R.id.tv_label);
        tvLabel.setText(R.string.create_new_order);
        rl_logout.setVisibility(View.GONE);

        View rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View selectLeadSection = findViewById(R.id.select_lead_Section);
        selectLeadSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CreateOrderActivity.this, SelectLeadActivity.class));
            }
        });

        // Shows the stored lead name at once; onResume then replaces it with the name, client and
        // address combined.
        String leadName = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_LEAD_NAME);
        selectLeadNamae.setText(leadName);

        placeOrder_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectlead = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_LEAD);

                // Because the device check comes first, an empty device list is reported before a
                // missing lead, even when both are missing.
                if (devicesList.size() == 0) {
                    Toast.makeText(CreateOrderActivity.this, "Select Device First", Toast.LENGTH_LONG).show();
                } else if (selectlead == null) {
                    Toast.makeText(CreateOrderActivity.this, "Select Lead First", Toast.LENGTH_LONG).show();
                } else {
                    appMethods = ApiClient.getClient().create(AppMethods.class);

                    List<OrderDevice> orderDevices = new ArrayList<>();
                    CreateCustomerModel createCustomerModel = new CreateCustomerModel();
                    String selectLead = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_LEAD);
                    String leadId = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.CLIENT_ID);
                    String comments = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.COMMENTS);
                    String validFrom = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.VALID_FROM_DATE_TIME);

                    // Copies each pick into the request shape: the id, the quantity string as
                    // entered, and the two flags that addDeviceData stored as strings converted
                    // from ints.
                    for (AddDeviceModel orderDevice: devicesList){
                        OrderDevice device = new OrderDevice();
                        device.setDeviceId(orderDevice.getId());
                        device.setQuantity(orderDevice.getDeviceQuantity());
                        device.setRegion(orderDevice.getOutSideDelhi());
                        device.setSystem_integrated(orderDevice.getSystemIntegrated());
                        orderDevices.add(device);
                    }

                    Log.e("select Lead==> ", selectLead);

                    // Employee id is the value Utility stores under USERID.
                    createCustomerModel.setEmpId(Utility.getData(CreateOrderActivity.this, "USERID"));
                    // The lead type picks which id field gets the chosen lead's id: "1" dealerId,
                    // "2" clientId, "3" distributorId. For any other value, none of the three
                    // setters is called.
                    if (selectLead.equalsIgnoreCase("1")) {
                        createCustomerModel.setDealerId(leadId);
                        createCustomerModel.setClientId("");
                        createCustomerModel.setDistributorId("");
                    } else if (selectLead.equalsIgnoreCase("2")) {
                        createCustomerModel.setDealerId("");
                        createCustomerModel.setClientId(leadId);
                        createCustomerModel.setDistributorId("");
                    } else if (selectLead.equalsIgnoreCase("3")) {
                        createCustomerModel.setDealerId("");
                        createCustomerModel.setClientId("");
                        createCustomerModel.setDistributorId(leadId);
                    }
                    // Region, system integration, acceptance and valid-upto are sent as fixed
                    // order-level values; the per-device region and integration flags travel in
                    // orderDevices.
                    createCustomerModel.setComments(comments);
                    createCustomerModel.setRegion("");
                    createCustomerModel.setSystemIntegrated("0");
                    createCustomerModel.setAcceptedBy("0");
                    createCustomerModel.setValidFrom(validFrom);
                    createCustomerModel.setOrderDevices(orderDevices);
                    createCustomerModel.setValid_upto("0");

                    createOrder(appMethods, createCustomerModel);
                }
            }
        });
    }

    /**
     * Fetches the catalogue asynchronously behind a dialog the user cannot cancel. A 200 with a
     * body replaces deviceList and builds the picker. A non-200 or empty body leaves the picker
     * empty with no message, and a failure shows the error as a toast. dismiss runs on every path,
     * and calling it again has no further effect.
     */
    private void deviceListData() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<DeviceBaseClass> call = appMethods.getDeviecList();
        call.enqueue(new Callback<DeviceBaseClass>() {
            @Override
            public void onResponse(Call<DeviceBaseClass> call, Response<DeviceBaseClass> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        deviceList.clear();
                        dialog.dismiss();
                        deviceList.addAll(response.body().getDevices());
                        // The adapter gets deviceList itself, so a pick leaves it and a removed
                        // pick returns to it once.
                        addDeviceController(deviceList);
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<DeviceBaseClass> call, Throwable t) {
                Toast.makeText(CreateOrderActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Called by the picker adapter when a device is added. It stores the pick, rebuilds
     * devicesList from the map, and sums the quantities. Each quantity must parse as an int, or
     * Integer.valueOf throws NumberFormatException. Example: A with 2 and then B with 3 give a
     * total of 5; picking A again with 4 replaces its entry, giving 4 + 3 = 7.
     */
    @Override
    public void addDeviceData(String id, String deviceName, String deviceStatus, String deviceQuantity, int outSideDelhi, int systemIntegrated) {

        int totalDeviceCount = 0;

        recyclerView.setVisibility(View.VISIBLE);
        AddDeviceModel addDeviceModel = new AddDeviceModel();
        addDeviceModel.setId(id);
        addDeviceModel.setDeviceName(deviceName);
        addDeviceModel.setDeviceStatus(deviceStatus);
        addDeviceModel.setDeviceQuantity(deviceQuantity);
        addDeviceModel.setOutSideDelhi(String.valueOf(outSideDelhi));
        addDeviceModel.setSystemIntegrated(String.valueOf(systemIntegrated));
        addDeviceMap.put(deviceName, addDeviceModel);

        // A new list object is built here rather than the old one being cleared, and a new
        // AddMyDeviceAdapter is created over it below.
        devicesList = new ArrayList<>();

        for (Map.Entry<String, AddDeviceModel> map : addDeviceMap.entrySet()) {
            devicesList.add(map.getValue());
            totalDeviceCount = totalDeviceCount + Integer.valueOf(map.getValue().getDeviceQuantity());
        }

        totalDeviceCountText.setText(String.valueOf(totalDeviceCount));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addMyDeviceAdapter = new AddMyDeviceAdapter(this, devicesList, CreateOrderActivity.this, this, addDeviceStatus);
        recyclerView.setAdapter(addMyDeviceAdapter);

    }

    /**
     * Undoes a pick. It returns the device to the catalogue using its id and name, rebuilds the
     * picker, removes the map entry by name, and recomputes the total from the remaining entries.
     * oldDeviceID must parse as an int, and at least one addDeviceData call must come first so
     * that addMyDeviceAdapter exists.
     */
    @Override
    public void addOldDevice(String oldDeviceID, String oldDeviceName) {
        DeviceModel model = new DeviceModel();
        model.setId(Integer.valueOf(oldDeviceID));
        model.setName(oldDeviceName);
        deviceList.add(model);

        addDeviceController(deviceList);

        addDeviceMap.remove(oldDeviceName);
        int totalDeviceCount = 0;
        for (Map.Entry<String, AddDeviceModel> map : addDeviceMap.entrySet()) {
            totalDeviceCount = totalDeviceCount + Integer.valueOf(map.getValue().getDeviceQuantity());
        }

        addMyDeviceAdapter.notifyDataSetChanged();
        totalDeviceCountText.setText(String.valueOf(totalDeviceCount));
    }

    /**
     * Posts the order model behind a dialog the user cannot cancel. A 200 with a body shows a
     * toast, calls SharedPrefsUtils.getStringPreferenceRemove, empties devicesList, hides the list
     * and finishes. Other responses only close the dialog, and failures go to
     * Utility.failureMessage.
     */
    private void createOrder(AppMethods appMethods, CreateCustomerModel createCustomerModel) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();

        Call<CreateOrderResponse> call = appMethods.saveCreateOrder(createCustomerModel);
        call.enqueue(new Callback<CreateOrderResponse>() {
            @Override
            public void onResponse(Call<CreateOrderResponse> call, Response<CreateOrderResponse> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        dialog.dismiss();

                        Toast.makeText(CreateOrderActivity.this, "Create Order Successfully", Toast.LENGTH_SHORT).show();
                        SharedPrefsUtils.getStringPreferenceRemove(CreateOrderActivity.this);
                        devicesList.clear();
                        recyclerView.setVisibility(View.GONE);
                        finish();
                    }
                    dialog.dismiss();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CreateOrderResponse> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
                Utility.failureMessage(CreateOrderActivity.this, t);
            }
        });
    }

    /**
     * Runs again after returning from SelectLeadActivity, so the label follows the latest stored
     * lead; with no lead stored, it is blanked. Example: name X, client Y and address Z show as
     * "X, Y,  Z", with two spaces before the address.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String selectLead = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_LEAD);
        if (selectLead == null) {
            selectLeadNamae.setText("");
        } else {
            String leadName = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_LEAD_NAME);
            String siteName = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_CLIENT);
            String siteAddress = SharedPrefsUtils.getStringPreference(CreateOrderActivity.this, Keys.SELECT_ADDRESS);
            selectLeadNamae.setText(leadName + ", " + siteName + ",  " + siteAddress);
        }
    }

    /**
     * Shows the adapter-reported total directly; the second argument is ignored.
     */
    @Override
    public void deviceCount(int deviceCountWithStatus, int setDeviceQuantityString) {

        totalDeviceCountText.setText(""+deviceCountWithStatus);
    }

    /**
     * Logs the fix under this screen's tag and stops updates, so only the first fix is sent.
     */
    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(CreateOrderActivity.this, latitude, longitude, "Create Order Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
