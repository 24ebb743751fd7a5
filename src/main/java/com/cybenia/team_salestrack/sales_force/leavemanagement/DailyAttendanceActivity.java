/*
 * Starts location updates, shows the clock time, loads today's punch times and fills a three-month
 * spinner whose selection drives the attendance list. Positions arrive through updateLocation,
 * which stores the first fix, sets hasLocation and stops further updates; the punch button refuses
 * to act until that has happened. A punch sends the position and an address to the server, then
 * updates the in and out times, the late notice and the punched-out marker from the reply, and
 * reloads the list for the selected month. months and years are filled in step with the spinner
 * entries, so one spinner position indexes both.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.managment.team_report.model.AttendanceByUserTypeBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.DailyAttendanceResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Punch in / punch out at the current position, today's in and out times, and the user's
 * attendance days of the month chosen in the spinner (current month and the two before it).
 */
public class DailyAttendanceActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.toolbar_team)
    Toolbar toolbar;
    @BindView(R.id.tv_time_in)
    TextView tvTimeIn;
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    @BindView(R.id.iv_punch)
    ImageView ivPunch;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_label)
    TextView label;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_idle_punch_out)
    TextView tvIdlePunchOutTime;
    @BindView(R.id.tv_punched_out)
    TextView tvAlreadyPunched;
    @BindView(R.id.tv_short_time)
    TextView tvShortTime;
    @BindView(R.id.spinner_month)
    Spinner spinnerMonth;
    @BindView(R.id.tv_is_half_day)
    TextView tvIsHalfDay;
    @BindView(R.id.rv_list)
    RecyclerView rvAttendance;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_no_leaves)
    TextView tvNoLeaves;
    @BindView(R.id.tv_presentCount)
    TextView tv_presentCount;
    @BindView(R.id.tv_absentCount)
    TextView tv_absentCount;

    /**
     * A new dialog is made on each punch; hideDialog checks it for null and for showing before
     * dismissing.
     */
    private ProgressDialog progressDialog;
    /**
     * Last position reported by LocationUpdateUtility; a punch waits until one has arrived.
     */
    private double latitude, longitude;
    /**
     * Set only in updateLocation and never reset, so one fix unlocks punching for the life of the
     * screen.
     */
    private boolean hasLocation = false;
    /**
     * Month (1..12) and year of each spinner entry, in the spinner's order.
     */
    private final List<String> months = new ArrayList<>();
    private final List<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_attendance);
        ButterKnife.bind(this);

        // Updates are delivered to updateLocation, because this activity passes itself as the
        // LocationUpdateInterface.
        LocationUpdateUtility.locationUpdate(this, this, true);
        label.setText("Daily Attendance");
        rlLogout.setVisibility(View.GONE);
        // Formatted once at creation, so the shown time does not advance while the screen stays
        // open.
        tvCurrentTime.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()));

        getTodayAttendance();
        // Setting the spinner's adapter makes it report its initial selection, position 0, so the
        // current month's list loads without any user action.
        setMonthSpinner();
    }

    private void setMonthSpinner() {
        List<String> monthList = new ArrayList<>();
        // Entry i is the month i months before now: 0 is the current month, 1 the previous and 2
        // the one before that. Calendar.add rolls over the year, so from January, i = 1 gives
        // month 12 of the previous year.
        for (int i = 0; i < 3; i++) {
            // A fresh Calendar on each pass means i is subtracted from the current date rather
            // than accumulated across passes.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -i);
            // Calendar.MONTH counts from 0, so adding 1 stores 1..12 as the server receives it.
            int month = c.get(Calendar.MONTH) + 1;
            months.add(String.valueOf(month));
            years.add(String.valueOf(c.get(Calendar.YEAR)));
            monthList.add(Utility.getMonthName(month) + "  " + c.get(Calendar.YEAR));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_textview_to_spinner, monthList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapter);
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position argument is not used, because getAttendanceHistory reads the
                // spinner's current selection itself.
                getAttendanceHistory();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getTodayAttendance() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(this, "USERID"));
        ApiClient.getClient().create(AppMethods.class).getTodayAttendance(map).enqueue(new Callback<DailyAttendanceResponse>() {
            @Override
            public void onResponse(Call<DailyAttendanceResponse> call, Response<DailyAttendanceResponse> response) {
                // Only a 200 reply with status "success" changes the screen; any other reply,
                // including an error, leaves it unchanged without a message.
                if (response.code() == 200 && response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                    setTimes(response.body().getIn_time(), response.body().getOut_time());
                    // The already-punched-out marker is shown exactly when today's out time is
                    // present.
                    tvAlreadyPunched.setVisibility(TextUtils.isEmpty(response.body().getOut_time()) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DailyAttendanceResponse> call, Throwable t) {
                Utility.failureMessage(DailyAttendanceActivity.this, t);
            }
        });
    }

    /**
     * Shows the in and out times ("yyyy-MM-dd HH:mm:ss"); an in time means the user is present.
     */
    private void setTimes(String inTime, String outTime) {
        // An empty in time leaves whatever text the view already has.
        if (!TextUtils.isEmpty(inTime)) {
            tvTimeIn.setText(DateFormatUtils.serviceRequestTimeFormat(inTime));
            // Stores the "isPresent" flag for other code to read; nothing here ever sets it back
            // to false.
            Utility.setData(this, "isPresent", "true");
        }
        if (!TextUtils.isEmpty(outTime)) {
            tvTimeOut.setText(DateFormatUtils.serviceRequestTimeFormat(outTime));
        }
    }

    @OnClick(R.id.iv_punch)
    public void onClickAttendance() {
        if (!hasLocation) {
            Toast.makeText(this, "Getting your location, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog cannot be cancelled, so it blocks a second punch until the reply or failure
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(this, "USERID"));
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        // The address is resolved from the same coordinates by Utility and sent with them.
        map.put("address", Utility.getLocationAddress(this, latitude, longitude));
        ApiClient.getClient().create(AppMethods.class).markAttendance(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The dialog is dismissed before any branch, so every reply path closes it.
                hideDialog();
                if (response.code() == 200 && response.body() != null) {
                    if ("success".equalsIgnoreCase(response.body().getStatus())) {
                        if (response.body().getDetail() != null) {
                            setTimes(response.body().getDetail().getIntime(), response.body().getDetail().getOuttime());
                        }
                        // The late notice is shown only when the server supplies a value, and this
                        // screen never hides it again.
                        if (!TextUtils.isEmpty(response.body().getLateTiming())) {
                            tvShortTime.setText("Late by " + response.body().getLateTiming());
                            tvShortTime.setVisibility(View.VISIBLE);
                        }
                        // The punched-out marker follows the server's hasLogged flag rather than
                        // the presence of an out time.
                        tvAlreadyPunched.setVisibility(response.body().isHasLogged() ? View.VISIBLE : View.GONE);
                        // Reloads the selected month so today's punch shows in the list.
                        getAttendanceHistory();
                    }
                    // The server's message is shown whether or not the status is "success".
                    Toast.makeText(DailyAttendanceActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DailyAttendanceActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
                Utility.failureMessage(DailyAttendanceActivity.this, t);
            }
        });
    }

    private void getAttendanceHistory() {
        // The spinner position indexes months and years, so this relies on setMonthSpinner having
        // filled them in the same order.
        int position = spinnerMonth.getSelectedItemPosition();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(this, "USERID"));
        map.put("month", months.get(position));
        map.put("year", years.get(position));
        ApiClient.getClient().create(AppMethods.class).getAttendanceHistory(map).enqueue(new Callback<AttendanceByUserTypeBaseResponse>() {
            @Override
            public void onResponse(Call<AttendanceByUserTypeBaseResponse> call, Response<AttendanceByUserTypeBaseResponse> response) {
                // A missing body or missing report data is handled like an empty month: both
                // counters show 0 and the empty notice appears.
                if (response.code() == 200 && response.body() != null && response.body().getAttendanceReportData() != null) {
                    setAttendanceList(response.body().getAttendanceReportData());
                } else {
                    setAttendanceList(null);
                }
            }

            @Override
            public void onFailure(Call<AttendanceByUserTypeBaseResponse> call, Throwable t) {
                // On a network failure the list and counters keep what they showed before.
                Utility.failureMessage(DailyAttendanceActivity.this, t);
            }
        });
    }

    private void setAttendanceList(AttendanceByUserTypeBaseResponse.AttendanceReportData data) {
        List<AttendanceByUserTypeBaseResponse.PresentUserModel> days = new ArrayList<>();
        // Present and absent days are counted, but leave days are only listed. Rows come in the
        // order present, absent, leave, not by date. For example, 18 present, 2 absent and 1 leave
        // give 21 rows with counters of 18 and 2.
        int present = 0, absent = 0;
        if (data != null) {
            if (data.presentUserList != null) {
                present = data.presentUserList.size();
                days.addAll(data.presentUserList);
            }
            if (data.absentUserList != null) {
                absent = data.absentUserList.size();
                days.addAll(data.absentUserList);
            }
            if (data.leaveUserList != null) {
                days.addAll(data.leaveUserList);
            }
        }
        tv_presentCount.setText(String.valueOf(present));
        tv_absentCount.setText(String.valueOf(absent));
        tvNoLeaves.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
        // A new layout manager and adapter are set on every load, so the whole list is replaced
        // rather than updated.
        rvAttendance.setLayoutManager(new LinearLayoutManager(this));
        rvAttendance.setItemAnimator(new DefaultItemAnimator());
        rvAttendance.setAdapter(new AttendanceAdapter(this, days));
    }

    private void hideDialog() {
        // The dialog is null before the first punch, so the check keeps a dismiss from throwing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.rl_back)
    public void onBack() {
        finish();
    }

    /**
     * Only the first fix is used, because updates are stopped here. Each fix is also logged with
     * this screen's name.
     */
    @Override
    public void updateLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        hasLocation = true;
        Utility.sendLocationLogger(this, latitude, longitude, "Daily Attendance Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
