/*
 * Shows a screen with two swipeable tabs of payment requests, each tab being its own fragment,
 * with pending requests first and past ones second. On creation it binds views, starts location
 * updates with itself as the callback, sets the title and hides the logout area. On every resume
 * it calls Utility.enableLoc. The first location delivered to updateLocation is logged under the
 * screen's name, and then further updates are stopped.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

/**
 * Hosts the Pending and History payment-request tabs, like ServiceRequestActivity does for
 * service requests.
 */
public class PaymentActivity extends AppCompatActivity implements LocationUpdateInterface {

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

        tvTitle.setText("Payment");
        rlLogout.setVisibility(View.GONE);

        // Reuses the adapter nested in ServiceRequestActivity. The two addFragment calls add pages
        // in order, so Pending is page 0 and History page 1, each with the title passed alongside
        // it.
        ServiceRequestActivity.ViewPagerAdapter adapter = new ServiceRequestActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewPaymentFragment(), "Pending");
        adapter.addFragment(new OldPaymentFragment(), "History");
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, because TabLayout builds its tabs from the pager's current
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the call is repeated whenever
        // the user comes back.
        new Utility(this).enableLoc(PaymentActivity.this);
    }

    @OnClick(R.id.rl_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(this, latitude, longitude, "Payment Request Screen");
        // Stopping right after the first fix means each creation of this screen logs one location.
        LocationUpdateUtility.stopLocationUpdates(PaymentActivity.this);
    }
}
