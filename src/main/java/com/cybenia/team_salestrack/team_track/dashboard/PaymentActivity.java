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
import com.cybenia.team_salestrack.team_track.dashboard.fragment.NewPaymentFragment;
import com.cybenia.team_salestrack.team_track.dashboard.fragment.OldPaymentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the Pending and History payment-request tabs, like ServiceRequestActivity does for
 * service requests.
 */
public class PaymentActivity extends AppCompatActivity implements LocationUpdateInterface {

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
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        LocationUpdateUtility.locationUpdate(PaymentActivity.this, this, true);
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        tvTitle.setText("Payment");
        rlLogout.setVisibility(View.GONE);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewPaymentFragment(), "Pending");
        adapter.addFragment(new OldPaymentFragment(), "History");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            new Utility(this).enableLoc(PaymentActivity.this);
    }

    @OnClick(R.id.rl_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(this, latitude, longitude, "Payment Request Screen");
        LocationUpdateUtility.stopLocationUpdates(PaymentActivity.this);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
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
