/*
 * Shows service-request report lists in a tabbed pager. When the incoming tabSection is 0 there
 * are two tabs (service and new installation); any other value gives three age tabs for 0–15,
 * 15–30 and 30–45 days. onCreate binds the views, starts a location update and calls
 * viewController, which parses the JSON lists from the intent extras with Gson and then builds the
 * pager. Public getters expose the parsed lists. The toolbar search filters each tab's source list
 * by ticket number and pushes the result into that tab's fragment through filterData. The first
 * location fix is logged and reported, then updates stop.
 */
package com.cybenia.managment.team_report.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.managment.team_report.fragment.InstallationListReportFragment;
import com.cybenia.managment.team_report.fragment.NewInstallationReportFragment;
import com.cybenia.managment.team_report.fragment.ServiceRepoprtFragment;
import com.cybenia.managment.team_report.model.ServiceRequestBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationUpdateInterface so that LocationUpdateUtility can deliver a fix to
 * updateLocation.
 */
public class ServiceReportDetailsActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.tbServiceReportTab)
    TabLayout tbServiceReportTab;
    @BindView(R.id.vpServiceReport)
    ViewPager vpServiceReport;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvLabel)
    AppCompatTextView tvLabel;
    @BindView(R.id.attendanceToolbar)
    Toolbar attendanceToolbar;

    /**
     * serviceReportData and newInstallationData feed the two tabs when tabSection is 0; the 15, 30
     * and 45 day lists feed the three tabs otherwise. The search filters from these lists and
     * never changes them.
     */
    public List<ServiceRequestBaseResponse.NewInstallationData> serviceReportData;
    List<ServiceRequestBaseResponse.NewInstallationData> newInstallationData;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest15DaysList;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest30DaysList;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest45DaysList;
    String requestStatus;
    SearchView searchView;
    /**
     * Chooses the tab layout and label: 0 gives two tabs under "Service Report", any other value
     * gives three day tabs under "Pending Report". The search listener also reads it to decide
     * which fragments to filter.
     */
    int tabSection;

    /**
     * The fragments are kept as fields so that the search listener calls filterData on the same
     * instances the pager shows. installationListReportFragment is always created but is only
     * added to the pager when tabSection is nonzero.
     */
    private InstallationListReportFragment installationListReportFragment;
    private NewInstallationReportFragment newInstallationReportFragment;
    private ServiceRepoprtFragment serviceRepoprtFragment;
    /**
     * Holds the Keys.ATTENDING_TYPE extra, which is used as the index of the page shown first.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_report_details);

        // Binding must come before setSupportActionBar and viewController, because both use the
        // injected views, which are null until then.
        ButterKnife.bind(ServiceReportDetailsActivity.this);
        // The updateLocation callback stops these updates after the first fix, so each launch
        // reports at most one position.
        LocationUpdateUtility.locationUpdate(this, ServiceReportDetailsActivity.this, true);

        setSupportActionBar(attendanceToolbar);

        viewController();
    }

    private void viewController() {
        serviceReportData = new ArrayList<>();
        newInstallationData = new ArrayList<>();
        serviceRequest15DaysList = new ArrayList<>();
        serviceRequest30DaysList = new ArrayList<>();
        serviceRequest45DaysList = new ArrayList<>();

        // Every read below relies on the intent carrying extras.
        Bundle bundle = getIntent().getExtras();

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
        // NewInstallationData objects rather than generic maps.
        Type type = new TypeToken<ArrayList<ServiceRequestBaseResponse.NewInstallationData>>() {
        }.getType();
        Gson gson = new Gson();
        serviceReportData = gson.fromJson(bundle.getString("serviceReport"), type);
        newInstallationData = gson.fromJson(bundle.getString("installationReport"), type);

        serviceRequest15DaysList = gson.fromJson(bundle.getString("fifteenDayReport"), type);
        // The 30-day list is read from the key "thirteenDayReport", so the sender must put it
        // under exactly that string.
        serviceRequest30DaysList = gson.fromJson(bundle.getString("thirteenDayReport"), type);
        serviceRequest45DaysList = gson.fromJson(bundle.getString("fortyFiveDayReport"), type);
        // For example, an ATTENDING_TYPE of 1 opens the pager on its second tab.
        this.type = bundle.getInt(Keys.ATTENDING_TYPE);
        tabSection = bundle.getInt("tabSection");
        requestStatus = bundle.getString(Keys.REQUEST_STATUS);

        callServiceRequestTab(this.type, tabSection, requestStatus);
    }

    private void callServiceRequestTab(int tabPosition, int tabSection, String status) {
        // The adapter must be set before setupWithViewPager, because the tabs take their count and
        // titles from getPageTitle at that point.
        setViewPager(vpServiceReport, tabPosition, tabSection);
        tbServiceReportTab.setupWithViewPager(vpServiceReport);
        // This reads the field rather than the parameter; both hold the same value on this path.
        if (this.tabSection == 0) {
            tvLabel.setText("Service Report");
        } else {
            tvLabel.setText("Pending Report");
        }
    }

    @OnClick(R.id.ivBack)
    public void clickBack() {
        finish();
    }

    private void setViewPager(ViewPager viewPager, int tabPosition, int tabSection) {
        // Fresh fragments are created on each call and replace the fields; when the pager hands
        // back fragments restored after a re-creation, instantiateItem points the fields at those.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        serviceRepoprtFragment = new ServiceRepoprtFragment();
        newInstallationReportFragment = new NewInstallationReportFragment();
        installationListReportFragment = new InstallationListReportFragment();

        // Page positions follow the order of addition: with tabSection 0, position 0 is Service
        // and 1 is New Installation; otherwise positions 0, 1 and 2 are the 0–15, 15–30 and 30–45
        // day tabs.
        if (tabSection == 0) {
            adapter.addFragment(serviceRepoprtFragment, "Service");
            adapter.addFragment(newInstallationReportFragment, "New Installation");
        } else {
            adapter.addFragment(serviceRepoprtFragment, "0 - 15 Day");
            adapter.addFragment(newInstallationReportFragment, "15 - 30 Day");
            adapter.addFragment(installationListReportFragment, "30 - 45 Day");
        }

        viewPager.setAdapter(adapter);
        // A limit of 3 covers every page (there are at most three), so no fragment is torn down
        // while swiping and each one can receive filterData.
        viewPager.setOffscreenPageLimit(3);
        // ViewPager clamps an out-of-range index; for example, 2 with only two tabs shows the last
        // tab.
        viewPager.setCurrentItem(tabPosition);
    }

    /**
     * Stores fragments and titles in two parallel lists. addFragment appends to both, so index i
     * gives a page and its tab title, and getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof ServiceRepoprtFragment) serviceRepoprtFragment = (ServiceRepoprtFragment) fragment;
            else if (fragment instanceof NewInstallationReportFragment) newInstallationReportFragment = (NewInstallationReportFragment) fragment;
            else if (fragment instanceof InstallationListReportFragment) installationListReportFragment = (InstallationListReportFragment) fragment;
            return fragment;
        }
    }

    /**
     * The getters return the activity's own lists, not copies.
     */
    public List<ServiceRequestBaseResponse.NewInstallationData> getServiceReportData() {
        return serviceReportData;
    }

    public List<ServiceRequestBaseResponse.NewInstallationData> getNewInstallationReportData() {
        return newInstallationData;
    }

    public List<ServiceRequestBaseResponse.NewInstallationData> getServiceRequest15DaysList() {
        return serviceRequest15DaysList;
    }

    public List<ServiceRequestBaseResponse.NewInstallationData> getServiceRequest30DaysList() {
        return serviceRequest30DaysList;
    }

    public List<ServiceRequestBaseResponse.NewInstallationData> getServiceRequest45DaysList() {
        return serviceRequest45DaysList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        // The query listener is attached to the SearchView supplied as the menu item's action
        // view.
        search((SearchView) menu.findItem(R.id.search).getActionView());
        // Swaps the action bar background: white while the search field is expanded, and back to
        // report_background when it collapses. Returning true lets the expand or collapse go
        // ahead.
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(ServiceReportDetailsActivity.this, R.drawable.report_background));
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering starts once at least three characters are typed; shorter text matches
                // every ticket, which gives the fragments their full lists back.
                if (newText.length() < 3) {
                    newText = "";
                }
                // Each fragment is filtered from its own full source list, not from its last
                // result. Deleting characters therefore widens the matches again.
                if (tabSection == 0) {
                    serviceRepoprtFragment.filterData(getFilteredList(serviceReportData, newText));
                    newInstallationReportFragment.filterData(getFilteredList(newInstallationData, newText));
                } else {
                    serviceRepoprtFragment.filterData(getFilteredList(serviceRequest15DaysList, newText));
                    newInstallationReportFragment.filterData(getFilteredList(serviceRequest30DaysList, newText));
                    installationListReportFragment.filterData(getFilteredList(serviceRequest45DaysList, newText));
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
    }

    // Keeps the entries whose ticket number contains the query
    private List<ServiceRequestBaseResponse.NewInstallationData> getFilteredList(List<ServiceRequestBaseResponse.NewInstallationData> list, String query) {
        List<ServiceRequestBaseResponse.NewInstallationData> newList = new ArrayList<>();
        // Uses String.contains, a case-sensitive substring test that keeps the source order. For
        // example, a ticket "TK1023" matches "102" but not "tk1".
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).getTicketNo().contains(query)) {
                newList.add(list.get(i));
            }
        }

        return newList;
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // Logged at error level with the tag "location report==> ".
        Log.e("location report==> ", latitude+"       "+longitude);
        // The screen label tags this report as coming from this activity.
        Utility.sendLocationLogger(this, latitude, longitude, "Service Report Details Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
