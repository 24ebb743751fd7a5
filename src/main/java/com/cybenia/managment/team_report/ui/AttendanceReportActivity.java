/*
 * Shows one team's attendance for a chosen date, split into Present, Absent and Leave lists that
 * the user switches between with a spinner. setBundleData reads the user type and start date from
 * the launching intent, then getUserTypeAttendance fetches all three lists at once, tags each
 * entry with its type and merges them into searchList. viewController then builds the spinner, and
 * each spinner selection rebinds the RecyclerView to one list through setAttendanceAdapter. Typing
 * three or more characters in the toolbar search filters the combined list by user name, and the
 * isSearchable flag stops spinner and refresh callbacks from replacing those filtered results. A
 * date pick, pull-to-refresh or adapter callback reloads the data from the server.
 */
package com.cybenia.managment.team_report.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.managment.team_report.adapter.AttendanceReportAdapter;
import com.cybenia.managment.team_report.model.AttendanceByUserTypeBaseResponse;
import com.cybenia.managment.team_report.model.AttendanceByUserTypeBaseResponse.PresentUserModel;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceReportActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LocationUpdateInterface, AttendanceReportAdapter.RefreshAttendanceReportAdapter {
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMainRecyclerView;
    @BindView(R.id.spAttendanceReportType)
    AppCompatSpinner spAttendanceReportType;
    @BindView(R.id.tvAttendanceDate)
    AppCompatTextView tvAttendanceDate;
    @BindView(R.id.ivNotification)
    AppCompatImageView ivNotification;
    @BindView(R.id.ivSelectCalendar)
    AppCompatImageView ivSelectCalendar;
    @BindView(R.id.rl_filter_data)
    RelativeLayout rlFilterData;
    @BindView(R.id.attendanceToolbar)
    Toolbar attendanceToolbar;
    @BindView(R.id.rlNoDataFound)
    RelativeLayout rlNoDataFound;
    @BindView(R.id.tv_noDataFound)
    AppCompatTextView tvNoDataFound;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mMinute;
    /**
     * date is the text from the intent and is shown as is; filterDate is the form sent as the
     * "date" request key, and it is replaced whenever a new day is picked.
     */
    private String date, userType, filterDate;
    private List<PresentUserModel> presentUserModels;
    private List<PresentUserModel> absentUserModels;
    private List<PresentUserModel> leaveUserModels;
    /**
     * Holds every entry of the three lists together, with the present entries first, then absent,
     * then leave, so one search covers all types.
     */
    private List<PresentUserModel> searchList;

    String selectAttendanceReportType;
    /**
     * Spinner positions 0, 1 and 2 map to these entries and to the switch cases in viewController
     * and refreshAttendanceData.
     */
    String[] attendanceReportType = {"Present", "Absent", "Leave"};
    AttendanceReportAdapter attendanceReportAdapter;
    private SearchView searchView;
    /**
     * True while the search query has at least three characters; while true, spinner selection and
     * refreshAttendanceData leave the filtered adapter in place.
     */
    private boolean isSearchable=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        ButterKnife.bind(this);
        LocationUpdateUtility.locationUpdate(this, this, true);
        setSupportActionBar(attendanceToolbar);
        setBundleData();
        ivNotification.setVisibility(View.GONE);
    }

    /**
     * Must run before any network callback, because it creates the four lists that the response
     * handler clears and fills.
     */
    public void setBundleData() {
        Bundle mBundle = getIntent().getExtras();
        userType = mBundle.getString("user_type");
        date = mBundle.getString("meeting_date");
        tvAttendanceDate.setText(date);
        presentUserModels = new ArrayList<>();
        absentUserModels = new ArrayList<>();
        leaveUserModels = new ArrayList<>();
        searchList = new ArrayList<>();
        // The refresh listener and the first load are both set up only when
        // Utility.isMyPullRefresh accepts the layout; otherwise the screen shows just the intent
        // date until a date is picked.
        if (Utility.isMyPullRefresh(pullToRefresh)) {
            pullToRefresh.setOnRefreshListener(this);
            filterDate = DateFormatUtils.filterDateFormat(date);
            if(!isSearchable)
            getUserTypeAttendance(userType, filterDate);
        }

    }

    @OnClick(R.id.ivBack)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.ivSelectCalendar)
    public void selectCalendarView() {
        // Get Current Date
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today's date, which is read into mYear, mMonth and mDay.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set((year), monthOfYear, dayOfMonth);
                // monthOfYear is zero-based, so day 5 with monthOfYear 2 gives "5-3-" followed by
                // the year, with no zero padding; the displayed text is built in year-month-day
                // order and formatted separately.
                filterDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                tvAttendanceDate.setText(DateFormatUtils.setDateFormat(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                if (pullToRefresh != null)
                    pullToRefresh.setRefreshing(true);
                getUserTypeAttendance(userType, filterDate);
            }
        }, mYear, mMonth, mDay);
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.set(Calendar.MONTH, mMonth);
        newCalendar.set(Calendar.DAY_OF_MONTH, mDay);
        newCalendar.set(Calendar.YEAR, mYear);
        // newCalendar holds the current moment, so the limit is one second earlier and later days
        // cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Runs after every successful non-empty load and installs a new spinner adapter each time,
     * then moves the selection back to position 0, Present.
     */
    private void viewController() {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.custom_textview_to_spinner, attendanceReportType);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spAttendanceReportType.setAdapter(adapter);
        spAttendanceReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectAttendanceReportType = attendanceReportType[i];
                // While a search is active, the filtered results stay on screen and only
                // selectAttendanceReportType is updated.
                if(!isSearchable) {
                    switch (i) {
                        case 0:
                            setAttendanceAdapter(presentUserModels, getString(R.string.present));
                            break;
                        case 1:
                            setAttendanceAdapter(absentUserModels, getString(R.string.absent));
                            break;
                        case 2:
                            setAttendanceAdapter(leaveUserModels, getString(R.string.leave));
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spAttendanceReportType.setSelection(0);
    }

    /**
     * Sends the date, user type and stored "USERID" value as one map and handles the reply on the
     * Retrofit callback.
     */
    private void getUserTypeAttendance(String userType, String getDate) {
        AppMethods service = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> keyValue = new HashMap<>();
        keyValue.put("date", getDate);
        keyValue.put("userType", userType);
        keyValue.put("user_id", Utility.getData(this,"USERID"));
        Call<AttendanceByUserTypeBaseResponse> call = service.getUserTypeAttendanceList(keyValue);
        call.enqueue(new Callback<AttendanceByUserTypeBaseResponse>() {
            @Override
            public void onResponse(Call<AttendanceByUserTypeBaseResponse> call, Response<AttendanceByUserTypeBaseResponse> response) {
                // A null body leaves both the lists and the views unchanged.
                if (response.body() != null) {
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            pullToRefresh.setRefreshing(false);
                            // If all three lists are empty, the stored lists and searchList are
                            // emptied too and only the empty view is shown.
                            if (response.body().getAttendanceReportData().presentUserList.size() > 0 || response.body().getAttendanceReportData().absentUserList.size() > 0 || response.body().getAttendanceReportData().leaveUserList.size() > 0) {
                                rcvMainRecyclerView.setVisibility(View.VISIBLE);
                                rlNoDataFound.setVisibility(View.GONE);

                                // The lists are cleared and refilled in place rather than
                                // replaced, so the references held in the fields stay the same.
                                clearList(presentUserModels);
                                clearList(absentUserModels);
                                clearList(leaveUserModels);

                                presentUserModels.addAll(response.body().getAttendanceReportData().presentUserList);
                                leaveUserModels.addAll(response.body().getAttendanceReportData().leaveUserList);
                                absentUserModels.addAll(response.body().getAttendanceReportData().absentUserList);

                                // The tag is the localized type string; setAttendanceAdapter
                                // compares against the same strings to pick its empty-list
                                // message.
                                addInputTypeToList(presentUserModels, getString(R.string.present));
                                addInputTypeToList(absentUserModels, getString(R.string.absent));
                                addInputTypeToList(leaveUserModels, getString(R.string.leave));

                                clearList(searchList);

                                searchList.addAll(presentUserModels);
                                searchList.addAll(absentUserModels);
                                searchList.addAll(leaveUserModels);

                                Log.e("jordan","searchList size = "+searchList.size());

                                viewController();

                                // Only this non-empty success path clears isSearchable; the
                                // empty-result branch leaves it as it was.
                                isSearchable=false;
                            } else {
                                clearList(presentUserModels);
                                clearList(absentUserModels);
                                clearList(leaveUserModels);
                                clearList(searchList);
                                rcvMainRecyclerView.setVisibility(View.GONE);
                                rlNoDataFound.setVisibility(View.VISIBLE);
                                pullToRefresh.setRefreshing(false);
                            }
                        } else {
                            pullToRefresh.setRefreshing(false);
                        }
                    } else {
                        pullToRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendanceByUserTypeBaseResponse> call, Throwable t) {
                t.printStackTrace();
                pullToRefresh.setRefreshing(false);
                Utility.failureMessage(AttendanceReportActivity.this, t);
            }
        });
    }

    /**
     * Writes the type onto every model in place, so the same objects in searchList carry their
     * type too.
     */
    private void addInputTypeToList(List<PresentUserModel> attendanceList, String attendanceType){
        for(int i=0;i<attendanceList.size();i++)
            attendanceList.get(i).setAttendanceType(attendanceType);
    }

    private void clearList(List<PresentUserModel> list){
        list.clear();
    }

    /**
     * Builds a new layout manager and adapter on every call and registers this activity as the
     * adapter's refresh callback.
     */
    private void setAttendanceAdapter(List<PresentUserModel> list, String type) {
        // Comparison ignores case, and any type other than present or absent gets the leave
        // message.
        if (type.equalsIgnoreCase(getString(R.string.present))) {
            setNoDataMsg(list, "No one of your teams is Present today");
        } else if (type.equalsIgnoreCase(getString(R.string.absent))) {
            setNoDataMsg(list, "No one of your teams is Absent today");
        } else {
            setNoDataMsg(list, "No Team member has applied for leave");
        }
        rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        attendanceReportAdapter = new AttendanceReportAdapter(list, this);
        attendanceReportAdapter.setRefreshAttendanceReportAdapter(this);
        rcvMainRecyclerView.setAdapter(attendanceReportAdapter);
    }

    /**
     * An empty list hides the RecyclerView and shows the no-data view with the given message;
     * otherwise the two views swap back.
     */
    private void setNoDataMsg(List<PresentUserModel> list, String message) {
        if (list.size() == 0) {
            rcvMainRecyclerView.setVisibility(View.GONE);
            rlNoDataFound.setVisibility(View.VISIBLE);
            tvNoDataFound.setText(message);
        } else {
            rcvMainRecyclerView.setVisibility(View.VISIBLE);
            rlNoDataFound.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // Reloads with the current userType and filterDate, so a pull after picking a date
        // refreshes that picked date.
        pullToRefresh.setRefreshing(true);
        getUserTypeAttendance(userType, filterDate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        search(searchView);

        // While search is expanded, the action bar turns white; collapsing restores the report
        // background drawable.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(AttendanceReportActivity.this, R.drawable.report_background));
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
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // For example, typing "ram" filters locally. Deleting back to "ra" after a search
            // triggers one server reload, because isSearchable was true. The filter bar shows only
            // while the query is empty.
            @Override
            public boolean onQueryTextChange(String query) {
                if (query.length() >= 3) {
                    isSearchable=true;
                    // The query is lowercased here and each name is lowercased in getFilteredList,
                    // so matching ignores case.
                    String userInput = query.toLowerCase();
                    getFilteredList(searchList, userInput);
                } else {
                    if(isSearchable)
                    getUserTypeAttendance(userType, filterDate);
                   if(query.length()==0)
                       rlFilterData.setVisibility(View.VISIBLE);
                    else
                        rlFilterData.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    /**
     * Matches are collected from all three types and passed to whichever adapter is showing, so a
     * Present tab can list absent or leave entries during a search.
     */
    private void getFilteredList(List<PresentUserModel> list, String query) {
        List<PresentUserModel> newList = new ArrayList<>();
        for (PresentUserModel target : list) {
            if (target.getUserName().toLowerCase().contains(query)) {
                newList.add(target);
            }
        }
        // attendanceReportAdapter is null until the first successful load; there is nothing to
        // filter before then.
        if (attendanceReportAdapter != null)
            attendanceReportAdapter.filterListData(newList);
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Log.e("location report==> ", latitude + "       " + longitude);
        Utility.sendLocationLogger(this, latitude, longitude,"Attending Report Screen");
        // Updates are stopped after the first fix, so this screen logs one location per
        // LocationUpdateUtility.locationUpdate call in onCreate.
        LocationUpdateUtility.stopLocationUpdates(this);
    }


    @Override
    public void refreshAttendanceData() {
        // The reload is asynchronous, so the rebinding below uses the lists already held; when the
        // new data arrives, viewController resets the spinner to Present.
        getUserTypeAttendance(userType, filterDate);

        if(!isSearchable) {
            switch (spAttendanceReportType.getSelectedItemPosition()) {
                case 0:
                    setAttendanceAdapter(presentUserModels, getString(R.string.present));
                    break;
                case 1:
                    setAttendanceAdapter(absentUserModels, getString(R.string.absent));
                    break;
                case 2:
                    setAttendanceAdapter(leaveUserModels, getString(R.string.leave));
                    break;
            }
        }

    }
}
