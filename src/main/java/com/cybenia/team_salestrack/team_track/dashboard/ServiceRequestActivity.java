/*
 * Hosts two tabs, "Pending" with NewServiceFragment and "Completed" with OldServiceFragment, in a
 * ViewPager linked to a TabLayout. onCreate binds views with ButterKnife, starts a location
 * update, caches the LocationManager and builds the pager. Each onResume checks the GPS provider
 * and asks Utility to enable location when it is off. When a fix arrives, updateLocation logs it
 * under the tag "Service Request Screen" and stops updates, so one fix is sent per request.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.fragment.NewServiceFragment;
import com.cybenia.team_salestrack.team_track.dashboard.fragment.OldServiceFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceRequestActivity extends AppCompatActivity implements LocationUpdateInterface {

    private Boolean isGPSEnabled;
    private LocationManager locationManager;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.toolbar_team)
    Toolbar toolbar;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tv_label)
    TextView tvTitle;

    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_request);
        // Binding must follow setContentView because the views are looked up in the content
        // layout; before that, the fields stay null.
        ButterKnife.bind(this);

        // The activity serves as both the context and the LocationUpdateInterface callback that
        // receives updateLocation.
        LocationUpdateUtility.locationUpdate(ServiceRequestActivity.this, this, true);

        // Cached here because turnGPSOn, called from onResume, dereferences it, and onResume
        // always runs after onCreate.
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);


        tvTitle.setText("Service");
        rlLogout.setVisibility(View.GONE);

        setupViewPager(viewPager);
        // Linked after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());


        // Insertion order sets the tab order: index 0 is "Pending" and index 1 is "Completed".
        adapter.addFragment(new NewServiceFragment(), "Pending");
        adapter.addFragment(new OldServiceFragment(), "Completed");


        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        turnGPSOn();
    }

    private void turnGPSOn() {

        // Checked on every resume, so returning from the location prompt or settings re-evaluates
        // the provider.
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSEnabled)
            new Utility(this).enableLoc(ServiceRequestActivity.this);

    }

    @OnClick(R.id.rl_back)

    public void onClickBack() {

        finish();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {

        Utility.sendLocationLogger(this, latitude, longitude, "Service Request Screen");
        // Stopping here limits logging to the first fix received after locationUpdate was started.
        LocationUpdateUtility.stopLocationUpdates(ServiceRequestActivity.this);

    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * yields the fragment and its tab title. Fragments must be added before the adapter is
     * attached.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
