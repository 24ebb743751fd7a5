/*
 * Management report home screen, which switches between report fragments from a bottom navigation
 * bar. The bar's menu depends on the department id saved in stored data. onCreate binds the views,
 * asks once for a location fix, chooses the menu and shows the attendance report first. Selecting
 * a navigation item replaces the fragment in reportFrameLayout and sets the toolbar label. The
 * back image and the floating button both go to MeetingsActivity. The logout image clears stored
 * data and returns to the login screen after a short wait. The hardware back key needs two presses
 * to exit.
 */
package com.cybenia.managment.team_report.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.ForceUpdateUtils;
import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.managment.team_report.fragment.AttendanceDashFragment;
import com.cybenia.managment.team_report.fragment.LeaveReportFragment;
import com.cybenia.managment.team_report.fragment.MeetingReportFragment;
import com.cybenia.managment.team_report.fragment.ServiceRequestReportFragment;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsActivity;
import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ReportDashboardActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, LocationUpdateInterface {

    @BindView(R.id.reportBottomNavigation)
    BottomNavigationView reportBottomNavigation;
    @BindView(R.id.drawer_layout)
    DrawerLayout attendanceDrawer;
    @BindView(R.id.attendanceToolbar)
    Toolbar attendanceToolbar;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvLabel)
    AppCompatTextView tvLabel;
    @BindView(R.id.ivLogOut)
    AppCompatImageView ivLogOut;
    int click = 0;
    @BindView(R.id.fabMeetingSection)
    FloatingActionButton fabMeetingSection;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the ForceUpdateUtils check on every resume, not only when the activity is created.
        new ForceUpdateUtils(this).forceUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_dashboard);
        // Binding must come first, because every following line uses the bound views.
        ButterKnife.bind(this);
        LocationUpdateUtility.locationUpdate(this,this,true);
        tvLabel.setPadding(0,0,120,0);
        ivBack.setVisibility(View.VISIBLE);
        // The listener is set before setAdminMenu fills the bar with items.
        reportBottomNavigation.setOnNavigationItemSelectedListener(this);
        setAdminMenu();
        // Shows the attendance report at start without a navigation event, so tvLabel keeps its
        // layout text until an item is selected.
        loadFragment(new AttendanceDashFragment());
        ivLogOut.setVisibility(View.VISIBLE);


    }

    /**
     * Opens MeetingsActivity with a slide animation and finishes this screen, so that Back from
     * there does not return here.
     */
    @OnClick(R.id.ivBack)
    public void onBackClick() {
        Intent intent = new Intent(this, MeetingsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }


    // Chooses the bottom navigation menu by the stored department id
    private void setAdminMenu() {

        // Throws NumberFormatException if the stored value is missing or not numeric. An id with
        // no matching case leaves the bar with no items. For example, id 9 gets the IT menu, and
        // id 7 gets nothing.
        switch (Integer.parseInt(Utility.getData(this, "departmentId"))) {

            case 4:
                reportBottomNavigation.inflateMenu(R.menu.sales_menu);
                break;

            case 2:
                reportBottomNavigation.inflateMenu(R.menu.suport_menu);
                break;
            // Only the admin department hides the floating button that leads to the meetings
            // screen.
            case 12:
                reportBottomNavigation.inflateMenu(R.menu.admin_menu);
                fabMeetingSection.setVisibility(View.GONE);
                break;
            case 1:
                reportBottomNavigation.inflateMenu(R.menu.it_menu);
                break;
           case 9:
               reportBottomNavigation.inflateMenu(R.menu.it_menu);
                break;
           case 5:
               reportBottomNavigation.inflateMenu(R.menu.acount_menu);
                break;
            case 13:
               reportBottomNavigation.inflateMenu(R.menu.it_menu);
                break;

        }


    }

    private void setDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, attendanceDrawer, attendanceToolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                if (item != null) {
                    if (item.getItemId() == R.id.btnMyMenu) {
                        if (attendanceDrawer.isDrawerOpen(GravityCompat.START)) {
                            attendanceDrawer.closeDrawer(GravityCompat.START);
                        } else {
                            attendanceDrawer.openDrawer(GravityCompat.START);
                        }
                    }
                }
                return false;
            }
        };
        attendanceDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        attendanceDrawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Fragment fragment = null;

        // An unknown item id leaves fragment null. loadFragment then does nothing but still
        // returns true, so the item shows as selected.
        switch (item.getItemId()) {
            case R.id.btnAttendance:
                fragment = new AttendanceDashFragment();
               tvLabel.setText(getString(R.string.attendance));
                break;
            case R.id.btnLeave:
                fragment = new LeaveReportFragment();
                tvLabel.setText(getString(R.string.leave_report));
                break;

            case R.id.btnMetting:
                fragment = new MeetingReportFragment();
                tvLabel.setText(getString(R.string.meeting));
                break;

            case R.id.btnServiceRequest:
                fragment = new ServiceRequestReportFragment();
                tvLabel.setText(getString(R.string.service_request));
                break;

        }

        return loadFragment(fragment);
    }


    private boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            // The fragment is replaced without being added to the back stack, so the back key
            // never steps back through earlier reports.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.reportFrameLayout, fragment)
                    .commit();
        }
        return true;
    }

    @OnClick(R.id.fabMeetingSection)

    public void clickMainSection() {
        // Does the same as onBackClick: it opens MeetingsActivity and closes this screen.
        Intent intent = new Intent(this, MeetingsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();

    }

    @OnClick(R.id.ivLogOut)
    public void clickLogout() {
        // Stored data and preferences are cleared before the dialog appears, so the session is
        // gone even if the user leaves during the delay.
        Utility.deleteAllData(this);
        SharedPrefsUtils.getStringPreferenceRemove(this);
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Logging You Out...");
        // The dialog cannot be cancelled, which stops the user from dismissing it during the 3000
        // ms wait before the login screen opens.
        dialog.setCancelable(false);
        dialog.show();
        // A Handler created on the main thread runs this after 3000 ms. It dismisses the dialog,
        // opens LoginActivity and finishes this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(ReportDashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);

    }


    /**
     * Set by the first back press and cleared again 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second press inside the window exits through the default handling. For example,
        // presses at 0 s and 1.5 s exit, while a press at 2.5 s only shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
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

    /**
     * Logs the first fix, sends it to the location logger tagged with this screen's name, and then
     * stops the updates that onCreate started.
     */
    @Override
    public void updateLocation(double pLatitude, double pLongitude) {
        Log.e("location report==> ", pLatitude+"       "+pLongitude);
        Utility.sendLocationLogger(this,pLatitude,pLongitude,"Report Dashboard Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
