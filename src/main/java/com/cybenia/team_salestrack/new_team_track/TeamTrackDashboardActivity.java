/*
 * Shows a sales-team dashboard with resolved and total counts of service requests, payment
 * requests and new installations for one chosen month, plus an overall percentage drawn on an arc
 * and a ring chart. Most of the work starts in onResume: it runs the force-update check, fills the
 * holiday cache, asks for GPS and location permission and, once permission is held, loads the
 * profile picture and attendance status and builds the month spinner. A spinner selection writes
 * the month and year fields, then getDashboardData sends them to the server and the callback fills
 * the views. The progress dialog field is shared by getDashboardData and hideDialog, and the
 * counter field limits the user-data refresh to the first successful load.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cybenia.ForceUpdateUtils;
import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.GpsLocationReceiver;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.LeaveManagementActivity;
import com.cybenia.team_salestrack.sales_force.models.HolidayResponse;
import com.cybenia.team_salestrack.sales_force.utils.GpsTracker;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.InstallationActivity;
import com.cybenia.team_salestrack.team_track.dashboard.PaymentActivity;
import com.cybenia.team_salestrack.team_track.dashboard.ServiceRequestActivity;
import com.cybenia.team_salestrack.team_track.dashboard.UserProfileActivity;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives location fixes through LocationUpdateInterface, which it logs once and then stops
 * listening for.
 */
public class TeamTrackDashboardActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.toolbar_team)
    Toolbar toolbar;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.spinner_month)
    AppCompatSpinner spinnerMonth;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_service_count)
    TextView tvServiceCount;
    @BindView(R.id.tv_service_count1)
    TextView tvServiceCount1;
    @BindView(R.id.tv_payment_count)
    TextView tvPaymentCount;
    @BindView(R.id.tv_payment_count1)
    TextView tvPaymentCount1;
    @BindView(R.id.tv_new_installation)
    TextView tvNewInstallation;
    @BindView(R.id.tv_new_installation1)
    TextView tvNewInstallation1;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.iv_profile_pic)
    ImageView ivProfilePic;
    @BindView(R.id.dynamicArcView)
    DecoView mDecoView;
    @BindView(R.id.tvProgressPercentage)
    TextView tvProgressPercentage;
    @BindView(R.id.ll_attendance_check)
    RelativeLayout llAttendanceCheck;
    @BindView(R.id.teamTrackerNotification)
    RelativeLayout teamTrackerNotification;
    /**
     * Counts successful dashboard loads; only while it is 0 does a load also call
     * utility.getUserData, and a failed request sets it back to 0 so the next success refreshes
     * user data again.
     */
    private int counter = 0;

    /**
     * At most one dialog lives here at a time; hideDialog dismisses it and sets the field back to
     * null.
     */
    private ProgressDialog monthDataDialog;
    /**
     * Month number as a string, 1 to 12 without a leading zero, and four-digit year, both written
     * by getSpinnerSelectionMonthYear and read by getDashboardData when it builds the request.
     */
    private String month, year;
    /**
     * Set when location permission is denied with the rationale no longer shown; the next onResume
     * then also opens the app's system settings page.
     */
    private boolean isFromDenied = false;
    /**
     * Filled from the locally stored holiday list in onResume, and emptied before a holiday
     * download starts.
     */
    private ArrayList<HolidayResponse.Holidays> holidayDates = new ArrayList<>();
    /**
     * Registered only when Utility.isXiomi() is false, so it stays null on the other path;
     * onDestroy checks the same condition before unregistering.
     */
    GpsLocationReceiver gpsLocationReceiver;
    private Utility utility = new Utility(TeamTrackDashboardActivity.this);
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_team_track);
        ButterKnife.bind(this);
        // Starts location updates with this activity as listener, so the first fix arrives in
        // updateLocation, which stops them again.
        LocationUpdateUtility.locationUpdate(TeamTrackDashboardActivity.this, this, true);
        /*
         * setting text label
         * hiding back arrow
         * */
        tvLabel.setText("Dashboard");
        rlBack.setVisibility(View.GONE);
        teamTrackerNotification.setVisibility(View.VISIBLE);
        ivProfilePic.setVisibility(View.VISIBLE);

        // Chooses how GPS changes are handled before the click listeners are attached: a broadcast
        // receiver on most devices, or Utility.enableLoc where isXiomi() is true.
        initialiseGps();
        teamTrackerNotification.setOnClickListener(view -> openNotificationActivity());
        ivProfilePic.setOnClickListener(view -> {
            startActivity(new Intent(TeamTrackDashboardActivity.this, UserProfileActivity.class));
        });

    }

    private void initialiseGps(){
        // Listens for PROVIDERS_CHANGED_ACTION, which the system sends when a location provider is
        // switched on or off; the receiver must be unregistered in onDestroy under the same
        // condition.
        if(!Utility.isXiomi()){
            gpsLocationReceiver = new GpsLocationReceiver();
            registerReceiver(gpsLocationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }else {
            new Utility(this).enableLoc(this);
        }
    }

    /**
     * Tints the toolbar's overflow icon in place; a toolbar without an overflow icon is left
     * unchanged.
     */
    public static void setOverflowButtonColor(final Toolbar toolbar, final int color) {
        final Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            // The drawable is wrapped and mutated before tinting, so the tint goes onto a copy of
            // its state and not onto state shared with other users of the same drawable.
            final Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped.mutate(), color);
            toolbar.setOverflowIcon(wrapped);
        }
    }

    /**
     * Shows a non-cancellable dialog while loading, closing one an earlier load still shows. Every
     * path of the callback must reach hideDialog, or the screen stays blocked.
     */
    private void getDashboardData() {
        // Closing any earlier dialog first keeps two quick spinner selections from stacking two
        // blocking dialogs, since the field would otherwise lose track of the first one.
        hideDialog();
        monthDataDialog = new ProgressDialog(this);
        monthDataDialog.setMessage("Loading Data...");
        monthDataDialog.setCancelable(false);
        monthDataDialog.show();

        // The request carries the stored user id and the month and year fields, so
        // getSpinnerSelectionMonthYear must run first; called before it, both values would be
        // null.
        AppMethods methods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(this, "USERID"));
        map.put("month", month);
        map.put("year", year);

        // The request is asynchronous: the callbacks run later on the main thread and update the
        // views and the dialog from there.
        methods.getDashboardData(map).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                Log.e("anil", "respose = " + response.body());
                // Views change only for a non-null body with HTTP 200 and status "success"; a
                // failed status shows the server's message, and every branch ends by calling
                // hideDialog, which does nothing on repeat calls.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().status.equalsIgnoreCase("success")) {
                            tvServiceCount.setText(response.body().resolved_service_request);
                            tvServiceCount1.setText("/" + response.body().getTotal_service_request());

                            tvPaymentCount.setText(response.body().resolved_payment_requests);
                            tvPaymentCount1.setText("/" + response.body().getTotal_payment_requests());

                            tvNewInstallation.setText(response.body().resolved_new_installation);
                            tvNewInstallation1.setText("/" + response.body().getTotal_new_installation());
                            // The overall result must parse as a whole-number string; for example
                            // "75" animates the arc from 0 to 75 over 1500 ms, slowing toward the
                            // end.
                            ObjectAnimator animation = ObjectAnimator.ofInt(arcProgress, "progress", 0, Integer.valueOf(response.body().getOverall_result()));
                            animation.setInterpolator(new DecelerateInterpolator());
                            animation.setDuration(1500);
                            animation.start();
                            // The same value feeds the ring chart, which caps the fill at 100 but
                            // prints the raw number.
                            int overAllPercentage = Integer.valueOf(response.body().getOverall_result());
                            decoView(overAllPercentage);
                            // Checked before the increment, so user data is fetched only on the
                            // first successful load after the activity starts or after a failure.
                            if (counter == 0) {
                                utility.getUserData();
                            }

                            counter++;
                        } else {
                            Toast.makeText(TeamTrackDashboardActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        hideDialog();
                    } else {
                        hideDialog();
                    }
                    hideDialog();
                } else {
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                t.printStackTrace();
                // A failure resets the counter, so the next successful load fetches user data
                // again.
                counter = 0;
                Toast.makeText(TeamTrackDashboardActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        });
    }

    /**
     * Only a dialog that is still showing is dismissed and released, which makes extra calls
     * harmless.
     */
    private void hideDialog() {
        if (monthDataDialog != null && monthDataDialog.isShowing()) {
            monthDataDialog.dismiss();
            monthDataDialog = null;
        }
    }

    /*
     * click events for the dashboard cards
     * */
    @OnClick({R.id.cv_service_request, R.id.cv_new_installation, R.id.cv_daily_attendance, R.id.cv_leave_management,
            R.id.cv_payment_request, R.id.cv_notification})
    public void onClickDashboardCards(View view) {
        // Each card id in the @OnClick list opens its own screen; the notification card goes to
        // the same screen as the toolbar notification icon.
        switch (view.getId()) {
            case R.id.cv_service_request:
                /*
                 * calling service request screen
                 * */
                openServiceRequestActivity();
                break;
            case R.id.cv_payment_request:
                /*
                 * calling payment request screen
                 * */
                openPaymentRequestActivity();
                break;
            case R.id.cv_daily_attendance:
                /*
                 * calling daily attendance screen
                 * */
                openDailyAttendanceActivity();
                break;
            case R.id.cv_leave_management:
                /*
                 * calling leave management screen
                 * */
                openLeaveManagementActivity();
                break;
            case R.id.cv_new_installation:
                /*
                 * calling new installation screen
                 * */
                openNewInstallationScreen();
                break;
            case R.id.cv_notification:
                /*
                 * calling notification screen
                 * */
                openNotificationActivity();
                break;
        }
    }

    private void openNewInstallationScreen() {
        startActivity(new Intent(TeamTrackDashboardActivity.this, InstallationActivity.class));
    }

    private void openNotificationActivity() {
        startActivity(new Intent(TeamTrackDashboardActivity.this, NotificationActivity.class));
    }

    private void openLeaveManagementActivity() {
        startActivity(new Intent(TeamTrackDashboardActivity.this, LeaveManagementActivity.class));
    }

    private void openDailyAttendanceActivity() {
        startActivity(new Intent(TeamTrackDashboardActivity.this, DailyAttendanceActivity.class));
    }

    private void openPaymentRequestActivity() {
        startActivity(new Intent(TeamTrackDashboardActivity.this, PaymentActivity.class));
    }

    private void openServiceRequestActivity() {
        startActivity(new Intent(TeamTrackDashboardActivity.this, ServiceRequestActivity.class));

    }

    /**
     * The default back handling runs first, then the home screen is started in a new task and this
     * activity finishes, so back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        /*
         * navigating user to the home launcher screen
         * */
        super.onBackPressed();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        finish();
    }

    private void setMonthSpinner() {
        /*
         * current month list
         * */
        List<String> currentMonthList = new ArrayList<>();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January up to 12 for December.
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        Log.e("anil", " current month = " + String.valueOf(month));
        // Adds the two months before the current one, reaching into the previous year near the
        // start of the year: month 1 adds months 12 and 11 of last year, month 2 adds month 1 of
        // this year and 12 of last year, and month 5 adds 4 and 3 of this year.
        if (month == 1) {
            currentMonthList.add(Utility.getMonthName(12) + "  " + getPreviousYear());
            currentMonthList.add(Utility.getMonthName(11) + "  " + getPreviousYear());
        } else if (month == 2) {
            currentMonthList.add(Utility.getMonthName(month - 1) + "  " + c.get(Calendar.YEAR));
            currentMonthList.add(Utility.getMonthName(12) + "  " + getPreviousYear());
        } else {
            currentMonthList.add(Utility.getMonthName(month - 1) + "  " + c.get(Calendar.YEAR));
            currentMonthList.add(Utility.getMonthName(month - 2) + "  " + c.get(Calendar.YEAR));
        }
        // The current month goes in front, so positions 0, 1 and 2 are the current month, one
        // month back and two months back, the order that getSpinnerSelectionMonthYear decodes.
        currentMonthList.add(0, Utility.getMonthName(month) + "  " + c.get(Calendar.YEAR));

        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (this, R.layout.custom_textview_to_spinner, currentMonthList);
        adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapter);
        // Position 0 starts selected; the selection listener is attached only after the adapter is
        // set, and each selection event reloads the data.
        spinnerMonth.setSelection(0);

        spinnerListener();
    }

    /**
     * Uses a fresh Calendar moved back one year, so the result is always the current year minus 1.
     */
    private int getPreviousYear() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * A selection first stores the month and year and then loads data; this order matters because
     * getDashboardData reads those fields.
     */
    public void spinnerListener() {
        /*
         * attaching listener to spinner
         * */
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getSpinnerSelectionMonthYear(position);
                getDashboardData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Turns a spinner position back into a month and year using the same rules as setMonthSpinner,
     * rereading today's date; for example in May, position 2 gives month "3" and the current year,
     * and in January, position 1 gives "12" and the previous year.
     */
    private void getSpinnerSelectionMonthYear(int position) {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        if (month == 1) {
            if (position == 1) {
                TeamTrackDashboardActivity.this.month = "12";
                TeamTrackDashboardActivity.this.year = String.valueOf(getPreviousYear());
            } else if (position == 2) {
                TeamTrackDashboardActivity.this.month = "11";
                TeamTrackDashboardActivity.this.year = String.valueOf(getPreviousYear());
            } else {
                TeamTrackDashboardActivity.this.month = String.valueOf(month);
                TeamTrackDashboardActivity.this.year = String.valueOf(c.get(Calendar.YEAR));
            }
        } else if (month == 2) {
            if (position == 1) {
                TeamTrackDashboardActivity.this.month = "1";
                TeamTrackDashboardActivity.this.year = String.valueOf(c.get(Calendar.YEAR));
            } else if (position == 2) {
                TeamTrackDashboardActivity.this.month = "12";
                TeamTrackDashboardActivity.this.year = String.valueOf(getPreviousYear());
            } else {
                TeamTrackDashboardActivity.this.month = String.valueOf(month);
                TeamTrackDashboardActivity.this.year = String.valueOf(c.get(Calendar.YEAR));
            }
        } else {
            if (position == 1) {
                TeamTrackDashboardActivity.this.month = String.valueOf(month - 1);
                TeamTrackDashboardActivity.this.year = String.valueOf(c.get(Calendar.YEAR));
            } else if (position == 2) {
                TeamTrackDashboardActivity.this.month = String.valueOf(month - 2);
                TeamTrackDashboardActivity.this.year = String.valueOf(c.get(Calendar.YEAR));
            } else {
                TeamTrackDashboardActivity.this.month = String.valueOf(month);
                TeamTrackDashboardActivity.this.year = String.valueOf(c.get(Calendar.YEAR));
            }
        }
    }

    @OnClick(R.id.ll_attendance_check)
    public void onClickAttendanceCheck() {
        /*
         * navigating to daily attendance screen on
         * clicking the attendance status view
         * */
        startActivity(new Intent(TeamTrackDashboardActivity.this, DailyAttendanceActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the update check, GPS prompt and permission check run again
        // whenever the screen comes back, such as after returning from the settings page.
        new ForceUpdateUtils(this).forceUpdate();
        /*
         * checking local holiday storage is empty
         * and calling holiday api and storing in local storage
         * */
        if (Utility.getHolidayData(this) != null && Utility.getHolidayData(this).size() > 0) {
            // The cached list is used when it is non-empty; otherwise the holiday download runs
            // and stores a new list.
            holidayDates.addAll(Utility.getHolidayData(this));
        } else {
            getHolidayList();
        }
        // Asks for GPS through Utility.turnGPSOn each time the screen resumes, before the
        // permission check.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Utility.turnGPSOn(manager, this);
        /*
         * checking permission of location of not GRANTED
         * calling permission to get the access location at start of the app
         * */
        if (ActivityCompat.checkSelfPermission(TeamTrackDashboardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(TeamTrackDashboardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // Asks for both location permissions with request code 33, which
            // onRequestPermissionsResult checks; this branch runs only when neither is granted.
            ActivityCompat.requestPermissions(TeamTrackDashboardActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    33);
            // After a "never ask again" denial the request above does not show a dialog, so the
            // app's details page in system settings opens for the user to grant the permission
            // there.
            if (isFromDenied) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        } else {
            // With permission held, a GpsTracker is created with this activity as listener, then
            // the profile, attendance view and month spinner are set up, and the spinner's
            // selection loads the dashboard.
            new GpsTracker(this, this, false);
            /*
             * setting profile pic of user
             * */
            if (Utility.getData(TeamTrackDashboardActivity.this, Keys.USER_IMAGE) != null) {
                // The placeholder shows while the image loads and the same drawable is used on
                // error, so the profile view always shows a picture.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.profile_img)
                        .error(R.drawable.profile_img);
                Glide.with(TeamTrackDashboardActivity.this)
                        .load(Utility.getData(TeamTrackDashboardActivity.this, Keys.USER_IMAGE))
                        .apply(options)
                        .into(ivProfilePic);
            }
            /*
             * updating today's attendance status view
             * */

            Utility.userAttendanceStatusToday(TeamTrackDashboardActivity.this, llAttendanceCheck);
            // The spinner is rebuilt on each resume with permission, so its selection event
            // reloads the dashboard each time the screen returns.
            setMonthSpinner();
        }
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // Each fix is logged with a label naming this screen, then updates stop, so one fix is
        // sent for each start of location updates.
        Utility.sendLocationLogger(TeamTrackDashboardActivity.this, latitude, longitude, "Team Track Dashboard Screen");
        LocationUpdateUtility.stopLocationUpdates(TeamTrackDashboardActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Must use the same condition as initialiseGps, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if(!Utility.isXiomi()){
            unregisterReceiver(gpsLocationReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /*
         * handling denied location permissions
         * */
        if (requestCode == 33) {
            // Goes through each permission from request 33; only denied ones change isFromDenied,
            // and granted ones are skipped.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // user rejected the permission
                    boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
                    // A denial without a rationale to show means "never ask again" was chosen, so
                    // the next onResume sends the user to settings; a denial that still shows a
                    // rationale clears the flag so the normal prompt is used.
                    if (!showRationale) {
                        //execute when 'never Ask Again' tick and permission dialog not show
                        isFromDenied = true;
                        Log.e("anil","permission denied");

                    } else {
                        if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions[i])) {
                            isFromDenied = false;
                        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permissions[i])) {
                            isFromDenied = false;
                        }
                    }
                }
            }
        }
    }

    /**
    * method to download holiday list
    * */
    private void getHolidayList() {
        // The in-memory list is emptied before the download starts.
        if (holidayDates != null && holidayDates.size() > 0) {
            holidayDates.clear();
        }
        AppMethods apis = ApiClient.getClient().create(AppMethods.class);
        apis.getHolidayList().enqueue(new Callback<HolidayResponse>() {
            @Override
            public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {
                /*
                 * storing the list of holidays received from the api
                 * */
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // A successful download is written to local storage, so later resumes
                            // read the cached list and skip the network call.
                            Utility.setHolidayData(TeamTrackDashboardActivity.this, response.body().getHolidays());
                            Log.e("anil", "holiday dates = " + String.valueOf(holidayDates));
                            Log.e("anil", "holiday dates = " + Utility.getHolidayData(TeamTrackDashboardActivity.this));

                        } else {
                            Toast.makeText(TeamTrackDashboardActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<HolidayResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(TeamTrackDashboardActivity.this, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result reported as cancelled, whatever its request code, runs enableLoc again, so
        // the location prompt comes back until it is not cancelled.
        if(resultCode == RESULT_CANCELED){
            utility.enableLoc(this);
        }
    }

    /**
     * Draws the ring chart: a full grey track and a red-to-green series that animates from 0 up to
     * the percentage.
     */
    private void decoView(int percentage) {
        //Create 2 series, 1 background and one foreground
        mDecoView.disableHardwareAccelerationForDecoView();
        // Clears earlier series so each reload draws one track and one foreground series instead
        // of piling new ones on top.
        mDecoView.deleteAll();
        mDecoView.configureAngles(280, 0);
        tvProgressPercentage.setText(percentage + "%");
        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#b8cccaca"))
                .setRange(0, 100, 100)
                .setLineWidth(35f)
                .setShadowSize(10F)
                .setShadowColor(Color.DKGRAY)
                .setInitialVisibility(true)
                .build();

        // Caps the value after the text is set, so 130 shows "130%" while the ring fills only to
        // 100.
        if (percentage > 100) {
            percentage = 100;
        }
        // The foreground range is 0 to 100 starting at 0, so it starts empty and fills only
        // through the event added below.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.argb(255, 205, 0, 0), Color.argb(255, 64, 255, 64))
                .setRange(0, 100, 0)
                .setLineWidth(35f)
                .setInitialVisibility(true)
                .build();

        // The track is added first so the foreground series added next is drawn on top of it; its
        // index is kept so the event can target that series.
        mDecoView.addSeries(seriesItem);
        int series1Index = mDecoView.addSeries(seriesItem1);
        // Starts the fill after 1000 ms and runs it over 2000 ms, moving the foreground series to
        // the capped percentage.
        mDecoView.addEvent(new DecoEvent.Builder(percentage).setIndex(series1Index).setDelay(1000).setDuration(2000).build());
    }
}
