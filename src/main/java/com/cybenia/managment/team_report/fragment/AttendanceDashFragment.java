/*
 * Shows team attendance for one day. A Calendar holds the chosen day, the arrows move it one day
 * at a time, and each move posts that day and the stored user id to the attendance endpoint. A
 * successful reply goes to viewController, which fills the pie chart, the three percentage labels
 * and a row list. setCalendar creates the calendar and both date formatters that setActionDate
 * later reuses, so it has to run before an arrow tap. Pull-to-refresh calls setCalendar again, and
 * the refresh spinner is stopped on every reply and failure path.
 */
package com.cybenia.managment.team_report.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.adapter.AttendanceDashboardAdapter;
import com.cybenia.managment.team_report.attendance_chart.ChartData;
import com.cybenia.managment.team_report.attendance_chart.PieChart;
import com.cybenia.managment.team_report.model.AttendanceDashboardBaseResponse;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceDashFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.ivPrevious)
    AppCompatImageView ivPrevious;
    @BindView(R.id.ivNext)
    AppCompatImageView ivNext;
    /**
     * Day currently shown; setActionDate moves it in place and setCalendar replaces it.
     */
    Calendar calendar;
    /**
     * Display pattern for the date label; sdfPost gives the yyyy-MM-dd form sent as the request's
     * date value.
     */
    SimpleDateFormat sdf;
    SimpleDateFormat sdfPost;
    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView reportRecyclerView;

    @BindView(R.id.tvPresentPercentage)
    AppCompatTextView tvPresentPercentage;

    @BindView(R.id.tvAbsentPercentage)
    AppCompatTextView tvAbsentPercentage;

    @BindView(R.id.tvLeavePercentage)
    AppCompatTextView tvLeavePercentage;

    @BindView(R.id.pie_chart)
    PieChart pieChart;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;

    /**
     * Label text of the shown day; it is also handed to each new AttendanceDashboardAdapter.
     */
    private String currentDate;
    private String currentDatePost;

    /**
     * Totals across all rows of the latest reply, reset at the start of each setAttendanceChart
     * call.
     */
    double totalEmployeeCount = 0;
    double totalPresentCount = 0;
    double totalAbsentCount = 0;
    double totalLeaveCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_dash, container, false);
        ButterKnife.bind(this, view);
        pullToRefresh.setOnRefreshListener(this);

        // The first load of today's data runs only when Utility.isMyPullRefresh returns true for
        // this layout.
        if (Utility.isMyPullRefresh(pullToRefresh)) {
            setCalendar();
        }
        return view;

    }


    //Network Call
    private void getAttendanceReportData(String date) {
        // Sends the date in yyyy-MM-dd form and the user id saved under "USERID"; the reply is
        // handled asynchronously in the callback.
        AppMethods apiInterface = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> body = new HashMap<>();
        body.put("date", date);
        body.put("user_id", Utility.getData(getContext(), "USERID"));
        Call<AttendanceDashboardBaseResponse> call = apiInterface.getAttendanceList(body);
        call.enqueue(new Callback<AttendanceDashboardBaseResponse>() {
            @Override
            public void onResponse(Call<AttendanceDashboardBaseResponse> call, Response<AttendanceDashboardBaseResponse> response) {
                // Views change only when the body is present, the HTTP code is 200 and the status
                // reads "success" in any letter case; every other branch just stops the spinner.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            pullToRefresh.setRefreshing(false);
                            // An empty list shows 0% for each share, an empty chart and no rows.
                            viewController(response.body().getAttendanceDashboardData());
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
            public void onFailure(Call<AttendanceDashboardBaseResponse> call, Throwable t) {
                // Network or parse errors stop the spinner and show Utility's failure message; the
                // chart and list keep their previous content.
                t.printStackTrace();
                pullToRefresh.setRefreshing(false);
                Utility.failureMessage(getContext(), t);
            }
        });
    }

    /**
     * Counts arrive as strings, and parseInt throws NumberFormatException on a non-numeric one.
     */
    private void setAttendanceChart(List<AttendanceDashboardBaseResponse.AttendanceDashboardData> attendanceList) {
        totalEmployeeCount = 0;
        totalPresentCount = 0;
        totalAbsentCount = 0;
        totalLeaveCount = 0;
        pieChart.clearAnimation();
        List<ChartData> chartData = new ArrayList<>();
        for (int k = 0; k < attendanceList.size(); k++) {
            double employees = Integer.parseInt(attendanceList.get(k).getTotalEmployee());
            double present = Integer.parseInt(attendanceList.get(k).getTotalPresent());
            double leave = Integer.parseInt(attendanceList.get(k).getTotalLeave());
            totalEmployeeCount += employees;
            totalPresentCount += present;
            totalLeaveCount += leave;
        }
        // Absent is not read from the reply but derived: employees minus present minus leave, each
        // summed over all rows.
        totalAbsentCount = totalEmployeeCount - totalPresentCount - totalLeaveCount;
        Log.e("tester", "total employee = " + totalEmployeeCount);
        Log.e("tester", "total present = " + totalPresentCount);
        Log.e("tester", "total absent = " + totalAbsentCount);
        Log.e("tester", "total leave = " + totalLeaveCount);
        Log.e("tester", "attendance data dash  =  " + attendanceList.toString());
        // Shares are percentages of all employees: 10 employees with 7 present and 2 on leave give
        // present 70, absent 10 and leave 20.
        double presentDeg = totalPresentCount / totalEmployeeCount * 100;
        double absentDeg = totalAbsentCount / totalEmployeeCount * 100;
        double leaveDeg = totalLeaveCount / totalEmployeeCount * 100;

        int presentPercentage;
        int absentPercentage;
        int leavePercentage;

        presentPercentage = (int) Math.round(presentDeg);
        absentPercentage = (int) Math.round(absentDeg);
        leavePercentage = (int) Math.round(leaveDeg);

        // Rounding may leave the total off 100; the difference goes to "present"
        int finalValue = (presentPercentage + absentPercentage + leavePercentage);
        // With three employees split one each, every share rounds to 33, the sum is 99 and present
        // becomes 34; a zero sum, as when no rows arrive, is left alone.
        if (finalValue != 100 && finalValue > 0) {
            presentPercentage++;
        }

        //Used Percentage for display
        tvPresentPercentage.setText(String.format(Locale.getDefault(), "Present : %d%%", presentPercentage));
        tvAbsentPercentage.setText(String.format(Locale.getDefault(), "Absent : %d%%", absentPercentage));
        tvLeavePercentage.setText(String.format(Locale.getDefault(), "Leave : %d%%", leavePercentage));


        //Used Percentage for display on chart
        chartData.add(new ChartData((int) Math.round(leaveDeg) + "%", (int) Math.round(leaveDeg), -1, Color.parseColor("#FFA700")));
        chartData.add(new ChartData((int) Math.round(presentDeg) + "%", presentPercentage, -1, Color.parseColor("#0D7245")));
        chartData.add(new ChartData((int) Math.round(absentDeg) + "%", (int) Math.round(absentDeg), -1, Color.parseColor("#AB0000")));
        pieChart.setChartData(chartData);
    }


    /**
     * Resets to the current day, rebuilds both formatters, shows the label and requests that day's
     * data.
     */
    private void setCalendar() {
        calendar = Calendar.getInstance();
        sdf = new SimpleDateFormat("MMM dd , yyyy", Locale.getDefault());
        sdfPost = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        currentDate = sdf.format(calendar.getTime());
        currentDatePost = sdfPost.format(calendar.getTime());
        tvDate.setText(currentDate);
        getAttendanceReportData(currentDatePost);
    }

    @OnClick(R.id.ivPrevious)
    public void previousDate() {
        setActionDate(-1);
    }

    @OnClick(R.id.ivNext)
    public void nextDate() {
        setActionDate(+1);
    }

    /**
     * Moves the shown day by duration days, -1 or +1 from the arrows, then fetches the new day's
     * data and updates the label.
     */
    private void setActionDate(final int duration) {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdfC = new SimpleDateFormat("MMM dd , yyyy", Locale.getDefault());
        // Today is formatted with the display pattern, so the check below compares calendar days
        // as text and ignores the time of day.
        String today = sdfC.format(now.getTime());
        Log.e("tester", "comm sdf = " + today);
        calendar.add(Calendar.DATE, duration);
        currentDate = sdf.format(calendar.getTime());
        currentDatePost = sdfPost.format(calendar.getTime());
        Log.e("tester", "current date = " + currentDatePost);
        // Hide "next" once the shown day is today
        if (currentDate.compareToIgnoreCase(today) == 0) {
            ivNext.setVisibility(View.GONE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
        Log.e("tester", "current date = " + currentDatePost);
        getAttendanceReportData(currentDatePost);
        tvDate.setText(currentDate);
    }

    /**
     * Rebuilds the chart, then attaches a fresh adapter over the same rows, so each reply replaces
     * the list rather than adding to it.
     */
    private void viewController(List<AttendanceDashboardBaseResponse.AttendanceDashboardData> attendanceDashboardData) {
        setAttendanceChart(attendanceDashboardData);
        //Recycler View
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AttendanceDashboardAdapter attendanceDashboardAdapter = new AttendanceDashboardAdapter(attendanceDashboardData, getContext());
        attendanceDashboardAdapter.setCurrentDate(currentDate);
        reportRecyclerView.setAdapter(attendanceDashboardAdapter);

    }

    /**
     * A pull always returns to today rather than reloading the day on screen.
     */
    @Override
    public void onRefresh() {
        setCalendar();
    }
}
