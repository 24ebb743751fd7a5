/*
 * Shows the signed-in user's meetings for today, the current week or the current month, and lets
 * the user mark a meeting as attended or not attended. Each resume reads the stored "meeting_Day"
 * mode and loads meetings into resultList, either through getMeetingsList for "today" or through
 * MeetingListApi otherwise. setData then builds a date strip for the mode, and a date tap filters
 * resultList by day of month into the meetings RecyclerView. Location updates arrive through
 * updateLocation and fill latitude and longitude, which are sent with every attend or not-attend
 * request. A successful request hides the meeting's row, and the attend path also reloads the list
 * by calling onResume.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.MeetingsAdapter;
import com.cybenia.team_salestrack.sales_force.adapter.WeekRecyclerViewAdpter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;
import com.cybenia.team_salestrack.sales_force.models.response.AllMeetingsResponse;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.utils.GpsTracker;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.SwipeController;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingsListActivity extends AppCompatActivity implements WeekRecyclerViewAdpter.DataAccordingToDateListener, MeetingsAdapter.NotAttendingListener, LocationUpdateInterface {

    @BindView(R.id.rv_heading)
    RecyclerView rvHeading;
    @BindView(R.id.tv_month_name)
    TextView tvMonthName;
    @BindView(R.id.llDate_layout)
    LinearLayout llDate;
    @BindView(R.id.rvMeetings)
    RecyclerView rvMeetings;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_outside_sort)
    LinearLayout llOutsideSort;
    @BindView(R.id.cb_reschedule)
    CheckBox cbReschedule;
    @BindView(R.id.cb_not_well)
    CheckBox cbNotWell;
    @BindView(R.id.tv_save_reason)
    TextView tvSaveReason;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Replaced whenever a date strip is rebuilt, so getCurrentPosition scrolls whichever strip was
     * built last.
     */
    private LinearLayoutManager linearLayoutManager;
    WeekRecyclerViewAdpter weeklyAdapter;
    /**
     * Day labels for the date strip, rebuilt by setTodayData and setMonthData.
     */
    ArrayList<String> dateList;
    private ProgressDialog dialog;
    /**
     * Every meeting loaded for the current mode, shared by both loaders and by the per-date
     * filters. getMeetingsList clears it in place, while MeetingListApi assigns a new list.
     */
    private ArrayList<AllMeetingsResponse.AllMeetings> resultList = new ArrayList<>();
    private MeetingsAdapter meetingAdapter;
    private ItemTouchHelper itemTouchhelper;
    private RecyclerView.ItemDecoration swipeDecoration;
    private BottomSheetBehavior mBottomSheetBehaviour;
    /**
     * Banner asking for attendance, shown unless the stored "isPresent" value is "true".
     */
    @BindView(R.id.ll_attendance_check)
    RelativeLayout llAttendanceCheck;
    private ProgressDialog reasonDialog;
    /**
     * Reason chosen in the not-attending sheet, set by the two checkboxes. Null means nothing is
     * chosen, and save does nothing while it is null.
     */
    private String reason;
    private String meetingType;

    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    /**
     * Selected day in the month grid: today's date when the grid is built, and the clicked day
     * (its view's tag) after a click.
     */
    private int position = -1;
    @BindView(R.id.label)
    TextView tvLabel;
    private LocationUpdateUtility locationUpdateUtility;
    /**
     * Stay 0.0 until the first updateLocation callback, so a request sent before then carries zero
     * coordinates.
     */
    double latitude = 0.0, longitude = 0.0;
    private Location currentLocation;
    /**
     * Shown by MeetingListApi and dismissed by setData; kept apart from dialog, which
     * getMeetingsList uses.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private LocationManager locationManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because the @BindView fields are looked
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_list);
        ButterKnife.bind(this);

        // Registers this activity as the LocationUpdateInterface, so coordinates come back through
        // updateLocation; onDestroy stops these updates.
        LocationUpdateUtility.locationUpdate(this, this, true);

        // Saves the mode from the intent so that onResume and setData can read it back later,
        // including when refreshData re-enters onResume.
        Utility.setData(MeetingsListActivity.this, "meeting_Day", getIntent().getStringExtra("meeting_Day"));

        setToolbar();

        tvLabel.setText("Meetings");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The not-attending reasons sheet lives in llOutsideSort; notAttendingMeeting expands it
        // and onClickoutside toggles it.
        mBottomSheetBehaviour = BottomSheetBehavior.from(llOutsideSort);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the location prompt comes back each time the screen returns
        // with GPS off.
        turnGPSOn();

        if (Utility.getData(this, "isPresent").equalsIgnoreCase("true")) {
            llAttendanceCheck.setVisibility(View.GONE);
        } else {
            llAttendanceCheck.setVisibility(View.VISIBLE);
        }
        if (Utility.getData(MeetingsListActivity.this, "meeting_Day").equalsIgnoreCase("today")) {
            // Calendar.MONTH counts from zero, so 1 is added. In March it gives 2, and "3" is sent
            // as the month.
            getMeetingsList(Calendar.getInstance().get(Calendar.MONTH) + 1);
        } else {
            new MeetingListApi().execute();
        }
        // Uses whatever coordinates have arrived so far, which are 0.0 if no location update has
        // come in yet.
        Utility.sendLocationLogger(this, latitude, longitude, "Meeting List Screen");
    }

    @OnClick(R.id.btn_attendance_check)
    public void onClickAttendanceCheck() {
        Intent attendanceIntent = new Intent(MeetingsListActivity.this, DailyAttendanceActivity.class);
        startActivity(attendanceIntent);
    }

    @Override
    public void getDataAccordingToDate(TextView view, int position) {
        // The strip adapter reports a tapped date here; setUpDateData updates that date's count
        // and shows its meetings.
        setUpDateData(view, position);
    }

    @Override
    public void getCurrentPosition(int position) {
        // An offset of 0 puts the reported strip item at the start of the horizontal list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void dateGreaterThanCurrent(TextView view, int position) {
        // For dates after today, only the count label is filled; the meetings list is left as it
        // is.
        setUpMeetingCount(view, position);
    }

    @Override
    public void notAttendingMeeting(LinearLayout linearLayout, Context context, HashMap<String, String> meetingData) {
        // Each call replaces the listeners below, so the save button always works on the most
        // recently reported meeting's data and row.
        llOutsideSort.setVisibility(View.VISIBLE);
        mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        cbReschedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Clearing first lets unchecking leave no reason. The other box is unchecked
                // before reason is set, because its own listener also sets reason to null and
                // would otherwise wipe the new value.
                reason = null;
                if (b) {
                    // Keeps the two reasons mutually exclusive; this fires cbNotWell's listener if
                    // that box was checked.
                    cbNotWell.setChecked(false);
                    reason = "Client Rescheduled The Meeting";
                }
            }
        });

        cbNotWell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                reason = null;
                if (b) {
                    cbReschedule.setChecked(false);
                    reason = "Not Feeling Well";
                }
            }
        });
        tvSaveReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no reason chosen the tap is ignored and no request is sent.
                if (reason != null) {
                    reasonDialog = new ProgressDialog(context);
                    reasonDialog.setMessage("Please Wait...");
                    reasonDialog.setCancelable(false);
                    reasonDialog.show();
                    // Writes into the map handed in by the adapter, adding the current
                    // coordinates, the address resolved from them, and the chosen reason.
                    meetingData.put("latitude", String.valueOf(latitude));
                    meetingData.put("longitude", String.valueOf(longitude));
                    meetingData.put("address", Utility.getLocationAddress(MeetingsListActivity.this, latitude, longitude));
                    meetingData.put("reason", reason);
                    ApiClient.getClient().create(AppMethods.class).attendMeeting(meetingData).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.body() != null && response.body().getStatus() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("success")) {
                                    // On success the meeting's row is hidden and the sheet closed;
                                    // the list is not reloaded here, unlike attendMeeting.
                                    linearLayout.setVisibility(View.GONE);
                                    reasonDialog.dismiss();
                                    reasonDialog = null;
                                    llOutsideSort.setVisibility(View.GONE);
                                    mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                } else {
                                    // A non-success status shows the server's message and leaves
                                    // the sheet open so the user can try again.
                                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    reasonDialog.dismiss();
                                    reasonDialog = null;
                                }
                            } else {
                                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                                // The null check guards against the dialog having already been
                                // cleared.
                                if (reasonDialog != null) {
                                    reasonDialog.dismiss();
                                    reasonDialog = null;
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            t.printStackTrace();
                            Utility.failureMessage(context, t);
                            reasonDialog.dismiss();
                            reasonDialog = null;
                        }
                    });

                }
            }
        });
    }

    @Override
    public void refreshData() {
        // Reloads by re-running onResume directly, which repeats the GPS check, the banner check
        // and the fetch for the stored mode.
        onResume();
    }

    @OnClick(R.id.cancel)
    public void onClickoutside() {
        // The cancel button toggles the sheet: it closes it if visible and opens it otherwise.
        if (llOutsideSort.getVisibility() == View.VISIBLE) {
            llOutsideSort.setVisibility(View.GONE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            llOutsideSort.setVisibility(View.VISIBLE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Loads one month of meetings for the stored user, with currentMonth numbered 1 to 12, then
     * calls setData.
     */
    private void getMeetingsList(int currentMonth) {
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("LOADING...");
        dialog.show();

        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> baseRequestModel = new HashMap<>();
        baseRequestModel.put("user_id", Utility.getData(this, "USERID"));
        baseRequestModel.put("month", String.valueOf(currentMonth));
        // Cleared before the request, so old meetings are gone even while the call is still
        // running.
        resultList.clear();

        appMethods.getAllMeetingsMonth(baseRequestModel).enqueue(new Callback<AllMeetingsResponse>() {
            @Override
            public void onResponse(Call<AllMeetingsResponse> call, Response<AllMeetingsResponse> response) {
                Log.e("anil", "response = " + String.valueOf(response.body()));
                // An error status carries no body and goes to the non-200 branch below.
                if (response.body() != null || response.code() != 200) {
                    if (response.code() == 200) {
                        // Both branches call setData, so an empty result still rebuilds the date
                        // strip and shows "No Meetings Today".
                        if (response.body().getResult().size() > 0) {
                            resultList.addAll(response.body().getResult());
                            setData();
                            dialog.dismiss();
                            dialog.cancel();
                        } else {
                            setData();
                            dialog.dismiss();
                        }
                    } else {
                        // A non-200 response closes the loader and shows a generic error without
                        // touching resultList.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                        Toast.makeText(MeetingsListActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AllMeetingsResponse> call, Throwable t) {
                t.printStackTrace();
                Utility.failureMessage(MeetingsListActivity.this, t);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * Picks the date layout from the stored mode: "today" gives a scrolling strip from three days
     * back, "week" gives Monday to Sunday, and anything else gives a grid of the whole month.
     */
    private void setData() {
        if (Utility.getData(MeetingsListActivity.this, "meeting_Day").equalsIgnoreCase("today")) {
            setTodayData();
        } else if (Utility.getData(MeetingsListActivity.this, "meeting_Day").equalsIgnoreCase("week")) {
            setWeekRecyclerView();
        } else {
            setMonthData();
        }

        // Closes the loader that MeetingListApi opened; on the getMeetingsList path progressDialog
        // is null and this is skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setWeekRecyclerView() {
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> monthDateList = new ArrayList<String>();
        // Moves to the Monday of the current week, so the strip always starts on Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        String[] months = {"January", "February", "March", "April", "May", "June", "July",
                "August", "September", "October", "November", "December"};

        // The header uses the month of that Monday, so a week that starts in one month and ends in
        // the next shows the first month's name.
        String month = months[calendar.get(Calendar.MONTH)];
        tvMonthName.setText(month);

        // Labels are two-digit day numbers, so the 5th appears as "05".
        DateFormat format = new SimpleDateFormat("dd", Locale.getDefault());

        // Seven steps of one day each. A Monday on the 29th of a 30-day month gives "29", "30",
        // "01" through "05".
        for (int i = 0; i < 7; i++) {
            String date = format.format(calendar.getTime());
            monthDateList.add(date);

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The adapter gets today's day of month to decide which label is today.
        weeklyAdapter = new WeekRecyclerViewAdpter(MeetingsListActivity.this, monthDateList, getTodayDate());
        weeklyAdapter.setDataAccordingToDate(this);
        rvHeading.setLayoutManager(linearLayoutManager);
        rvHeading.setAdapter(weeklyAdapter);

        // The month grid is hidden; only the horizontal strip is used in this mode.
        llDate.setVisibility(View.GONE);
    }

    private void setTodayData() {
        Calendar calendar = Calendar.getInstance();
        // Number of days in the current month, from 28 to 31.
        int monthendDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        String[] months = {"January", "February", "March", "April", "May", "June", "July",
                "August", "September", "October", "November", "December"};

        String month = months[calendar.get(Calendar.MONTH)];
        tvMonthName.setText(month);

        dateList = new ArrayList<>();
        Log.e("anil", "month max days = " + monthendDate);

        // Runs from three days before today (but not before the 1st) to the month's last day. On
        // the 10th of a 31-day month this gives "7" to "31", 25 labels.
        for (int i = Math.max(getTodayDate() - 3, 1); i <= monthendDate; i++) {
            dateList.add(String.valueOf(i));
        }

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        weeklyAdapter = new WeekRecyclerViewAdpter(MeetingsListActivity.this, dateList, getTodayDate());
        weeklyAdapter.setDataAccordingToDate(this);
        rvHeading.setLayoutManager(linearLayoutManager);
        rvHeading.setAdapter(weeklyAdapter);

        llDate.setVisibility(View.GONE);
    }

    private void setMonthData() {
        // Clears the previous grid so a reload does not add a second set of day rows.
        llDate.removeAllViews();

        // One row is built for each day of the current month.
        int monthMaxDays = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);


        dateList = new ArrayList<>();

        for (int i = 1; i <= monthMaxDays; i++) {
            dateList.add(String.valueOf(i));

            // Inflated with attachToRoot false and added at the end of the loop, so each row's
            // views can be set up first.
            final View v = LayoutInflater.from(this).inflate(R.layout.row_date, llDate, false);
            TextView tvDate = v.findViewById(R.id.tvDates);
            RelativeLayout rlVisibility = v.findViewById(R.id.rl_visibility);
            TextView tvMeetingSize = v.findViewById(R.id.meeting_size);

            // Today is drawn as a filled circle with white text, earlier days are greyed, and
            // later days keep the layout's default style.
            if (i == getTodayDate()) {
                tvDate.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_circle));
                tvDate.setTextColor(ContextCompat.getColor(MeetingsListActivity.this, R.color.white));
                setUpDateData(tvMeetingSize, getTodayDate());
            } else if (i < getTodayDate()) {
                tvDate.setBackground(ContextCompat.getDrawable(this, R.drawable.off_circle));
                tvDate.setTextColor(Color.parseColor("#c3c3c3"));
                setUpDateData(tvMeetingSize, i);
            }
            tvDate.setText(String.valueOf(i));

            // Tags each day view with its day number.
            tvDate.setTag(i);

            // Fills each row's meeting count only, so the meetings list keeps today's meetings.
            setUpMeetingCount(tvMeetingSize, i);
            position = getTodayDate();
            int finalI = i;
            // finalI, rlVisibility and tvMeetingSize are captured per row, so a click acts on the
            // clicked day's own row.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {

                    // Restyles every day's row: days before today are greyed and the others but the
                    // clicked one are drawn unselected, each with its count refreshed.
                    for (int k = 1; k <= monthMaxDays; k++) {
                        View row = llDate.getChildAt(k - 1);
                        Log.e("anil", "in for loop = " + position + " k = " + k);

                        if (k < getTodayDate()) {
                            row.findViewById(R.id.tvDates).setBackground(ContextCompat.getDrawable(MeetingsListActivity.this, R.drawable.off_circle));
                            ((TextView) row.findViewById(R.id.tvDates)).setTextColor(Color.parseColor("#c3c3c3"));
                            setUpMeetingCount((TextView) row.findViewById(R.id.meeting_size), k);
                        } else if (k != finalI) {
                            row.findViewById(R.id.tvDates).setBackground(ContextCompat.getDrawable(MeetingsListActivity.this, R.drawable.unselected_circle));
                            ((TextView) row.findViewById(R.id.tvDates)).setTextColor(ContextCompat.getColor(MeetingsListActivity.this, R.color.black));
                            setUpMeetingCount((TextView) row.findViewById(R.id.meeting_size), k);
                        }
                    }
                    // Only a selection on or after today is highlighted, has its count row shown,
                    // and has its meetings loaded.
                    if (finalI >= getTodayDate()) {
                        clickedView.setBackground(ContextCompat.getDrawable(MeetingsListActivity.this, R.drawable.selected_circle));
                        ((TextView) clickedView).setTextColor(ContextCompat.getColor(MeetingsListActivity.this, R.color.white));
                        rlVisibility.setVisibility(View.VISIBLE);
                        setUpDateData(tvMeetingSize, finalI);
                    }
                    position = (int) clickedView.getTag();
                }
            };
            tvDate.setOnClickListener(clickListener);
            llDate.addView(v);
        }
    }


    /**
     * Resets the count, the no-data text and the list visibility first, so a date with no meetings
     * shows "0 Meeting" and "No Meetings Today".
     */
    private void setUpDateData(TextView tvMeetingSize, int date) {
        tvMeetingSize.setText("0 Meeting");
        tvNodata.setText("No Meetings Today");
        tvNodata.setVisibility(View.VISIBLE);
        rvMeetings.setVisibility(View.GONE);

        ArrayList<AllMeetingsResponse.AllMeetings> meetingList = setUpMeetingCount(tvMeetingSize, date);

        // When nothing matches, the list is only hidden and the old adapter is kept.
        if (meetingList.size() > 0) {
            tvNodata.setVisibility(View.GONE);
            rvMeetings.setVisibility(View.VISIBLE);
            // Reverses the matches, so they show in the opposite order to resultList.
            Collections.reverse(meetingList);
            setUpRecyclerView(meetingList);
        }
    }

    /**
     * Counts a date's meetings into its label and returns them, leaving the list and the no-data
     * text alone.
     */
    private ArrayList<AllMeetingsResponse.AllMeetings> setUpMeetingCount(TextView tvMeetingSize, int date) {
        ArrayList<AllMeetingsResponse.AllMeetings> meetingList = new ArrayList<>();

        for (int i = 0; i < resultList.size(); i++) {
            // Matches on day of month only; the contains check skips entries equal to one already
            // added.
            if (date == (getMeetingDate(resultList.get(i).getDate_time())) && !meetingList.contains(resultList.get(i))) {
                meetingList.add(resultList.get(i));
            }
        }
        tvMeetingSize.setText(meetingList.size() + " Meeting");
        return meetingList;
    }

    /**
     * Builds a new MeetingsAdapter for the given day's meetings, with this activity as its
     * not-attending listener.
     */
    private void setUpRecyclerView(ArrayList<AllMeetingsResponse.AllMeetings> meetingList) {
        Log.e("anil", " list now = " + meetingList.toString());
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        rvMeetings.setLayoutManager(linearLayout);
        meetingAdapter = new MeetingsAdapter(this, meetingList);
        meetingAdapter.setNotAttendingListener(this);
        // A right-side swipe button tap opens the summary for that adapter position.
        SwipeController swipeController = new SwipeController(new SwipeController.SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                Log.e("anil", "position in right clicked = " + String.valueOf(position));
                meetingAdapter.onclickSummary(position);
            }
        }, MeetingsListActivity.this);
        // The swipe gestures come from SwipeController through an ItemTouchHelper on the meetings
        // list; the previous list's helper and decoration are taken off first.
        if (itemTouchhelper != null) {
            itemTouchhelper.attachToRecyclerView(null);
            rvMeetings.removeItemDecoration(swipeDecoration);
        }
        itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(rvMeetings);

        // The decoration draws the swipe controller's buttons on each frame of the list.
        rvMeetings.addItemDecoration(swipeDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
        rvMeetings.setAdapter(meetingAdapter);
    }


    /**
     * Today's day of month, from 1 to 31, in the default time zone.
     */
    private int getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parses the start of the meeting's date_time with the "yyyy-mm-dd" pattern, then reformats it
     * as "dd" and converts that to an int.
     */
    private int getMeetingDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-mm-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        // Stays 0 if parsing fails, and no real date has day 0, so such a meeting matches no date.
        int monthDate = 0;
        try {
            monthDate = Integer.valueOf(sdf.format(simpleDateFormat.parse(date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthDate;
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.toolbar_back_arrow)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_add_meetings)
    public void addMeeting() {
        Intent intent = new Intent(MeetingsListActivity.this, AddMeetingsData.class);
        startActivity(intent);
    }

    /**
     * Returns the full weekday name in the default locale, such as "Monday".
     */
    private String getDayNameFromDate(Date date) {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        return simpleDateformat.format(date);
    }

    /**
     * Function to check if GPS/location is on
     */
    private void turnGPSOn() {

        // If the GPS provider is off, Utility.enableLoc is asked to turn location on.
        boolean gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOn) {
            Utility utility = new Utility(this);
            utility.enableLoc(MeetingsListActivity.this);
        }
        boolean isInternetEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // A second check through GpsTracker asks again when it reports that no location can be
        // obtained.
        GpsTracker gpsTracker = new GpsTracker(MeetingsListActivity.this, this, false);
        if (!gpsTracker.canGetLocation()) {
            Utility utility = new Utility(this);
            utility.enableLoc(MeetingsListActivity.this);
        }
    }

    @Override
    public void attendMeeting(HashMap<String, String> map, LinearLayout linearLayout) {
        ProgressDialog dialog = new ProgressDialog(MeetingsListActivity.this);
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.show();

        // Writes into the caller's map, so the coordinates at the moment of the tap go with the
        // request.
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        map.put("address", Utility.getLocationAddress(MeetingsListActivity.this, latitude, longitude));
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.attendMeeting(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatus() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        linearLayout.setVisibility(View.GONE);
                        dialog.dismiss();
                        // Unlike the not-attending save, a success here reloads the whole list
                        // through refreshData.
                        refreshData();
                    } else {
                        Toast.makeText(MeetingsListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(MeetingsListActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(MeetingsListActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void updateLocation(double lat, double longi) {
        // Stores the latest fix, which is read by the next attend or not-attend request and by the
        // location logger on resume.
        latitude = lat;
        longitude = longi;
    }

    @Override
    protected void onDestroy() {
        // Stops the updates started in onCreate before the activity is torn down.
        LocationUpdateUtility.stopLocationUpdates(this);
        super.onDestroy();
    }

    /**
     * Loads meetings for the "week" and month modes. The server picks the range from
     * "meetings_by", which is set to the stored mode.
     */
    private class MeetingListApi extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Created on the UI thread before the background step runs; setData dismisses it once
            // data arrives.
            progressDialog = new ProgressDialog(MeetingsListActivity.this);
            progressDialog.setMessage("LOADING...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
            HashMap<String, String> baseRequestModel = new HashMap<>();
            baseRequestModel.put("user_id", Utility.getData(MeetingsListActivity.this, "USERID"));
            baseRequestModel.put("meetings_by", Utility.getData(MeetingsListActivity.this, "meeting_Day"));
            // Assigns a new list instead of clearing the old one, so views built earlier keep
            // filtering the old list until setData runs again.
            resultList = new ArrayList<>();
            appMethods.getAllMeetings(baseRequestModel).enqueue(new Callback<AllMeetingsResponse>() {
                @Override
                public void onResponse(Call<AllMeetingsResponse> call, Response<AllMeetingsResponse> response) {
                    Log.e("anil", "respose = " + String.valueOf(response.body()));
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            // Adding the results and building the layout are posted to the UI
                            // thread, because setData changes views.
                            MeetingsListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resultList.addAll(response.body().getResult());
                                    setData();
                                }
                            });
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(MeetingsListActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed call shows the failure message and closes the loader.
                @Override
                public void onFailure(Call<AllMeetingsResponse> call, Throwable t) {
                    t.printStackTrace();
                    Utility.failureMessage(MeetingsListActivity.this, t);
                    progressDialog.dismiss();
                }
            });
            return null;
        }
    }
}
