/*
 * Hosts the leave dashboard. It binds its views, starts location updates, hides the logout control
 * and places LeaveManagementFragment in its container. Each time it comes back to the foreground,
 * it checks the GPS provider and logs the stored coordinates with the screen name. The first
 * location delivered to updateLocation is logged, and then the updates are stopped.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.leavemanagement.fragments.LeaveManagementFragment;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

public class LeaveManagementActivity extends AppCompatActivity implements LocationUpdateInterface {
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.toolbar_team)
    Toolbar toolbar;
    @BindView(R.id.tv_label)
    TextView label;
    private LocationManager locationManager;
    /**
     * onResume reads these for the location log. This class only reads them, so they hold whatever
     * was last stored in them, or 0.0 if they were never set.
     */
    public static double userLatitude, userLongitude;
    private Boolean isGPSEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_management);
        // Binding must come after setContentView, because the required views are looked up in the
        // window's content and a missing one throws.
        ButterKnife.bind(this);
        LocationUpdateUtility.locationUpdate(this, this, true);
        label.setText("Leave Dashboard");
        rlLogout.setVisibility(View.GONE);
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // Added on the first onCreate only, under the tag "LeaveManagementFragment"; after
        // recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            LeaveManagementFragment leaveManagementFragment=new LeaveManagementFragment();
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_leaves,leaveManagementFragment,"LeaveManagementFragment");
            fragmentTransaction.commit();
        }
    }


    // For Location
    @Override
    protected void onResume() {
        super.onResume();
        turnGPSOn();
        Utility.sendLocationLogger(LeaveManagementActivity.this,userLatitude,userLongitude, "Leave Management Screen");
    }

    @OnClick(R.id.rl_back)
    public void onBack(){
        finish();
    }

    private void turnGPSOn() {
        // Only the GPS provider is checked. When it is off, the request is handed to
        // Utility.enableLoc and nothing else happens here.
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled) {
            Utility u = new Utility(LeaveManagementActivity.this);
            u.enableLoc(LeaveManagementActivity.this);
        }
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(LeaveManagementActivity.this,latitude,longitude, "Leave Management Screen");
        // Stopping right after the first fix makes this a single log for each locationUpdate call
        // made in onCreate.
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
