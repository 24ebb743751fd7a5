/*
 * Fetches the signed-in user's leave records and shows them on three tabbed pages: applied,
 * approved and disapproved. loadLeaveReportData posts the user id, and its callback passes the
 * returned list to setLeaveReportData. That method splits the list by status and hands the three
 * parts to setLeaveViewPager. setLeaveViewPager turns each part into JSON, sets it as the
 * arguments of the matching page fragment, and then rebuilds the pager adapter and tabs. The page
 * fragments are made once in onActivityCreated and reused on every reload, which can come from
 * creation, pull-to-refresh or onResume.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.model.LeaveReportModel;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tbLeaveReport)
    TabLayout tbLeaveReport;
    @BindView(R.id.vpLeaveReport)
    ViewPager viewPager;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.rlDataNotFound)
    RelativeLayout rlDataNotFound;

    /**
     * These three pages are created in onActivityCreated and are never replaced; each reload only
     * sets new arguments on them in setLeaveViewPager.
     */
    private LeaveAppliedFragment leaveAppliedFragment;
    private ApprovedFragment approvedFragment;
    private DisapprovedFragment disapprovedFragment;

    /**
     * The listener may stay null; setLeaveViewPager checks for that before calling it.
     */
    public void setOnRefreshDataListener(RefreshDataListener listener) {
        this.refreshDataListener = listener;
    }

    private RefreshDataListener refreshDataListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.leave_report_fragment, container, false);
        ButterKnife.bind(this, view);
        pullToRefresh.setEnabled(true);
        pullToRefresh.setOnRefreshListener(this);
        // The first load happens here only when Utility.isMyPullRefresh returns true for the
        // refresh view; onResume loads again on every resume either way.
        if (Utility.isMyPullRefresh(pullToRefresh)) {
            loadLeaveReportData();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setLeaveViewPager dereferences these fields, so they must exist before any load response
        // is handled.
        leaveAppliedFragment = new LeaveAppliedFragment();
        approvedFragment = new ApprovedFragment();
        disapprovedFragment = new DisapprovedFragment();
    }

    /**
     * @Description : load the user's leave report.
     */
    private void loadLeaveReportData() {
        AppMethods getLeaveReport = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> getBody = new HashMap<>();
        // The request body holds one key, user_id, whose value is read through Utility.getData
        // under "USERID".
        getBody.put("user_id", Utility.getData(getContext(), "USERID"));

        getLeaveReport.getLeaveReportList(getBody).enqueue(new Callback<LeaveReportModel>() {
            @Override
            public void onResponse(@NonNull Call<LeaveReportModel> call, @NonNull Response<LeaveReportModel> response) {
                // Each branch stops the refresh spinner, but the pages and the empty-state view
                // change only when the body is present, the code is 200 and the status equals
                // "success" in any letter case.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        pullToRefresh.setRefreshing(false);
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            if (response.body().getLeaveReportDataList().size() > 0) {
                                setLeaveReportData(response.body().getLeaveReportDataList());
                                viewPager.setVisibility(View.VISIBLE);
                                rlDataNotFound.setVisibility(View.GONE);
                                pullToRefresh.setRefreshing(false);
                            } else {
                                // An empty list still goes through setLeaveReportData, so all
                                // three pages get empty JSON arrays in place of the data from the
                                // last load.
                                setLeaveReportData(response.body().getLeaveReportDataList());
                                pullToRefresh.setRefreshing(false);
                                rlDataNotFound.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.GONE);
                            }
                        } else {
                            pullToRefresh.setRefreshing(false);
                        }
                    } else {
                        pullToRefresh.setRefreshing(false);
                    }
                } else {
                    pullToRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LeaveReportModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                pullToRefresh.setRefreshing(false);
                Utility.failureMessage(getContext(), t);
            }
        });
    }

    /**
     * @Description :Set leave report data.
     */
    private void setLeaveReportData(List<LeaveReportModel.LeaveReportData> leaveReportDataList) {
        // Fresh lists on each call mean a reload never mixes in records from an earlier response.
        List<LeaveReportModel.LeaveReportData> leaveDataList = new ArrayList<>();
        List<LeaveReportModel.LeaveReportData> approvedList = new ArrayList<>();
        List<LeaveReportModel.LeaveReportData> disApprovedList = new ArrayList<>();

        for (int i = 0; i < leaveReportDataList.size(); i++) {
            // A null status counts as applied, "Approved" in any case counts as approved, and
            // every other status counts as disapproved. For example, statuses null, "APPROVED" and
            // "Rejected" put one record in each list.
            if (leaveReportDataList.get(i).getLeaveStatus() == null) {
                leaveDataList.add(leaveReportDataList.get(i));
            } else if (leaveReportDataList.get(i).getLeaveStatus().equalsIgnoreCase("Approved")) {
                approvedList.add(leaveReportDataList.get(i));
            } else {
                disApprovedList.add(leaveReportDataList.get(i));
            }
        }
        setLeaveViewPager(leaveDataList, approvedList, disApprovedList);
    }

    /**
     * @Description :Set leave view pager.
     */
    private void setLeaveViewPager(List<LeaveReportModel.LeaveReportData> leaveList,
                                   List<LeaveReportModel.LeaveReportData> approvedList,
                                   List<LeaveReportModel.LeaveReportData> disApprovedList) {
        Gson leaveGson = new Gson();
        // Each list is sent to its page as a JSON string under the keys "leave", "approved" and
        // "disapproved", which the pages must read back under the same keys.
        String leave_list = leaveGson.toJson(leaveList);
        String approved_list = leaveGson.toJson(approvedList);
        String disapproved_list = leaveGson.toJson(disApprovedList);
        leaveAppliedFragment.setArguments(Utility.passDataInBundle("leave", leave_list));
        approvedFragment.setArguments(Utility.passDataInBundle("approved", approved_list));
        disapprovedFragment.setArguments(Utility.passDataInBundle("disapproved", disapproved_list));
        // The index is read before the new adapter is set, so the user stays on the same tab after
        // a refresh; for example, a user on the approved tab stays on page 1.
        int currentItem = viewPager.getCurrentItem();
        setViewPager(viewPager, leaveAppliedFragment, approvedFragment, disapprovedFragment, currentItem);
        tbLeaveReport.setupWithViewPager(viewPager);
        swipeViewPager();
        // The listener gets only the applied list, in a bundle keyed "leave", and only after the
        // pager has been rebuilt.
        if (refreshDataListener != null) {
            refreshDataListener.onRefreshData(Utility.passDataInBundle("leave", leave_list));
        }
    }

    /**
     * @Description : set view pager data.
     */
    private void setViewPager(ViewPager viewPager, LeaveAppliedFragment leaveAppliedFragment, ApprovedFragment approvedFragment, DisapprovedFragment disapprovedFragment, int currentItem) {
        // Nothing is built while the fragment is detached, since getString and the child fragment
        // manager both need a host.
        if (getActivity() != null) {
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            adapter.addFragment(leaveAppliedFragment, getString(R.string.applied));
            adapter.addFragment(approvedFragment, getString(R.string.approved));
            adapter.addFragment(disapprovedFragment, getString(R.string.disapproved));
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentItem);
            // With three pages and a limit of 3, all pages stay alive, so moving between tabs does
            // not recreate them.
            viewPager.setOffscreenPageLimit(3);
        }
    }

    /**
     * @Description :swipe view pager.
     */
    private void swipeViewPager() {
        // Every page event turns pull-to-refresh back on, so paging never leaves the refresh
        // gesture disabled.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pullToRefresh.setEnabled(true);
            }

            @Override
            public void onPageSelected(int position) {
                pullToRefresh.setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pullToRefresh.setEnabled(true);
            }
        });
    }

    /**
     * @Description : view pager adapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two lists are parallel, so the title at an index labels the fragment at that index;
         * addFragment appends to both together so they stay aligned.
         */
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
            // TabLayout.setupWithViewPager reads these titles to label the tabs, in the order
            // applied, approved, disapproved.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * @Description : pull to refresh.
     */
    @Override
    public void onRefresh() {
        // The view may be unbound when this runs, so the null check avoids showing the spinner or
        // loading without a view.
        if (pullToRefresh != null) {
            pullToRefresh.setRefreshing(true);
            loadLeaveReportData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leave data is fetched again each time the fragment resumes, including right after it is
        // first created.
        loadLeaveReportData();
    }

    /**
     * @Description : interface to pass the refreshed leave data.
     */
    public interface RefreshDataListener {
        void onRefreshData(Bundle data);
    }
}
