/*
 * Hosts three tabbed pages (Attending, Not Attending, Reschedule) for one meeting and filters
 * their lists from a toolbar search box. onCreate binds the views, asks once for a location fix,
 * and then viewController reads the intent extras and builds the pager. A page gives its full list
 * to the activity through setMeetingDataList. Typing in the search box then sends either a
 * name-filtered copy of that list or the full list to whichever page is showing. Page indexes 0, 1
 * and 2 must stay in the order the fragments are added in setViewPager, because the search switch
 * and the starting-page extra both rely on that order.
 */
package com.cybenia.managment.team_report.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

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
import com.cybenia.managment.team_report.meeting_attending_fragment.AttendingFragment;
import com.cybenia.managment.team_report.meeting_attending_fragment.NotAttendingFragment;
import com.cybenia.managment.team_report.meeting_attending_fragment.RescheduleMeetingFragment;
import com.cybenia.managment.team_report.model.MeetingDetailsModel;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AttendingMeetingActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.tbAttendingMeeting)
    TabLayout tbAttendingMeeting;
    @BindView(R.id.vpAttendanceReport)
    ViewPager vpAttendingReport;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvLabel)
    AppCompatTextView tvLabel;

    @BindView(R.id.attendanceToolbar)
    Toolbar attendanceToolbar;
    /**
     * Filled from the intent extras in viewController. attendingType must be the numeric text of a
     * page index, because setViewPager parses it to choose the starting tab.
     */
    String meetingFilter, attendingType, agendaType;
    private AttendingFragment attendingFragment;
    private NotAttendingFragment notAttendingFragment;
    private RescheduleMeetingFragment rescheduleMeetingFragment;
    /**
     * Unfiltered source list for searching. It is supplied through setMeetingDataList and is read
     * on every search keystroke, so it must be set before the user types.
     */
    List<MeetingDetailsModel.MeetingDetailsData> filterList;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attending_meeting);
        ButterKnife.bind(this);
        // Requests location updates for this screen. updateLocation receives the result.
        LocationUpdateUtility.locationUpdate(this,this,true);
        // The toolbar must be the support action bar before the options menu is built, so that the
        // expand and collapse listeners can recolour it through getSupportActionBar.
        setSupportActionBar(attendanceToolbar);
        tvLabel.setText("Meeting");
        viewController();
    }

    private void viewController() {
        Bundle bundle= getIntent().getExtras();
        // getExtras is used without a null check, so this screen must be started with an intent
        // that carries these three keys.
        meetingFilter=bundle.getString(Keys.ATTENDING_MEETING);
        attendingType=bundle.getString(Keys.ATTENDING_TYPE);
        agendaType=bundle.getString(Keys.AGENDA_TYPE);

        attendingFragment=new AttendingFragment();
        notAttendingFragment=new NotAttendingFragment();
        rescheduleMeetingFragment=new RescheduleMeetingFragment();
        // Fragments are created before the adapter so that the fields the search code calls into
        // are the same instances the pager shows.
        setViewPager(vpAttendingReport,attendingType);
        // Runs after the adapter is set, because TabLayout builds its tabs from the adapter's page
        // titles.
        tbAttendingMeeting.setupWithViewPager(vpAttendingReport);
    }

    @OnClick(R.id.ivBack)
    public void backPress(){
        finish();

    }
    private void setViewPager(ViewPager vpAttendingReport,String responseType) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(attendingFragment, "Attending");
        adapter.addFragment(notAttendingFragment, "Not Attending");
        adapter.addFragment(rescheduleMeetingFragment,"Reschedule");
        vpAttendingReport.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so filterData or addOldData can reach any of
        // them whichever tab is showing.
        vpAttendingReport.setOffscreenPageLimit(3);
        // Throws NumberFormatException if the extra is not an integer string. For example, "1"
        // opens on Not Attending and "2" opens on Reschedule.
        vpAttendingReport.setCurrentItem(Integer.parseInt(responseType));
    }

    /**
     * These accessors expose the extras read in viewController and return null before onCreate has
     * run.
     */
    public String getMeetingFilter(){
        return meetingFilter;
    }
    public String getAgendaType(){
        return agendaType;
    }

    /**
     * Copies the entries into a new list held by the activity. Later changes to the caller's list
     * therefore do not alter the source that search filters and restores from.
     */
    public  void setMeetingDataList(List<MeetingDetailsModel.MeetingDetailsData> filterList){
            this.filterList=new ArrayList<>();
            this.filterList.addAll(filterList);
    }

    /**
     * Pager adapter backed by two parallel lists. Index i in the title list labels the fragment at
     * index i.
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
        /**
         * Appends to both lists together, which keeps titles and fragments aligned. The order of
         * the calls decides the page indexes.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // Takes the SearchView from the inflated menu item and attaches the query listener to it.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        search(searchView);

        // Sets the action bar background to white while the search field is open and restores the
        // report background when it closes. Returning true lets the expand or collapse go ahead.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                }

                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(AttendingMeetingActivity.this, R.drawable.report_background));
                }
                return true; // Return true to collapse action view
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
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling, because
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
              // Filtering starts at three characters. For example, "ra" restores the full list and
              // "ram" filters it.
              if(newText.length()>=3){
                  // The current page index picks the fragment: 0 is Attending, 1 is Not Attending
                  // and 2 is Reschedule, matching the order in setViewPager.
                  switch(vpAttendingReport.getCurrentItem()){
                      case 0:
                          attendingFragment.filterData(getFilteredList(filterList,newText));
                          break;

                      case 1:
                          notAttendingFragment.filterData(getFilteredList(filterList,newText));
                          break;
                      case 2:
                          rescheduleMeetingFragment.filterData(getFilteredList(filterList,newText));
                          break;
                      default:
                          break;
                  }


              }
                else if (newText.length()<3){
                  // When the query is shorter than three characters, including when it is cleared,
                  // the current page gets the whole unfiltered list back.
                  switch(vpAttendingReport.getCurrentItem()){
                      case 0:
                          attendingFragment.addOldData(filterList);
                          break;

                      case 1:
                          notAttendingFragment.addOldData(filterList);
                          break;
                      case 2:
                          rescheduleMeetingFragment.addOldData(filterList);
                          break;
                      default:
                          break;
                  }
                  }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

    }

    /**
     * Builds a new list of the entries whose user name contains the query, ignoring case and
     * keeping the original order. For example, the query "Ram" matches "Vikram" because "vikram"
     * contains "ram". The source list is not changed.
     */
    private List<MeetingDetailsModel.MeetingDetailsData> getFilteredList(List<MeetingDetailsModel.MeetingDetailsData> filterList, String query) {
        List<MeetingDetailsModel.MeetingDetailsData> list = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).getUserName().toLowerCase().contains(query.toLowerCase())) {
                list.add(filterList.get(i));

            }
        }
        return list;
    }

    @Override
    public void updateLocation(double pLatitude, double pLongitude) {
        Log.e("location report==> ", pLatitude+"       "+pLongitude);
        Utility.sendLocationLogger(this,pLatitude,pLongitude,"Attending Meeting Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
