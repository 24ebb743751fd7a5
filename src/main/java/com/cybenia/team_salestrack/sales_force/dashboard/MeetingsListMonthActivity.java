/*
 * Shows one month's meetings for the logged-in user, chosen from a month spinner, and lets the
 * user mark a meeting as attended or not attended with a reason. Picking a spinner position above
 * 0 saves it under "last_position" and fetches that month's meetings, which setUpRecyclerView
 * shows in reverse order with a swipe action; later resumes reload the saved month. The adapter
 * calls back into notAttendingMeeting or attendMeeting, and both post the meeting map together
 * with the coordinates last stored by updateLocation. A bottom sheet collects the not-attending
 * reason, and each resume shows or hides the attendance banner from the stored "isPresent" flag.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;
import com.cybenia.team_salestrack.sales_force.models.response.AllMeetingsResponse;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.SwipeController;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingsListMonthActivity extends AppCompatActivity implements MeetingsAdapter.NotAttendingListener, LocationUpdateInterface {

    /**
     * True until the spinner listener first loads a month; while true, onResume skips reloading
     * and leaves the first load to the spinner listener.
     */
    private boolean isFirstTime = true;
    @BindView(R.id.rvMeetings)RecyclerView rvMeetings;
    @BindView(R.id.tvNodata)TextView tvNoDataFound;
    @BindView(R.id.label)TextView tvTitle;
    @BindView(R.id.spinner_month_name)
    Spinner monthNameSpinner;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_outside_sort)
    LinearLayout llOutsideSort;
    @BindView(R.id.cb_reschedule)
    CheckBox cbReschedule;
    @BindView(R.id.cb_not_well)
    CheckBox cbNotWell;
    @BindView(R.id.tv_save_reason)
    TextView tvSaveReason;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_attendance_check)
    RelativeLayout llAttendanceCheck;

    private ArrayList<AllMeetingsResponse.AllMeetings> resultList = new ArrayList<>();
    /**
     * Controls the llOutsideSort bottom sheet; it is created in onCreate after binding, since it
     * needs the bound view.
     */
    private BottomSheetBehavior mBottomSheetBehaviour;
    /**
     * Kept between loads so setUpRecyclerView can detach the previous helper and decoration before
     * adding new ones.
     */
    private ItemTouchHelper itemTouchhelper;
    private RecyclerView.ItemDecoration swipeDecoration;
    /**
     * Set by the checkbox listeners in notAttendingMeeting and sent as the "reason" value when the
     * reason is saved.
     */
    private String reason;
    private ProgressDialog reasonDialog;
    private Context context;
    private ProgressDialog dialog;
    /**
     * Both stay 0.0 until updateLocation receives a fix; an attendance post before that sends 0.0
     * for both, plus an address looked up from those values.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    @Override
    protected void onResume() {
        super.onResume();
        Utility.getData(context,"last_position");

        // The stored value is the spinner position saved by spinnerListener, which is also the
        // month number sent to the server.
        if (!isFirstTime)
            getMeetingsList(Integer.valueOf(Utility.getData(context, "last_position")));

        // The banner that opens DailyAttendanceActivity is hidden once "isPresent" is stored as
        // "true", compared without case; any other value shows it.
        if (Utility.getData(this, "isPresent").equalsIgnoreCase("true")){
            llAttendanceCheck.setVisibility(View.GONE);
        }else {
            llAttendanceCheck.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.ll_attendance_check)
    public void onClickAttendanceCheck(){
        startActivity(new Intent(MeetingsListMonthActivity.this, DailyAttendanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_list);
        // Starts location updates with this activity as the callback, so updateLocation fills
        // latitude and longitude when a fix arrives.
        LocationUpdateUtility.locationUpdate(this,this,true);

        ButterKnife.bind(this);
        tvTitle.setText("Meetings");
        // Assigned before spinnerListener registers its listener, which stores the chosen position
        // through context.
        context = this;
        /*---------- Pre-Selecting the Month In Spinner According To Current Month ---------*/
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.months_name));
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        monthNameSpinner.setAdapter(adapter);

        // Calendar.MONTH counts from 0, so adding 1 lines up with the spinner positions the
        // listener accepts, which skip position 0: in March, MONTH is 2 and position 3 is
        // selected.
        monthNameSpinner.setSelection(Calendar.getInstance().get(Calendar.MONTH) + 1);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered after setSelection; the listener loads whichever month the spinner reports as
        // selected.
        spinnerListener();

        mBottomSheetBehaviour = BottomSheetBehavior.from(llOutsideSort);
    }

    private void spinnerListener() {
        monthNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 never loads anything or updates "last_position".
                if (position > 0) {
                    // From here on onResume reloads the saved month, for example when returning
                    // from AddMeetingsData or DailyAttendanceActivity.
                    isFirstTime = false;
                    getMeetingsList(position);
                    Utility.setData(context,"last_position",String.valueOf(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



    /*---------------------------- GET ALL MEETINGS FOR A SELECTED MONTH -------------------------*/

    private void getMeetingsList(int month) {
        // A new non-cancelable dialog is made for each call and stored in dialog; every callback
        // path below dismisses it if it is still showing.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("LOADING...");
        dialog.show();
        AppMethods methods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> query = new HashMap<>();
        query.put("user_id", Utility.getData(this, "USERID"));
        // The month number is the spinner position itself, such as 3 for the March preselection in
        // onCreate.
        query.put("month", String.valueOf(month)); // send the month number
        methods.getAllMeetingsMonth(query).enqueue(new Callback<AllMeetingsResponse>() {
            @Override
            public void onResponse(Call<AllMeetingsResponse> call, Response<AllMeetingsResponse> response) {
                Log.e("anil", "response = "+String.valueOf(response.body()));
                // Without a body, nothing is shown or toasted; only the loading dialog is closed.
                if (response.body() != null){
                    if (response.code() == 200){
                        // An empty result hides the list and instead names the selected spinner
                        // entry in the no-data text.
                        if (response.body().getResult().size()>0){
                            tvNoDataFound.setVisibility(View.GONE);
                            rvMeetings.setVisibility(View.VISIBLE);
                            setUpRecyclerView(response.body().getResult());
                        }else{
                            rvMeetings.setVisibility(View.GONE);
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            tvNoDataFound.setText("No Meetings Found For " + monthNameSpinner.getSelectedItem());
                        }
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }else {
                        if (null != dialog && dialog.isShowing()){
                            dialog.dismiss();
                            dialog.cancel();
                        }
                        Toast.makeText(MeetingsListMonthActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }

                }else if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<AllMeetingsResponse> call, Throwable t) {
                t.printStackTrace();
                Utility.failureMessage(MeetingsListMonthActivity.this, t);
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            }
        });
    }

    /*------------------------------ SETTING DATA TO THE RECYCLER ADAPTER ------------------------*/

    private void setUpRecyclerView(ArrayList<AllMeetingsResponse.AllMeetings> list){
        Log.e("anil", " list now = "+list.toString());
        /*------------------------- Reversing the list order -------------------------*/
        Collections.reverse(list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvMeetings.setLayoutManager(llm);
        MeetingsAdapter adapter = new MeetingsAdapter(this, list);
        adapter.setNotAttendingListener(this);
        Log.e("true==11====>", "ok");
        // The swiped row's position is passed on to the adapter's onclickSummary.
        final SwipeController swipeController = new SwipeController(new SwipeController.SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                Log.e("anil", "position in right clicked = "+String.valueOf(position));
                adapter.onclickSummary(position);
            }
        },this);
        // The RecyclerView is not recreated, so the previous load's helper and decoration are
        // taken off first.
        if (itemTouchhelper != null) {
            itemTouchhelper.attachToRecyclerView(null);
            rvMeetings.removeItemDecoration(swipeDecoration);
        }
        itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(rvMeetings);

        // The decoration lets SwipeController paint its swipe buttons on every frame.
        rvMeetings.addItemDecoration(swipeDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
        // Setting a fresh adapter replaces the rows of the previously loaded month.
        rvMeetings.setAdapter(adapter);
    }



    @Override
    public void notAttendingMeeting(LinearLayout linearLayout, Context context, HashMap<String, String> meetingData) {
        llOutsideSort.setVisibility(View.VISIBLE);
        mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);

        cbReschedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reason = null;
                if (isChecked){
                    // Unchecking the other box runs that box's listener, which sets reason to
                    // null; reason is assigned only after that call, so the new value survives.
                    // For example, with Not Well checked, tapping Reschedule ends with reason
                    // "Client Rescheduled The Meeting" and only Reschedule checked.
                    cbNotWell.setChecked(false);
                    reason = "Client Rescheduled The Meeting";
                }
            }
        });

        cbNotWell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking a box by itself leaves reason null.
                reason = null;
                if (isChecked){
                    cbReschedule.setChecked(false);
                    reason = "Not Feeling Well";
                }

            }
        });

        /*----------------------------------- SAVING THE REASON -----------------------*/
        tvSaveReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reason starts as null, so Save does nothing before either box has been checked.
                if (reason != null){
                    reasonDialog = new ProgressDialog(context);
                    reasonDialog.setMessage("Please Wait...");
                    reasonDialog.setCancelable(false);
                    reasonDialog.show();
                    // Writes the location, a looked-up address and the reason into the adapter's
                    // own map, so that map keeps these keys afterwards.
                    meetingData.put("latitude", String.valueOf(latitude));
                    meetingData.put("longitude", String.valueOf(longitude));
                    meetingData.put("address", Utility.getLocationAddress(MeetingsListMonthActivity.this, latitude, longitude));
                    meetingData.put("reason",reason);
                    ApiClient.getClient().create(AppMethods.class).attendMeeting(meetingData)
                            .enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    if (response.body() != null && response.body().getStatus() != null){
                                        // On success the meeting row is hidden and the sheet is
                                        // collapsed, without reloading the month list.
                                        if (response.body().getStatus().equalsIgnoreCase("success")){
                                            linearLayout.setVisibility(View.GONE);
                                            reasonDialog.dismiss();
                                            reasonDialog = null;
                                            llOutsideSort.setVisibility(View.GONE);
                                            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                        }else {
                                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                            reasonDialog.dismiss();
                                            reasonDialog = null;
                                        }
                                    }else {
                                        Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                                        reasonDialog.dismiss();
                                        reasonDialog = null;
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    t.printStackTrace();
                                    Utility.failureMessage(MeetingsListMonthActivity.this, t);
                                    reasonDialog.dismiss();
                                    reasonDialog = null;
                                }
                            });
                }
            }
        });
    }

    @Override
    public void refreshData(){
        // Reruns the onResume steps: it reloads the saved month once one has been chosen and
        // reapplies the attendance banner.
        onResume();
    }

    @Override
    public void attendMeeting(HashMap<String, String> meetingData, LinearLayout linearLayout) {

        // A local dialog for each call, unlike the shared reasonDialog, so each request dismisses
        // its own dialog.
        final ProgressDialog pd = new ProgressDialog(MeetingsListMonthActivity.this);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.show();
        // Adds the same location fields as the not-attending save, but no reason.
        meetingData.put("latitude", String.valueOf(latitude));
        meetingData.put("longitude", String.valueOf(longitude));
        meetingData.put("address", Utility.getLocationAddress(MeetingsListMonthActivity.this, latitude, longitude));
        ApiClient.getClient().create(AppMethods.class)
                .attendMeeting(meetingData).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatus() != null){
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        linearLayout.setVisibility(View.GONE);
                        pd.dismiss();
                        // Unlike the not-attending path, success here reloads the month list.
                        refreshData();
                    }else {
                        Toast.makeText(MeetingsListMonthActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                }else {
                    pd.dismiss();
                    Toast.makeText(MeetingsListMonthActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(MeetingsListMonthActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        });
    }

    @OnClick(R.id.ll_outside_sort)
    public void onClickoutside(){
        // Tapping the sheet area toggles it: a visible sheet is hidden and collapsed, and a hidden
        // one is shown and expanded.
        if (llOutsideSort.getVisibility() == View.VISIBLE){
            llOutsideSort.setVisibility(View.GONE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else {
            llOutsideSort.setVisibility(View.VISIBLE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }
    @OnClick(R.id.rl_back)
    public void onBack(){
        finish();
    }

    @OnClick(R.id.addMeeting)
    public void addMeeting(){
        startActivity(new Intent(this, AddMeetingsData.class));
    }

    @Override
    public void updateLocation(double latitude, double longitude) {

        // Stored for the next attendance post; updates are then stopped, so later posts reuse
        // these coordinates.
        this.latitude = latitude;
        this.longitude = longitude;
        Utility.sendLocationLogger(this,latitude,longitude,"Meeting list Month Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
