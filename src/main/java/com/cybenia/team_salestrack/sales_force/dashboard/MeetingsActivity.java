/*
 * Runs the sales dashboard. It shows today, week and month meeting counts from the server, or a
 * leave dashboard for users outside the sales role, and a side drawer that opens the other
 * screens. Each onResume runs in a fixed order: init refreshes the push token, name and
 * attendance; the holiday list is loaded; an update check runs; counts are fetched; views are
 * shown or hidden by role; the current location is logged; and location permission is requested.
 * Coordinates from the updateLocation callback and the isFromDenied flag from permission results
 * are kept in fields and read on a later resume. The static setAlarm schedules a one-shot
 * broadcast to AlarmReceiver.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cybenia.ForceUpdateUtils;
import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.managment.team_report.ui.ReportDashboardActivity;
import com.cybenia.team_salestrack.GpsLocationReceiver;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.CreateNewOrderActivity;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.LeaveManagementActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.fragments.LeaveManagementFragment;
import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.meetingsummary.MeetingSummaryListActivity;
import com.cybenia.team_salestrack.sales_force.models.HolidayResponse;
import com.cybenia.team_salestrack.sales_force.models.response.CountMeetingResponse;
import com.cybenia.team_salestrack.sales_force.reimbursement.ReimbursementListActivity;
import com.cybenia.team_salestrack.sales_force.utils.AlarmReceiver;
import com.cybenia.team_salestrack.sales_force.utils.GpsTracker;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.TurnOnGpsActivity;
import com.cybenia.team_salestrack.team_track.dashboard.UserProfileActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationUpdateInterface so a location source can push coordinates into this screen
 * through updateLocation.
 */
public class MeetingsActivity extends AppCompatActivity implements LocationUpdateInterface {
    /**
     * Set true by the first back press and cleared by a delayed task 2000 ms later, so only a
     * second press inside that window finishes the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoadingView;
    @BindView(R.id.tv_count1)
    TextView tvCount1;
    @BindView(R.id.tv_count2)
    TextView tvCount2;
    @BindView(R.id.tv_count3)
    TextView tvCount3;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.iv_userProfileImage)
    ImageView ivUserProfileImage;
    @BindView(R.id.designation)
    TextView designation;
    @BindView(R.id.connection_error)
    ImageView connectionRefused;
    @BindView(R.id.tv_server_down)
    TextView tvServerDown;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fabPresentSection)
    FloatingActionButton fabPresentSection;

    @BindView(R.id.ll_reimbursement)
    LinearLayout llReimbursement;

    @BindView(R.id.ll_meeting_summary)
    LinearLayout llMeetingSummary;

    @BindView(R.id.ll_meeting_count)
    LinearLayout llMeetingCount;

    @BindView(R.id.ll_meeting)
    LinearLayout llMeeting;

    @BindView(R.id.fl_fragment)
    FrameLayout flFragmentLeaves;

    /**
     * Read from the stored "departmentHead" value on each init; when it parses to 1 the admin
     * report button is shown.
     */
    public String departmentHead;
    /**
     * Both stay 0.0 until updateLocation is called, so a resume before any update logs 0.0, 0.0 as
     * the dashboard location.
     */
    private double latitude;
    private double longitude;
    /**
     * Set by onRequestPermissionsResult when a denied permission will no longer show the system
     * dialog; the next onResume then also opens this app's settings screen.
     */
    private boolean isFromDenied;
    @BindView(R.id.tv_no_internet)
    TextView tvNoInternet;
    /**
     * Registered in onCreate and unregistered in onDestroy, both under the same isXiomi check, so
     * the two checks must stay matched.
     */
    private GpsLocationReceiver gpsLocationReceiver;
    /**
     * Built with this activity while the field is initialised; used later for getUserData and
     * enableLoc.
     */
    private Utility utility = new Utility(this);

    @BindView(R.id.ll_create_order)
    LinearLayout llCreateOrder;

    @BindView(R.id.ll_leave_policy)
    LinearLayout llLeaveManagement;

    /**
     * Static and replaced on each setAlarm call; because every call uses request code 10000 with
     * FLAG_UPDATE_CURRENT, a new call replaces the pending alarm instead of adding another.
     */
    public static PendingIntent pendingIntent;

    @BindView(R.id.ll_attendance_check)
    RelativeLayout llAttendanceCheck;

    /**
     * Filled from the stored holiday list in onResume; getHolidayList empties it before it
     * fetches.
     */
    private ArrayList<HolidayResponse.Holidays> holidayDates = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetings);
        // Must follow setContentView so every @BindView field and @OnClick handler resolves
        // against the inflated layout; all later view access depends on it.
        ButterKnife.bind(this);

        // The GPS provider-change receiver is only registered when isXiomi is false.
        if (!Utility.isXiomi()){
           initialiseGps();
        }
    }

    private void initialiseGps() {
        gpsLocationReceiver = new GpsLocationReceiver();
        registerReceiver(gpsLocationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * Called at the start of each onResume. The Firebase token is fetched asynchronously and saved
     * as "reg_id" only when the success listener runs, which may be after the rest of this method
     * and the resume have finished.
     */
    public void init() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Utility.setData(MeetingsActivity.this, "reg_id", newToken);
                    }
                });
        rlBack.setVisibility(View.GONE);
        tvName.setText(Utility.getData(this, "user_name"));
        departmentHead=Utility.getData(this,"departmentHead");
        label.setText("Meetings");
        // The button is left as it is when no value is stored; "1" shows it and any other integer
        // hides it, while a non-numeric value makes parseInt throw.
        if(!TextUtils.isEmpty(departmentHead)){
            if(Integer.parseInt(departmentHead)==1){
                fabPresentSection.show();
            }else {
                fabPresentSection.hide();
            }
        }

        //set Attendance details
        Utility.userAttendanceStatusToday(this,llAttendanceCheck);
    }

    /**
     * Chooses the layout by role. Users whose role is "Sales Department" or whose name is "Demo
     * Manager" (both case-insensitive) see the meeting counters; everyone else has the meeting,
     * order, reimbursement and leave drawer items hidden and gets a LeaveManagementFragment in
     * fl_fragment. Because onResume runs it after init, its "Leave Dashboard" label overrides the
     * "Meetings" label init set. Logout is shown in both cases.
     */
    private void logoutVisibility() {
        String role = Utility.getRole(this, "role");
        String userName = Utility.getData(this, "user_name");
        if (role.equalsIgnoreCase("Sales Department") || userName.equalsIgnoreCase("Demo Manager")) {

            //Emp Meeting
            llMeetingCount.setVisibility(View.VISIBLE);
            flFragmentLeaves.setVisibility(View.GONE);
        } else {
            llReimbursement.setVisibility(View.GONE);
            llMeetingSummary.setVisibility(View.GONE);
            llMeetingCount.setVisibility(View.GONE);
            llMeeting.setVisibility(View.GONE);
            llLeaveManagement.setVisibility(View.GONE);
            llCreateOrder.setVisibility(View.GONE);

            LeaveManagementFragment fragment = new LeaveManagementFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace swaps out whatever fragment already sits in fl_fragment, so repeated resumes
            // do not stack several visible leave fragments.
            fragmentTransaction.replace(R.id.fl_fragment, fragment, "LeaveManagementFragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            label.setText("Leave Dashboard");
        }
        llLogout.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the stored "USERID" as user_id to getCount. Retrofit delivers the callback on the main
     * thread, so views can be changed in it directly.
     */
    private void getMeetingsApi() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", Utility.getData(this, "USERID"));
        appMethods.getCount(param).enqueue(new Callback<CountMeetingResponse>() {
            @Override
            public void onResponse(Call<CountMeetingResponse> call, Response<CountMeetingResponse> response) {
                Log.e("MeetingsActivity", "respose = " + String.valueOf(response.body()));
                if (response.body() != null && response.code() == 200) {
                    // Example: msg "valid user" with status "success" saves the returned name and
                    // fills the counters; "valid user" with another status shows the server
                    // message; any other msg clears stored data and returns to login.
                    if (response.body().getMsg().equalsIgnoreCase("valid user")) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            Utility.setData(MeetingsActivity.this, "user_name", response.body().getName());
                            setUpRecyclerView(response.body());
                        } else {
                            Toast.makeText(MeetingsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.deleteAllData(MeetingsActivity.this);
                        Intent intent = new Intent(MeetingsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    // Checked apart from the branches above, so a "failure" status with a valid
                    // user shows the server message toast and then this one.
                    if (response.body().getStatus().equalsIgnoreCase("failure")) {
                        Toast.makeText(MeetingsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                    // Hides the loading view for every 200 response with a body, whichever branch
                    // ran above.
                    rlLoadingView.setVisibility(View.GONE);
                } else {
                    // Any other answer (500, 401, 404 ...) closes the loading view and shows the
                    // server error.
                    Toast.makeText(MeetingsActivity.this, "Bad Server IssueModel", Toast.LENGTH_SHORT).show();
                    rlLoadingView.setVisibility(View.GONE);
                    tvNoInternet.setText("OOPs Bad Server Error");
                    tvNoInternet.setVisibility(View.VISIBLE);
                    llMeeting.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<CountMeetingResponse> call, Throwable t) {
                // Runs when no HTTP response arrived at all, for example a connection failure or a
                // parse error.
                t.printStackTrace();

                Toast.makeText(MeetingsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                rlLoadingView.setVisibility(View.GONE);

                // The server-down banner and the email go out only when the connection error
                // message names the server's own host and port. Any other failure shows just the
                // generic toast.
                if (t.getLocalizedMessage() != null && t.getLocalizedMessage().equalsIgnoreCase("Failed to connect to /" + call.request().url().host() + ":" + call.request().url().port())) {
                    tvServerDown.setVisibility(View.VISIBLE);
                    Utility.sendEmail(MeetingsActivity.this);
                }

            }
        });
    }

    /**
     * Despite its name it sets up no list: it writes the today, week and month counts into the
     * three counters, hides the loading view, attaches the drawer toggle, shows the main layout
     * and asks utility for the user data.
     */
    private void setUpRecyclerView(CountMeetingResponse response) {
        tvCount1.setText(response.today_count);
        tvCount2.setText(response.week_count);
        tvCount3.setText(response.month_count);
        rlLoadingView.setVisibility(View.GONE);
        // The drawer toggle is set up here, so only after a successful count response.
        setDrawer();
        mainLayout.setVisibility(View.VISIBLE);
        utility.getUserData();
    }

    /**
     * Links the toolbar to the drawer through an ActionBarDrawerToggle. Its onOptionsItemSelected
     * override opens or closes the right-edge drawer for btnMyMenu and returns false in every
     * case.
     */
    private void setDrawer() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public boolean onOptionsItemSelected(MenuItem item) {
                if (item != null) {
                    switch (item.getItemId()) {
                        case R.id.btnMyMenu:
                            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                            } else {
                                mDrawerLayout.openDrawer(Gravity.RIGHT);
                            }
                            break;
                    }
                }
                return false;
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState matches the toolbar indicator to the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();

        //set user profile image
        setProfileImage();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // init must run before logoutVisibility so the role-based label can replace the "Meetings"
        // label.
        init();
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Utility.turnGPSOn(mLocationManager, this);

        // The stored holiday list is used when it has entries; otherwise it is fetched, and the
        // fetched list reaches holidayDates only on a later resume.
        if (Utility.getHolidayData(this) != null && Utility.getHolidayData(this).size() > 0) {
            holidayDates.addAll(Utility.getHolidayData(this));
        } else {
            getHolidayList();
        }

        ForceUpdateUtils forceUpdateUtils = new ForceUpdateUtils(this);
        forceUpdateUtils.forceUpdate();

        // When offline no count request is made; the loading view is hidden and the no-internet
        // text shown instead.
        if (Utility.checkConnection(this)) {
            getMeetingsApi();
        } else {
            Utility.showNotInternetDialog(this);
            rlLoadingView.setVisibility(View.GONE);
            tvNoInternet.setVisibility(View.VISIBLE);
        }

        logoutVisibility();
        setProfileImage();


        //Log the current location for the dashboard screen
        Utility.sendLocationLogger(this, latitude, longitude, "Dashboard Screen");


        //The below code is use for check permission needed for location
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is requested only when both fine and coarse location are missing; request
            // code 33 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 33);
            // After an earlier denial without rationale the system dialog will not appear again,
            // so the app details settings screen is opened as well.
            if (isFromDenied) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setProfileImage();
    }

    /**
     * Loads the stored USER_IMAGE value with Glide, using profile_img both while loading and when
     * loading fails; with no stored value only a log line is written.
     */
    private void setProfileImage() {
        //Set User Profile Images
        if (Utility.getData(this, Keys.USER_IMAGE) != null) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.profile_img).error(R.drawable.profile_img);
            Glide.with(this).load(Utility.getData(this, Keys.USER_IMAGE)).apply(options).into(ivUserProfileImage);
        } else {
            Log.e("MeetingsActivity", "user image is null");
        }
    }

    @OnClick(R.id.iv_userProfileImage)
    public void onClickUserProfile() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    @OnClick(R.id.ll_attendance_check)
    public void onClickAttendanceCheck() {
        startActivity(new Intent(this, DailyAttendanceActivity.class));
    }


    /**
     * The today and week cards open MeetingsListActivity with "meeting_Day" set to "today" or
     * "week"; the month card opens MeetingsListMonthActivity with "month".
     */
    @OnClick({R.id.cv_1, R.id.cv_2, R.id.cv_3})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cv_1:
                intent = new Intent(this, MeetingsListActivity.class);
                intent.putExtra("meeting_Day", "today");
                startActivity(intent);
                break;
            case R.id.cv_2:
                intent = new Intent(this, MeetingsListActivity.class);
                intent.putExtra("meeting_Day", "week");
                startActivity(intent);
                break;
            case R.id.cv_3:
                intent = new Intent(this, MeetingsListMonthActivity.class);
                intent.putExtra("meeting_Day", "month");
                startActivity(intent);
                break;
        }
    }

    /**
     * Creates a GpsTracker bound to this activity and opens TurnOnGpsActivity when the GPS
     * provider is disabled.
     */
    private void turnGPSOn() {
        new GpsTracker(this, this, false);
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(this, TurnOnGpsActivity.class));
        }
    }

    @OnClick(R.id.ll_reimbursement)
    public void onClickReimbursementDrawer() {
        mDrawerLayout.closeDrawers();
        startActivity(new Intent(this, ReimbursementListActivity.class));
    }

    /**
     * Opens the same list as the today card, with "meeting_Day" set to "today".
     */
    @OnClick(R.id.ll_meeting)
    public void onClickMeeting() {
        mDrawerLayout.closeDrawers();
        Intent intent = new Intent(this, MeetingsListActivity.class);
        intent.putExtra("meeting_Day", "today");
        startActivity(intent);
    }

    @OnClick(R.id.ll_meeting_summary)
    public void onClickMeetingSummary() {
        mDrawerLayout.closeDrawers();
        startActivity(new Intent(this, MeetingSummaryListActivity.class));
    }

    @OnClick(R.id.ll_setting)
    public void onClickSetting() {
        startActivity(new Intent(this, CardReaderActivity.class));
        mDrawerLayout.closeDrawers();
    }

    @OnClick(R.id.ll_create_order)
    public void onClickCreateOrder() {
        startActivity(new Intent(this, CreateNewOrderActivity.class));
        mDrawerLayout.closeDrawers();
    }

    @OnClick(R.id.ll_leave_policy)
    public void onClickLeavePolicy() {
        mDrawerLayout.closeDrawers();
        startActivity(new Intent(this, LeaveManagementActivity.class));

    }

    @OnClick(R.id.ll_daily_attendance)
    public void onClickDailyAttendance() {
        mDrawerLayout.closeDrawers();
        startActivity(new Intent(this, DailyAttendanceActivity.class));
    }

    @OnClick(R.id.ll_home)
    public void onClickHome() {
        mDrawerLayout.closeDrawers();
    }

    @OnClick(R.id.ll_profile)
    public void onClickProfile() {
        mDrawerLayout.closeDrawers();
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    /**
     * Opens the report dashboard with a slide animation and finishes this screen, so back from the
     * report does not return here.
     */
    @OnClick(R.id.fabPresentSection)
    public void clickAdminPresentSection() {
        startActivity(new Intent(this, ReportDashboardActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        finish();
    }

    /**
     * Stored data is cleared at once, before the delay; the non-cancelable dialog then covers the
     * screen for 3000 ms, after which login opens and this screen finishes.
     */
    @OnClick(R.id.ll_logout)
    public void onClickLogout() {
        //delete All data
        Utility.deleteAllData(this);

        //SharedPrefs Data delete
        SharedPrefsUtils.getStringPreferenceRemove(this);


        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging You Out...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(MeetingsActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    /**
     * Schedules one exact RTC_WAKEUP broadcast at the given hour and minute. Example: called at
     * 18:30 with 9 and 0, the calendar becomes today 09:00:00.000, which is already past, so a day
     * is added and it fires tomorrow at 09:00; called at 08:00 it fires today at 09:00.
     */
    public static void setAlarm(int mHour, int mMinute, Context mContext) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, mHour);
        calendar.set(Calendar.MINUTE, mMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        final Calendar c = Calendar.getInstance();
        // after is strict, so a target equal to the current millisecond stays on today.
        if (c.after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent(mContext, AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(mContext, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }


    @Override
    public void onBackPressed() {
        // The first press only arms the flag; a press inside the next 2000 ms finds it set and
        // finishes the screen.
        if (doubleBackToExitPressedOnce)

        {
            finish();
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void updateLocation(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered under the same isXiomi check used in onCreate, matching the
        // registration.
        LocationUpdateUtility.stopLocationUpdates(this);
        if (!Utility.isXiomi()){
            unregisterReceiver(gpsLocationReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 33) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
                    if (!showRationale) {
                        isFromDenied = true;
                        Log.e("MeetingsActivity", "permission denied");
                    } else if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions[i])) {
                        isFromDenied = false;
                    } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permissions[i])) {
                        isFromDenied = false;
                    }

                }
            }

        }
    }

    /**
     * Empties holidayDates, then fetches the list and, on success, stores it through Utility,
     * where the next onResume reads it; holidayDates is not refilled here, so the first log line
     * shows the emptied list.
     */
    private void getHolidayList() {

        if (holidayDates != null && holidayDates.size() > 0)
            holidayDates.clear();

        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.getHolidayList().enqueue(new Callback<HolidayResponse>() {
            @Override
            public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {


                // A non-200 response or an empty body is ignored with no message.
                if (response.body() != null && response.code() == 200) {

                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Utility.setHolidayData(MeetingsActivity.this, response.body().getHolidays());
                        Log.e("MeetingsActivity", "holiday dates = " + String.valueOf(holidayDates));
                        Log.e("MeetingsActivity", "holiday dates = " + Utility.getHolidayData(MeetingsActivity.this));

                    } else {
                        Toast.makeText(MeetingsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<HolidayResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(MeetingsActivity.this, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result, whatever its request code, calls utility.enableLoc.
        if(resultCode==RESULT_CANCELED){
            utility.enableLoc(this);
        }
    }
}
