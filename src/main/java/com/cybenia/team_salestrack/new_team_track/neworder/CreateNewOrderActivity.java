/*
 * Shows the signed-in user's recent orders, filtered by a status spinner and a month/year picker,
 * and opens the order creation screen. The filter state lives in the fields status, selectedMonth
 * and years. Every spinner change, every date picked and every return to this screen calls
 * getRecentOrderData with that state. That method sends the filter to the server through Retrofit;
 * on a 200 reply with a body, setRecentOrderOnView puts a new adapter on the list. ButterKnife
 * binds the views in onCreate before any of this runs, and one location fix is logged for this
 * screen.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.adapter.RecentOrderAdapter;
import com.cybenia.team_salestrack.new_team_track.neworder.model.RecentOrderBaseResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.MonthYearPickerDialog;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateNewOrderActivity extends AppCompatActivity implements LocationUpdateInterface {


    @BindView(R.id.recentOrder_RecyclerView)
    RecyclerView recentOrderRecyclerView;
    @BindView(R.id.sp_selectStatus)
    AppCompatSpinner spSelectStatus;
    @BindView(R.id.tv_selectDate)
    AppCompatTextView tvSelectDate;
    @BindView(R.id.label)
    TextView tvLabel;
    @BindView(R.id.rlNotification)
    LinearLayout rlNotification;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Spinner labels. Positions 1 to 3 map to the status codes "1" to "3", and position 0 maps to
     * no status.
     */
    String[] selectStatus = {"All", "Pending", "In progress", "Completed"};
    /**
     * status and selectedMonth hold the active filters, where an empty string means no filter.
     * years starts as the current year.
     */
    String monthYearStr, status = "", years;
    String selectedMonth = "";
    String select_Status = "";

    /**
     * Neither format is given a locale, so both use the device default and the month abbreviation
     * follows the device language. input reads the string the picker builds, and sdf writes the
     * label.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        // Binding must come before the lines below, which use the bound views.
        ButterKnife.bind(this);

        LocationUpdateUtility.locationUpdate(this, this, true);

        // Only the year is set at start, so the first request asks for the current year with an
        // empty month and status.
        years = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        rlNotification.setVisibility(View.GONE);
        tvLabel.setText(getString(R.string.create_new_order));
        viewController();
        // onResume runs right after onCreate and also calls getRecentOrderData, so a fresh start
        // sends two requests.
        getRecentOrderData(selectedMonth,years,select_Status);

    }

    @OnClick(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    private void viewController() {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(CreateNewOrderActivity.this,
                android.R.layout.simple_list_item_1, selectStatus);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spSelectStatus.setAdapter(adapter);

        spSelectStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // For example, choosing "In progress" (position 2) stores "2" and reloads with the
                // current month and year.
                if (position == 1) {
                    status = "1";
                    getRecentOrderData(selectedMonth, years, status);
                } else if (position == 2) {
                    status = "2";
                    getRecentOrderData(selectedMonth, years, status);
                } else if (position == 3) {
                    status = "3";
                    getRecentOrderData(selectedMonth, years, status);
                } else if (position == 0){
                    status = "";
                    selectedMonth = "";
                    getRecentOrderData(selectedMonth, years, status);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.createOrder_BTN)
    public void clickOnCreateOrder(){
        // Opens the creation screen on top of this one; coming back runs onResume, which reloads
        // the list.
        startActivity(new Intent(CreateNewOrderActivity.this, CreateOrderActivity.class));
    }

    @OnClick(R.id.tv_selectDate)
    public void tvSelectDate() {
        MonthYearPickerDialog pd = new MonthYearPickerDialog();
        pd.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // With month index 2 and day 5 this gives "<year>-3-5". input parses it despite
                // the single digits, and sdf shows it as the abbreviated month and the year.
                monthYearStr = year + "-" + (month + 1) + "-" + day;
                // The month is sent one-based, so March goes to the server as "3".
                selectedMonth = String.valueOf(month + 1);
                years = String.valueOf(year);
                tvSelectDate.setText(formatMonthYear(monthYearStr));
                // Uses the last chosen status, which is empty until a spinner item has been
                // selected.
                getRecentOrderData(selectedMonth, years, status);
            }
        });
        pd.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    /**
     * Returns the text for the date label by parsing with input and formatting with sdf.
     */
    String formatMonthYear(String string) {
        Date date = null;
        try {
            date = input.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * Builds a new layout manager and adapter on every call, so each result replaces what was
     * shown instead of being appended.
     */
    private void setRecentOrderOnView(List<RecentOrderBaseResponse.RecentOrdersResult> orderAssignedArrayList) {
        LinearLayoutManager llm = new LinearLayoutManager(CreateNewOrderActivity.this);
        recentOrderRecyclerView.setLayoutManager(llm);
        RecentOrderAdapter recentOrderAdapter = new RecentOrderAdapter(CreateNewOrderActivity.this, orderAssignedArrayList);
        recentOrderRecyclerView.setAdapter(recentOrderAdapter);
        recentOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog that the user cannot cancel, then queues the request. Retrofit
     * delivers the callback on the main thread, where the dialog is dismissed and the list
     * updated.
     */
    private void getRecentOrderData(String month, String year, String status) {
        final ProgressDialog dialog = new ProgressDialog(CreateNewOrderActivity.this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> dataMap = new HashMap<>();
        // The user id is read under the "USERID" key on each call. An empty month or status is
        // sent as an empty string rather than left out.
        dataMap.put("user_id", Utility.getData(CreateNewOrderActivity.this, "USERID"));
        dataMap.put("month", month);
        dataMap.put("year", year);
        dataMap.put("status", status);
        Call<RecentOrderBaseResponse> call = appMethods.getOrdersList(dataMap);
        call.enqueue(new Callback<RecentOrderBaseResponse>() {
            @Override
            public void onResponse(Call<RecentOrderBaseResponse> call, Response<RecentOrderBaseResponse> response) {
                // Only a non-null body with code 200 replaces the list; any other reply leaves the
                // previous list on screen.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        dialog.dismiss();
                        setRecentOrderOnView(response.body().getResult());
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<RecentOrderBaseResponse> call, Throwable t) {
                // On a network or parsing failure the error text is shown as a toast, and the list
                // is left unchanged.
                Toast.makeText(CreateNewOrderActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the chosen status, so returning here reloads with the filter the spinner shows.
        getRecentOrderData(selectedMonth,years,status);
        // Runs on each return to this screen, after the reload is queued, and removes the values
        // saved under these three keys.
        SharedPrefsUtils.deleteParticularData(this, Keys.SELECT_LEAD);
        SharedPrefsUtils.deleteParticularData(this, Keys.SELECT_LEAD_NAME);
        SharedPrefsUtils.deleteParticularData(this, Keys.SELECT_ADDRESS);
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(this, latitude, longitude, "Create New Order Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
