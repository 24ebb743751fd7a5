/*
 * Loads the signed-in employee's installation requests from the server and shows them in two tabs,
 * pending and complete. onCreate binds the views, starts location updates, creates the two
 * fragments once and fires the asynchronous request. A successful response goes to
 * setInstallationVehicleData, which splits the records by request status into the two field lists
 * and then calls viewController. viewController passes each list to its fragment as JSON, rebuilds
 * the pager and tabs, and calls deleteVehicleList. onResume calls viewController again with
 * whatever the lists hold at that moment.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.db.DatabaseHandler;
import com.cybenia.team_salestrack.team_track.dashboard.fragment.CompleteInstalationFragment;
import com.cybenia.team_salestrack.team_track.dashboard.fragment.PendingInstalationFragment;
import com.cybenia.team_salestrack.team_track.dashboard.model.GetInstallationResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.InstallationRequestModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationUpdateInterface so that LocationUpdateUtility can hand a position back
 * through updateLocation.
 */
public class InstallationActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;


    /**
     * Created once in onCreate and reused by every viewController call, so the same two fragment
     * instances receive new arguments each time.
     */
    private PendingInstalationFragment pendingInstalationFragment;
    private CompleteInstalationFragment completeInstalationFragment;

    /**
     * Filled only by setInstallationVehicleData and read again on each onResume. onCreate
     * allocates them before the request goes out, so they are empty, never null, when onResume
     * first runs.
     */
    List<InstallationRequestModel> pendingVehicleList;
    List<InstallationRequestModel> completedVehicleList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation);
        // Must run before tvLabel and rlBack are used below, because those fields stay null until
        // binding.
        ButterKnife.bind(this);
        // Passes this activity both as the context and as the listener; the first fix arrives in
        // updateLocation.
        LocationUpdateUtility.locationUpdate(this, this, true);
        pendingInstalationFragment = new PendingInstalationFragment();
        completeInstalationFragment = new CompleteInstalationFragment();
        tvLabel.setText("New Installation");
        tvLabel.setOnClickListener(v -> startActivity(new Intent(this, NewInstallationActivity.class)));
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pendingVehicleList = new ArrayList<>();
        completedVehicleList = new ArrayList<>();

        // Returns at once; the tabs are filled later, from onResponse.
        getInstallationVehicleData();
    }

    private void getInstallationVehicleData() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> credentials = new HashMap();
        credentials.put("employee_id", Utility.getData(this, "USERID"));
        credentials.put("timestamp", "");
        appMethods.getInstallationRequest(credentials).enqueue(new Callback<GetInstallationResponse>() {

            @Override
            public void onResponse(Call<GetInstallationResponse> call, Response<GetInstallationResponse> response) {
                // Both checks guard the dereferences that follow. A non-200 code or an empty body
                // is ignored without a message, so the tabs stay as onResume built them.
                if (response.body() != null && response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Log.e("pending", " response = " + response.body().getInstallRequest());

                        // An empty request list skips the split, so viewController is not called
                        // again from this path.
                        if (response.body().getInstallRequest().size() > 0) {
                            setInstallationVehicleData(response.body().getInstallRequest());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetInstallationResponse> call, Throwable t) {
                // Covers network and conversion failures; the tabs keep their earlier content.
                t.printStackTrace();
                Utility.failureMessage(InstallationActivity.this, t);
            }
        });
    }

    /**
     * Copies each listed property into a new model and routes it by request status, compared
     * without case. "Resolved" or "RESOLVED" goes to completedVehicleList; any other value, such
     * as "Pending", goes to pendingVehicleList. With three requests, two pending and one resolved,
     * the pending tab gets two rows and the complete tab one. Results are appended to the field
     * lists rather than replacing them.
     */
    private void setInstallationVehicleData(List<InstallationRequestModel> installRequest) {
        InstallationRequestModel requestCopy;

        for (InstallationRequestModel request : installRequest) {
            requestCopy = new InstallationRequestModel();

            requestCopy.setId(request.getId());
            requestCopy.setStatus(request.getStatus());
            requestCopy.setClientId(request.getClientId());
            requestCopy.setCompanyName(request.getCompanyName());
            requestCopy.setIssueDate(request.getIssueDate());
            requestCopy.setPhone(request.getPhone());
            requestCopy.setTimestamp(request.getTimestamp());
            requestCopy.setTicketNo(request.getTicketNo());
            requestCopy.setNoOfDevices(request.getNoOfDevices());
            requestCopy.setNoOfInstalled(request.getNoOfInstalled());
            requestCopy.setLocation(request.getLocation());
            requestCopy.setRequestStatus(request.getRequestStatus());
            requestCopy.setUserId(request.getUserId());
            requestCopy.setVehicles(request.getVehicles());
            if (request.getRequestStatus().equalsIgnoreCase("Resolved")) {
                completedVehicleList.add(requestCopy);
            } else {
                pendingVehicleList.add(requestCopy);
            }
        }

        viewController(pendingVehicleList, completedVehicleList);
    }

    /**
     * The lists travel to the fragments as JSON strings in their argument bundles, under the keys
     * "pending" and "complete". Arguments are set before the new adapter is attached, so the pages
     * it creates already carry the current data.
     */
    private void viewController(List<InstallationRequestModel> pendingVehicleList, List<InstallationRequestModel> completedVehicleList) {
        Gson gson = new Gson();
        String pending = gson.toJson(pendingVehicleList);
        String complete = gson.toJson(completedVehicleList);
        pendingInstalationFragment.setArguments(Utility.passDataInBundle("pending", pending));
        completeInstalationFragment.setArguments(Utility.passDataInBundle("complete", complete));
        // Creates a new adapter on every call and replaces the pager's previous one.
        // setupWithViewPager then rebuilds the tabs from the new adapter's page titles.
        setupViewPager(viewPager, pendingInstalationFragment, completeInstalationFragment);
        tabLayout.setupWithViewPager(viewPager);

        // Runs on every viewController call, including the one from onResume, so deleteVehicleList
        // is invoked each time this screen returns to the foreground.
        new DatabaseHandler(InstallationActivity.this).deleteVehicleList();
    }

    /**
     * The order of the addFragment calls fixes the tab order: pending at position 0, complete at
     * position 1.
     */
    private void setupViewPager(ViewPager viewPager, PendingInstalationFragment pendingInstalationFragment, CompleteInstalationFragment completeInstalationFragment) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(pendingInstalationFragment, getString(R.string.pending));
        adapter.addFragment(completeInstalationFragment, getString(R.string.complete));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * means the same page in each, and getItem and getPageTitle rely on that.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

    /**
     * Also runs right after onCreate, before any response has arrived, so the first pager shows
     * two empty tabs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewController(pendingVehicleList, completedVehicleList);
    }

    /**
     * Reports one position, tagged "Installation Screen", then stops updates, so only the first
     * fix after onCreate is logged.
     */
    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(InstallationActivity.this, latitude, longitude, "Installation Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
