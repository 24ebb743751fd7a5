/*
 * Runs the screen for creating a meeting: it collects client name, location, date, time, a
 * "meeting to" choice, agenda items and optional members, checks them, and posts them as a string
 * map to the save endpoint. onCreate starts location updates and fetches the meeting-to options
 * and the agenda list in the background. Those replies fill the spinner and the agendaList field
 * that the agenda dialog reads later. The date picker hands straight off to a time picker, and the
 * two callbacks build the shared date string step by step, with the fromDate flag telling them
 * apart. Location callbacks keep the latitude and longitude fields current; those values are sent
 * with the meeting and logged on every resume.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.network_speed_utils.NetworkSpeedDetection;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;
import com.cybenia.team_salestrack.sales_force.models.response.AgendaResponse;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.MeetingToResponse;
import com.cybenia.team_salestrack.sales_force.models.response.MembersListResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the date, time and location listener, so the pickers and the location
 * utility are all given this as their callback target.
 */
public class AddMeetingsData extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, LocationUpdateInterface {
    /**
     * Holds the id of the chosen spinner entry. It stays null until a real entry (not the hint) is
     * picked, and onClickSave refuses to save while it is empty.
     */
    private String meetingTo;
    /**
     * These stay at 0.0 until updateLocation first reports, so a save or resume before that uses
     * 0.0 coordinates.
     */
    private double userLatitude = 0.0, userLongitude = 0.0;
    private Location mCurrentLocation;

    @BindView(R.id.label)
    TextView tvLabel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llmemblers)
    LinearLayout llMembers;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.et_meeting_to)
    Spinner etMeetingTo;
    @BindView(R.id.et_meeting_agenda)
    EditText etAgenda;
    @BindView(R.id.et_other_agenda)
    EditText etOtherAgenda;
    @BindView(R.id.et_others_meeting_to)
    EditText othersMeetingTo;
    @BindView(R.id.ll_attendance_check)
    RelativeLayout llAttendanceCheck;
    /**
     * Set in onCreate and read by turnGPSOn from onResume; onResume follows onCreate, so it is
     * already assigned by then.
     */
    private LocationManager locationManager;
    private Boolean isGPSEnabled;


    /**
     * USERIDs of member rows toggled on in the members layout; they are sent comma-joined as
     * member_id.
     */
    private ArrayList<String> memberList = new ArrayList();
    /**
     * Filled by getMeetingAgenda; the agenda dialog builds one checkbox per entry present when it
     * opens.
     */
    private ArrayList<AgendaResponse.CreateMeetingAgenda> agendaList = new ArrayList();
    /**
     * Agenda ids and their display names, kept in step by the checkbox listener: ids are sent to
     * the server, names are shown in etAgenda.
     */
    private ArrayList<String> selectedAgenda = new ArrayList();
    private ArrayList<String> selectedAgendaNames = new ArrayList();
    /**
     * Built as year-month-day and then a space and HH:mm, with a 1-based month and day that are
     * not zero-padded, e.g. "...-3-7 09:05".
     */
    private String date;
    /**
     * True right after a date is picked, so onTimeSet appends the time to date instead of
     * rebuilding it from etDate.
     */
    private boolean fromDate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmeetings);
        ButterKnife.bind(this);

        // Registers this activity for location callbacks; onDestroy stops them.
        LocationUpdateUtility.locationUpdate(this, this, true);
        // The two requests run concurrently; if the agenda dialog opens before its reply arrives,
        // it shows only what has loaded so far.
        getMeetingsTo();
        getMeetingAgenda();
        // Must be assigned here because turnGPSOn reads it in onResume.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        setToolbar();
        tvLabel.setText("Meetings");

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }


    private void getallMembersList() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<MembersListResponse> call = appMethods.getAllMembers();
        call.enqueue(new Callback<MembersListResponse>() {
            @Override
            public void onResponse(Call<MembersListResponse> call, Response<MembersListResponse> response) {
                Log.e("tester", "respose = " + response.body());
                // On HTTP 200 it rebuilds the member rows and then reloads the meeting-to spinner.
                if (response.code() == 200) {
                    setUpMembersLayout(response.body().getMembers());
                    getMeetingsTo();

                }

            }

            @Override
            public void onFailure(Call<MembersListResponse> call, Throwable t) {
                t.printStackTrace();
                Utility.failureMessage(AddMeetingsData.this,t);

            }
        });

    }

    private void getMeetingsTo() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<MeetingToResponse> call = appMethods.getMeetingsTo();
        call.enqueue(new Callback<MeetingToResponse>() {
            @Override
            public void onResponse(Call<MeetingToResponse> call, Response<MeetingToResponse> response) {
                Log.e("tester", "respose = " + response.body());
                // Failures are only printed here, so the spinner keeps whatever adapter it had, or
                // none at all.
                if (response.body() != null && response.code() == 200) {
                    setUpMeetingToLayout(response.body().getMeetingTos());

                }

            }

            @Override
            public void onFailure(Call<MeetingToResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });

    }

    /**
     * Clears the container and inflates one tappable row per member. The logged-in user, matched
     * case-insensitively on USERID, gets no row, so a user cannot add themselves.
     */
    private void setUpMembersLayout(final ArrayList<MembersListResponse.Members> membersArrayList) {
        llMembers.removeAllViews();
        for (int i = 0; i < membersArrayList.size(); i++) {
            if (!Utility.getData(this, "USERID").equalsIgnoreCase(membersArrayList.get(i).getUSERID())) {
                View view = LayoutInflater.from(this).inflate(R.layout.row_date, llMembers, false);
                final TextView tvDates = view.findViewById(R.id.tvDates);
                final RelativeLayout rlVisibility = view.findViewById(R.id.rl_visibility);
                TextView tvMeetingSize = view.findViewById(R.id.meeting_size);
                final ImageView ivTick = view.findViewById(R.id.tick);

                tvMeetingSize.setText(membersArrayList.get(i).getName());
                tvDates.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.avatar));
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The visibility of rlVisibility acts as the row's selected flag, so every
                        // tap flips both the highlight and memberList membership.
                        if (rlVisibility.getVisibility() == View.GONE) {
                            rlVisibility.setVisibility(View.VISIBLE);
                            ivTick.setVisibility(View.VISIBLE);
                            memberList.add(membersArrayList.get(finalI).USERID);
                        } else {
                            rlVisibility.setVisibility(View.GONE);
                            ivTick.setVisibility(View.GONE);
                            // remove(Object) drops the first matching id, which undoes the single
                            // add made when the row was selected.
                            memberList.remove(membersArrayList.get(finalI).USERID);
                        }
                    }
                });
                llMembers.addView(view);
            } else {
                Log.e("tester", "member id = ");
            }
        }
    }

    @OnClick(R.id.tv_save)
    public void onClickSave() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(this, "Enter Client Name", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etLocation.getText().toString())) {
            Toast.makeText(this, "Enter Location", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etDate.getText().toString())) {
            Toast.makeText(this, "Select Meeting Date", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etTime.getText().toString())) {
            Toast.makeText(this, "Select Meeting Time", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(meetingTo)) {
            Toast.makeText(this, "Select Meeting To", Toast.LENGTH_SHORT).show();
        } else if (othersMeetingTo.getVisibility() == View.VISIBLE && TextUtils.isEmpty(othersMeetingTo.getText().toString())) {
            Toast.makeText(this, "Enter Others For Meeting To", Toast.LENGTH_SHORT).show();
        } else if (etOtherAgenda.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etOtherAgenda.getText().toString())) {
            Toast.makeText(this, "Enter Others For Agenda", Toast.LENGTH_SHORT).show();
        } else if (selectedAgenda.size() == 0) {
            Toast.makeText(this, "Choose Meeting Agenda", Toast.LENGTH_SHORT).show();
        } else {
            sendMeetingDetails();
        }
    }

    private void sendMeetingDetails() {
        NetworkSpeedDetection networkSpeedDetection = new NetworkSpeedDetection(this);

        // Nothing is sent unless the network is reported fast; otherwise the user gets a long
        // toast and the form stays filled in.
        if(networkSpeedDetection.isInternetFast()) {

            AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
            // Every value is a string in a flat map passed to saveMeeting.
            HashMap<String, String> jsonObject = new HashMap<>();
            jsonObject.put("user_id", Utility.getData(AddMeetingsData.this, "USERID"));
            // List.toString() wraps the values in brackets; strip them to send a comma-separated list
            jsonObject.put("member_id", memberList.toString().substring(1, memberList.toString().length() - 1));
            jsonObject.put("client_name", etName.getText().toString());
            // Same bracket stripping as member_id: ids 3 and 7 give "[3, 7]", which becomes "3,
            // 7", with a space after the comma.
            jsonObject.put("meeting_agenda", selectedAgenda.toString().substring(1, selectedAgenda.toString().length() - 1));
            jsonObject.put("meeting_to", meetingTo);
            jsonObject.put("location", etLocation.getText().toString());
            jsonObject.put("latitude", String.valueOf(userLatitude));
            jsonObject.put("longitude", String.valueOf(userLongitude));
            jsonObject.put("longitude", String.valueOf(userLongitude));
            // The address is looked up at save time from whatever coordinates updateLocation last
            // delivered.
            jsonObject.put("address", Utility.getLocationAddress(AddMeetingsData.this, userLatitude, userLongitude));
            // Sends the combined date-and-time string built by the picker callbacks, not the text
            // of the two fields.
            jsonObject.put("date_time", date);
            // Hidden "others" fields send an empty string, so both keys are present in every
            // request.
            if (othersMeetingTo.getVisibility() == View.VISIBLE) {
                jsonObject.put("meeting_to_other", othersMeetingTo.getText().toString());
            } else {
                jsonObject.put("meeting_to_other", "");
            }
            if (etOtherAgenda.getVisibility() == View.VISIBLE) {
                jsonObject.put("agenda_other", etOtherAgenda.getText().toString());
            } else {
                jsonObject.put("agenda_other", "");
            }
            jsonObject.put("to_time", date);
            Call<BaseResponse> call = appMethods.saveMeeting(jsonObject);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // A status of "success" (any case) closes the screen. Any other status shows
                    // the server's msg, and a missing body or status shows a generic error.
                    if (response.body() != null && response.body().getStatus() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // finish() only schedules the activity to close, so the toast that
                            // follows still has a usable context.
                            finish();
                            Toast.makeText(AddMeetingsData.this, "New Meeting Created Succesfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddMeetingsData.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddMeetingsData.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(AddMeetingsData.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();

                }
            });
        }else {
            Toast.makeText(this , "Meeting might not be saved, As internet is slow!!!, " +
                    "Please Try again" , Toast.LENGTH_LONG).show();
        }

    }

    public void getMeetingAgenda() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<AgendaResponse> call = appMethods.getMeetingAgendas();
        call.enqueue(new Callback<AgendaResponse>() {
            @Override
            public void onResponse(Call<AgendaResponse> call, Response<AgendaResponse> response) {
                Log.e("tester", "respose = " + response.body());
                if (response.body() != null && response.code() == 200) {
                    // Entries are appended to agendaList, and a null list in the reply leaves it
                    // as it was.
                    if (response.body().agenda_for_create_meeting != null)
                        agendaList.addAll(response.body().agenda_for_create_meeting);
                }

            }

            @Override
            public void onFailure(Call<AgendaResponse> call, Throwable t) {
                t.printStackTrace();
                Utility.failureMessage(AddMeetingsData.this,t);
            }
        });
    }

    @OnClick(R.id.iv_calendar)
    public void onClickCalendar() {
        openDate();
    }

    /**
     * Opens the date-range picker on today; onDateSet uses only the start date and ignores the end
     * values.
     */
    private void openDate() {

        Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Days before today cannot be picked.
        datePickerDialog.setMinDate(now);
        datePickerDialog.show(getFragmentManager(), "DatePickerdialog");
    }

    @OnClick(R.id.ll_meeting_agenda)
    public void onClickAgenda() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog cannot be cancelled, it closes only through OK or Cancel.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);
        // Sizes the dialog to 90% of screen width and 70% of height; on a 1080×1920 px screen that
        // gives 972×1344.
        double width = getResources().getDisplayMetrics().widthPixels * 0.90;
        double height = getResources().getDisplayMetrics().heightPixels * 0.70;
        int displayWidth = (int) width;
        int displayHeight = (int) height;
        dialog.getWindow().setLayout(displayWidth, displayHeight);

        LinearLayout llAgendaList = dialog.findViewById(R.id.ll_agenda_list);

        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        llAgendaList.removeAllViews();
        for (int i = 0; i < agendaList.size(); i++) {
            View rowView = LayoutInflater.from(this).inflate(R.layout.row_agenda, llAgendaList, false);
            CheckBox cbAgenda = rowView.findViewById(R.id.cb_agenda);


            // Re-ticks boxes whose id is already selected. This runs before the listener is
            // attached, so restoring the ticks does not fire it.
            if (selectedAgenda.size() > 0) {
                for (int j = 0; j < selectedAgenda.size(); j++) {
                    if (agendaList.get(i).getId().equalsIgnoreCase(selectedAgenda.get(j))) {
                        cbAgenda.setChecked(true);
                    }
                }
            }

            cbAgenda.setText(agendaList.get(i).getName());
            final int finalI = i;
            cbAgenda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {

                        // An agenda item named "Others" (any case) shows or hides the free-text
                        // agenda field along with its checkbox.
                        if (agendaList.get(finalI).getName().equalsIgnoreCase("Others")) {
                            etOtherAgenda.setVisibility(View.VISIBLE);
                        }

                        // The contains checks keep the id and name lists free of duplicates and
                        // the same length.
                        if (!selectedAgenda.contains(agendaList.get(finalI).getId()) && !selectedAgendaNames.contains(agendaList.get(finalI).getName())) {
                            selectedAgenda.add(agendaList.get(finalI).getId());
                            selectedAgendaNames.add(agendaList.get(finalI).getName());
                        }
                    } else {
                        if (agendaList.get(finalI).getName().equalsIgnoreCase("Others")) {
                            etOtherAgenda.setVisibility(View.GONE);
                        }
                        selectedAgenda.remove(agendaList.get(finalI).getId());
                        selectedAgendaNames.remove(agendaList.get(finalI).getName());
                    }
                }
            });
            llAgendaList.addView(rowView);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Joins the selected names for display; "Visit" and "Demo" give "Visit, Demo", and
                // an empty list gives "".
                String agenda = selectedAgendaNames.toString().substring(1, selectedAgendaNames.toString().length() - 1);

                etAgenda.setText(agenda);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkbox changes already updated selectedAgenda and selectedAgendaNames while
                // ticking, so Cancel only skips refreshing etAgenda's text.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @OnClick(R.id.iv_time)
    public void onClickTime() {
        Calendar now = Calendar.getInstance();
        // Clears date and fromDate so onTimeSet rebuilds the value from the date already in
        // etDate.
        date = "";
        fromDate = false;
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
                // The fields keep their date and time, so date is rebuilt to match what they show.
                date = etDate.getText().toString() + " " + etTime.getText().toString();
            }
        });
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond) {
        String hour = "";
        if (hourOfDay < 10)
            hour = "0" + hourOfDay;
        else
            hour = "" + hourOfDay;
        String min = "";
        if (minute < 10)
            min = "0" + minute;
        else
            min = "" + minute;
        // After onDateSet, date holds only the date part, so the time is appended to it. Otherwise
        // the value is rebuilt from etDate, which may be empty if no date was picked yet.
        if (fromDate) {
            date = date + " " + hour + ":" + min;
        } else {
            date = "";
            date = etDate.getText().toString();
            date = date + " " + hour + ":" + min;
        }
        etTime.setText(hour + ":" + min);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // monthOfYear is zero-based, so it gets +1: index 0 is sent as month 1. No zero padding is
        // added.
        date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        etDate.setText(date);
        // Setting fromDate and opening the time picker right away makes picking a date lead
        // straight into picking its time.
        fromDate = true;
        final Calendar now = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
                // The fields keep their date and time, so date is rebuilt to match what they show.
                date = etDate.getText().toString() + " " + etTime.getText().toString();
            }
        });
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        turnGPSOn();
        if (Utility.getData(this, "isPresent").equalsIgnoreCase("true")) {
            llAttendanceCheck.setVisibility(View.GONE);
        } else {
            llAttendanceCheck.setVisibility(View.VISIBLE);
        }
        // Logs the coordinates currently held, which may still be 0.0 if no location update has
        // arrived yet.
        Utility.sendLocationLogger(this, userLatitude, userLongitude, "Add Meeting Screen");
    }

    @OnClick(R.id.ll_attendance_check)
    public void onClickAttendanceCheck() {
        // Opens the attendance screen; the banner's visibility is checked again in onResume when
        // the user returns here.
        startActivity(new Intent(this, DailyAttendanceActivity.class));
    }

    private void turnGPSOn() {
        // If the GPS provider is off, the request to enable location is handed to
        // Utility.enableLoc.
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled) {
            Utility ut = new Utility(this);
            ut.enableLoc(this);
        }
    }

    public void setUpMeetingToLayout(final ArrayList<MeetingToResponse.MeetingTo> meetingToList) {
        // Position 0 is a hint entry, so spinner position i maps to meetingToList index i - 1.
        // With four options the spinner holds five entries, and position 4 maps to index 3.
        ArrayList arrayList = new ArrayList();
        arrayList.add("Select Meeting To");
        for (int i = 0; i < meetingToList.size(); i++) {
            arrayList.add(meetingToList.get(i).getName());
        }
        ArrayAdapter<String> adapterSchedule = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayList);
        adapterSchedule.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etMeetingTo.setAdapter(adapterSchedule);
        etMeetingTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Picking position 0 leaves meetingTo and the others field unchanged, so going back to
            // the hint keeps an earlier choice valid for onClickSave.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select Meeting To" hint, so entries are shifted by one
                if (i != 0) {
                    meetingTo = meetingToList.get(i - 1).getId();
                    // Any non-last choice hides the "others" field, so its text is neither checked
                    // nor sent.
                    othersMeetingTo.setVisibility(View.GONE);
                    // The last entry asks for a free-text value
                    if (i == meetingToList.size()) {
                        meetingTo = meetingToList.get(i - 1).getId();
                        othersMeetingTo.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    @Override
    public void updateLocation(double lat, double lng) {
        this.userLatitude = lat;
        this.userLongitude = lng;
    }
    @Override
    protected void onDestroy() {
        // Stops location updates before super.onDestroy, so no callback reaches the activity after
        // it is destroyed.
        LocationUpdateUtility.stopLocationUpdates(this);
        super.onDestroy();
    }


}
