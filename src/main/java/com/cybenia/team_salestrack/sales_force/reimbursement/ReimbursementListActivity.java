/*
 * Shows two pages, claims and status, in a ViewPager, with two header labels acting as tab
 * buttons. Tapping a label moves the pager to page 0 or 1. A page-change listener restyles the
 * labels so the one for the current page looks selected. Like the add screen, it logs one location
 * fix and then stops updates.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.reimbursement.fragments.ClaimFragments;
import com.cybenia.team_salestrack.sales_force.reimbursement.fragments.StatusFragment;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

public class ReimbursementListActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.status_tv)
    TextView tvStatus;
    @BindView(R.id.claim_tv)
    TextView tvClaim;

    @BindView(R.id.label)
    TextView label;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement_list);
        ButterKnife.bind(this);
        LocationUpdateUtility.locationUpdate(this, this, true);

        label.setText("Reimbursement");

        // The adapter supplies the two pages; the listener added next keeps the label styles in
        // step with them.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        viewPagerListener();
    }

    @OnClick(R.id.claim_tv)
    public void onClickClaim() {
        // Page indices match MyPagerAdapter.getItem: 0 is claims, 1 is status.
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.status_tv)
    public void onClickStatus() {

        viewPager.setCurrentItem(1);
    }

    private void viewPagerListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Styling follows onPageScrolled, where position is the page at the left of the
                // viewport. A swipe from status back to claims makes position 0 as soon as the
                // drag starts, while a swipe from claims to status keeps 0 until status has
                // settled.
                if (position == 0) {
                    tvClaim.setBackground(ContextCompat.getDrawable(ReimbursementListActivity.this, R.drawable.selected_reimburs));
                    tvClaim.setTextColor(ContextCompat.getColor(ReimbursementListActivity.this, R.color.white));
                    tvStatus.setBackground(ContextCompat.getDrawable(ReimbursementListActivity.this, R.drawable.unselected_reimburs));
                    tvStatus.setTextColor(ContextCompat.getColor(ReimbursementListActivity.this, R.color.black));
                } else {
                    tvStatus.setBackground(ContextCompat.getDrawable(ReimbursementListActivity.this, R.drawable.selected_reimburs));
                    tvStatus.setTextColor(ContextCompat.getColor(ReimbursementListActivity.this, R.color.white));
                    tvClaim.setBackground(ContextCompat.getDrawable(ReimbursementListActivity.this, R.drawable.unselected_reimburs));
                    tvClaim.setTextColor(ContextCompat.getColor(ReimbursementListActivity.this, R.color.black));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for a page it has not built there yet.
     */
    private static class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return 2;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // With getCount fixed at 2, the pager asks only for positions 0 and 1, so the default
            // branch is not reached from it.
            switch (position) {
                case 0: // Fragment # 0 - This will show ClaimFragments
                    return ClaimFragments.newInstance("FirstFragment, Instance 1");
                case 1: // Fragment # 1 - This will show StatusFragment
                    return StatusFragment.newInstance("SecondFragment, Instance 1");
                default:
                    return ClaimFragments.newInstance("FirstFragment, Default");
            }
        }

    }


    @OnClick(R.id.rl_back)
    public void onBack() {
        finish();
    }

    @Override
    public void updateLocation(double lat, double longi) {
        Utility.sendLocationLogger(this, lat, longi, "Reimbursement List Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
