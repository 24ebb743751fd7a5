/*
 * Shows the holiday list. On every resume it fetches holidays behind a progress dialog, caches a
 * successful result through Utility and rebuilds the RecyclerView from it. Back is handled by a
 * listener set directly in onCreate, and the team information view opens an important-message
 * dialog. The first location fix is logged with the screen name before updates stop.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.HolidayResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfHolidaysActivity extends AppCompatActivity implements LocationUpdateInterface {
    @BindView(R.id.rv_holidays)
    RecyclerView rvHolidays;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rlTeamInformation)
    RelativeLayout rlTeamInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_holidays);
        ButterKnife.bind(this);

        LocationUpdateUtility.locationUpdate(this, this, true);
        tvLabel.setText("List Of Holidays");
        // The team information control is shown here. Its click reaches addImportantMessage
        // through the @OnClick binding.
        rlTeamInformation.setVisibility(View.VISIBLE);

        // rl_back is bound only as a field, not with @OnClick, so this listener is the only back
        // handling on this screen.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @OnClick(R.id.rlTeamInformation)
    public void addImportantMessage() {
        Dialog dialog = new Dialog(ListOfHolidaysActivity.this);
        // The window background is made transparent, so only the dialog layout's own drawing shows
        // and not the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.important_message_dialog);
        dialog.show();
    }

    private void getHolidayList() {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(ListOfHolidaysActivity.this);
        progressDialog.setMessage("Getting Holiday Data...");
        // Not cancelable, so the user waits until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<HolidayResponse> holidayResponseCall = appMethods.getHolidayList();
        holidayResponseCall.enqueue(new Callback<HolidayResponse>() {
            @Override
            public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {
                // A body and HTTP 200 are both needed. Any other response skips the list update
                // with no message and only dismisses the dialog below.
                if (response.body() != null && response.code() == 200) {
                    // Status is matched ignoring case, so "SUCCESS" also counts. Any other status
                    // shows a toast and leaves the current list as it is.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Utility.setHolidayData(ListOfHolidaysActivity.this, response.body().getHolidays());
                        setHolidayList(response.body().getHolidays());
                    } else {
                        Toast.makeText(ListOfHolidaysActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every response, success or not, so the non-cancelable dialog does not
                // stay up after a reply arrives.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HolidayResponse> call, Throwable t) {
                // On a network or conversion failure, the trace is printed, the dialog is closed
                // and a retry toast is shown. No list or cache is changed.
                t.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(ListOfHolidaysActivity.this, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setHolidayList(List<HolidayResponse.Holidays> holidays) {
        // A new adapter and layout manager replace the old ones after each successful fetch, so
        // every resume redraws the list from scratch.
        AttendanceAdapter attendanceAdapter = new AttendanceAdapter(ListOfHolidaysActivity.this, holidays, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ListOfHolidaysActivity.this);
        rvHolidays.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // a scrolling parent.
        rvHolidays.setNestedScrollingEnabled(false);
        rvHolidays.setItemAnimator(new DefaultItemAnimator());
        rvHolidays.setAdapter(attendanceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the holidays each time the screen comes
        // back to the foreground.
        getHolidayList();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(ListOfHolidaysActivity.this,latitude,longitude, "HolidaysList Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
