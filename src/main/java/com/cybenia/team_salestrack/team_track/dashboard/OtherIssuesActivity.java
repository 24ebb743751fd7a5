/*
 * Screen where a field worker ticks one or more kinds of visit work for a request (replacement,
 * vehicle change, new SIM, de-install, repair, not repair) and types the tracker, vehicle or SIM
 * numbers for each. Each checkbox listener shows or hides the matching input panel and records a
 * snapshot map in the shared static list. Pressing proceed runs validateData, which rereads every
 * checked section into a fresh record with a uniform key set. At most two records are returned to
 * the caller as a Gson JSON array in the activity result. A location listener is started on create
 * and logs a single position for this screen.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.ServiceDetailActivity;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bound views must exist before listeners() or validateData read them, so ButterKnife binding in
 * onCreate has to run before either. The activity also receives location callbacks through
 * updateLocation.
 */
public class OtherIssuesActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.toolbar_team)
    Toolbar toolbar;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_label)
    TextView tvTitle;

    @BindView(R.id.cb_replacement_tracker)
    CheckBox cbReplacement;

    @BindView(R.id.cb_vehicle_change)
    CheckBox cbVehicleChange;

    @BindView(R.id.cb_new_sim)
    CheckBox cbNewSim;

    @BindView(R.id.ll_replacement_tracker)
    LinearLayout llReplacement;

    @BindView(R.id.ll_vehicle_change)
    LinearLayout llVehicleChange;

    @BindView(R.id.ll_new_sim)
    LinearLayout llNewSim;

    @BindView(R.id.et_replacement_old_tracker_no_)
    EditText etReplacementOldTracker;

    @BindView(R.id.et_replacement_tracker_no_)
    EditText etReplacementTrackerNo;

    @BindView(R.id.et_replacement_vehicle_no)
    EditText etReplacementVehicleNo;

    @BindView(R.id.et_old_vehicle_change)
    EditText etOldVehicleChangeNumber;

    @BindView(R.id.et_vehicle_change_vehicle_num)
    EditText etVehicleChangeVehicleNum;

    @BindView(R.id.et_vehicle_change_tracker_no_)
    EditText etVehicleTrackerNo;

    @BindView(R.id.et_new_sim_old_sim)
    EditText etOldSimNumber;

    @BindView(R.id.et_new_sim_new)
    EditText etNewSimNumber;

    @BindView(R.id.et_new_sim_vehicle_no)
    EditText etNewSimVehicleNumber;

    @BindView(R.id.et_new_sim_tracker_id)
    EditText etNewSimTrackerId;

    /**
     * The three not-repair sub-options are checkboxes, not text fields, so the values sent for
     * them are the checkbox label texts, not user input.
     */
    @BindView(R.id.cb_not_repair)
    CheckBox cbNotRepair;

    @BindView(R.id.et_not_repair_no_sim)
    CheckBox cbNotRepairNoSim;

    @BindView(R.id.et_not_repair_vehicle_no)
    CheckBox cbNotRepairVehicleNo;

    @BindView(R.id.et_not_repair_tracker_no_)
    CheckBox cbNotRepairTracker;

    @BindView(R.id.ll_not_repair)
    LinearLayout llnotRepairInstall;

    @BindView(R.id.cb_de_install)
    CheckBox cbDeInstall;

    @BindView(R.id.ll_de_install)
    LinearLayout llDeInstall;

    @BindView(R.id.cb_repair)
    CheckBox cbRepair;

    @BindView(R.id.ll_repair)
    LinearLayout llRepair;

    @BindView(R.id.et_de_install_vehicle)
    EditText etdeVehicleNumber;

    @BindView(R.id.et_repair_vehicle_no)
    EditText etrepairVehicleNumber;

    @BindView(R.id.et_de_install_tracker_no_)
    EditText etDeTrackerNo;

    @BindView(R.id.et_repair_tracker_no_)
    EditText etrepairTrackerNo;

    /**
     * Read once from the launching intent's Keys.SINGLE_ISSUE_DETAILS extra and copied into every
     * issue record as request_id.
     */
    private String requestId;
    /**
     * Read from the "vehicle_id" intent extra; only the records built in validateData carry it,
     * the listener snapshots do not.
     */
    private String vehicleId;
    /**
     * Flattened from addIssueList at the end of validateData; its size decides whether the result
     * is returned, and it is the list serialised into the result.
     */
    public ArrayList<HashMap<String, String>> selectIssueArrayList = new ArrayList<>();
    public static String issueMainString;
    /**
     * Static, so it outlives this activity instance and is shared by every instance. The listeners
     * append snapshots to it, but validateData replaces it with a new list before building
     * records, so those snapshots never reach the result.
     */
    public static ArrayList<HashMap<String, String>> jsonArray = new ArrayList<>();
    /**
     * Static and reset at the start of each validateData call, then filled from jsonArray; it is
     * not part of the returned result.
     */
    public static ArrayList<HashMap<String, String>> JSON_ARRAY = new ArrayList<>();
    /**
     * Static scratch map; validateData assigns a new map to it before each issue record, so each
     * record stored in addIssueList and jsonArray is a distinct object.
     */
    public static HashMap<String, String> jsonObject = new HashMap<>();


    /**
     * Keyed by a fixed label per issue type, so each type contributes at most one record per
     * proceed attempt. Being a HashMap, its iteration order, and therefore the order of the
     * returned array, need not match the order of the checkboxes.
     */
    public HashMap<String, HashMap<String, String>> addIssueList = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, otherwise the bound fields would
        // not find their views.
        setContentView(R.layout.activity_other_issue);

        ButterKnife.bind(this);
        // Starts location updates with this activity as the listener; updateLocation stops them
        // again after the first callback.
        LocationUpdateUtility.locationUpdate(this,this,true);

        setSupportActionBar(toolbar);

        // Both extras may be absent, in which case the fields are null and null is written into
        // the records under request_id and vehicle_id.
        this.requestId = getIntent().getStringExtra(Keys.SINGLE_ISSUE_DETAILS);
        this.vehicleId = getIntent().getStringExtra("vehicle_id");
        tvTitle.setText(getString(R.string.Issue_details));

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered after binding so every checkbox and panel field is non-null when a listener
        // fires.
        listeners();
    }

    private void listeners() {
        // Every checkbox listener follows the same pattern: on check, show the panel and snapshot
        // the current text of its fields into a map; on uncheck, hide the panel. Text typed after
        // ticking the box is not in the snapshot, which is why validateData reads the fields
        // again.
        cbReplacement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The map is filled only in the checked branch, so in the unchecked branch it is
                // empty when passed to remove.
                HashMap<String, String> map = new HashMap<>();
                if (isChecked) {
                    llReplacement.setVisibility(View.VISIBLE);
                    map.put("issue", "Replacement");
                    map.put("request_id", requestId);
                    map.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
                    map.put("old_tracker_id", etReplacementOldTracker.getText().toString());
                    map.put("new_tracker_id", etReplacementTrackerNo.getText().toString());
                    map.put("vehicle_no", etReplacementVehicleNo.getText().toString());

                    // HashMap equality compares entries, so an identical snapshot from re-checking
                    // the box with unchanged fields is not added twice; a snapshot with different
                    // text is added as another entry.
                    if (!jsonArray.contains(map))
                        jsonArray.add(map);

                } else {
                    // List.remove uses equals, so this removes at most one element equal to the
                    // map, which is empty here.
                    jsonArray.remove(map);
                    llReplacement.setVisibility(View.GONE);
                }
                Log.e("OtherIssues", "jsonArray = " + jsonArray.toString());
                Log.e("OtherIssues", "old tracker = " + etReplacementOldTracker.getText().toString());
                Log.e("OtherIssues", "vehicle no = " + etReplacementVehicleNo.getText().toString());
            }
        });

        cbVehicleChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, String> map = new HashMap<>();
                if (isChecked) {
                    map.put("issue", "Vehicle Change");
                    map.put("request_id", requestId);
                    map.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
                    map.put("old_vehicle_no", etOldVehicleChangeNumber.getText().toString());
                    map.put("new_vehicle_no", etVehicleChangeVehicleNum.getText().toString());
                    map.put("tracker_id", etVehicleTrackerNo.getText().toString());
                    if (!jsonArray.contains(map))
                        jsonArray.add(map);

                    llVehicleChange.setVisibility(View.VISIBLE);
                } else {
                    jsonArray.remove(map);
                    llVehicleChange.setVisibility(View.GONE);
                }
            }
        });

        cbNewSim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, String> map = new HashMap<>();
                if (isChecked) {
                    map.put("issue", "New Sim");
                    map.put("request_id", requestId);
                    map.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
                    map.put("old_sim_no", etOldSimNumber.getText().toString());
                    map.put("new_sim_no", etNewSimNumber.getText().toString());
                    map.put("vehicle_no", etNewSimVehicleNumber.getText().toString());
                    map.put("tracker_id", etNewSimTrackerId.getText().toString());
                    if (!jsonArray.contains(map))
                        jsonArray.add(map);

                    llNewSim.setVisibility(View.VISIBLE);
                } else {
                    jsonArray.remove(map);
                    llNewSim.setVisibility(View.GONE);
                }
            }
        });

        cbDeInstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, String> map = new HashMap<>();
                if (isChecked) {
                    map.put("issue", "De Install");
                    map.put("request_id", requestId);
                    map.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
                    map.put("vehicle_no", etdeVehicleNumber.getText().toString());
                    map.put("tracker_id", etDeTrackerNo.getText().toString());
                    if (!jsonArray.contains(map))
                        jsonArray.add(map);

                    llDeInstall.setVisibility(View.VISIBLE);
                } else {
                    jsonArray.remove(map);
                    llDeInstall.setVisibility(View.GONE);
                }
            }
        });

        cbRepair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, String> map = new HashMap<>();
                if (isChecked) {
                    map.put("issue", "Repair");
                    map.put("request_id", requestId);
                    map.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
                    map.put("vehicle_no", etrepairVehicleNumber.getText().toString());
                    map.put("tracker_id", etrepairTrackerNo.getText().toString());
                    if (!jsonArray.contains(map))
                        jsonArray.add(map);

                    llRepair.setVisibility(View.VISIBLE);
                } else {
                    jsonArray.remove(map);
                    llRepair.setVisibility(View.GONE);
                }
            }
        });
        // Checking this box reveals the panel together with its three sub-option checkboxes. The
        // snapshot records vehicle, tracker or SIM values only for sub-options already ticked at
        // that moment, using their label texts.
        cbNotRepair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The map and the visibility changes are handled only when the box is checked;
                // unchecking it runs none of this block.
                if (isChecked) {

                    llnotRepairInstall.setVisibility(View.VISIBLE);
                    cbNotRepairNoSim.setVisibility(View.VISIBLE);
                    cbNotRepairTracker.setVisibility(View.VISIBLE);
                    cbNotRepairVehicleNo.setVisibility(View.VISIBLE);
                    HashMap<String, String> map = new HashMap<>();
                    if (isChecked) {
                        map.put("issue", "Not Repair");
                        map.put("request_id", requestId);
                        map.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
                        if (cbNotRepairVehicleNo.isChecked()) {
                            map.put("vehicle_no", cbNotRepairVehicleNo.getText().toString());
                        }
                        if (cbNotRepairTracker.isChecked()) {
                            map.put("tracker_id", cbNotRepairTracker.getText().toString());
                        }
                        if (cbNotRepairNoSim.isChecked()) {
                            map.put("sim_no", cbNotRepairNoSim.getText().toString());
                        }
                        if (!jsonArray.contains(map))
                            jsonArray.add(map);

                    } else {
                        jsonArray.remove(map);
                        llnotRepairInstall.setVisibility(View.GONE);
                        cbNotRepairNoSim.setVisibility(View.GONE);
                        cbNotRepairTracker.setVisibility(View.GONE);
                        cbNotRepairVehicleNo.setVisibility(View.GONE);

                    }

                }
            }
        });
    }


    /**
     * ButterKnife wires this to the proceed button during bind; all validation and result building
     * happen in validateData.
     */
    @OnClick(R.id.bt_proceed)
    public void onClickProceed() {
        validateData();
    }

    /**
     * Validates the checked sections, rebuilds one record per checked issue, and either returns at
     * most two records to the caller or shows a toast and stays open. Each failed check returns
     * early, so only the first failing section's toast is shown.
     */
    private void validateData() {
        JSON_ARRAY = new ArrayList<>();
        // A checked section is rejected only when every one of its fields is empty. For example,
        // Replacement with old tracker "T1" typed and the other two fields blank passes, while all
        // three blank shows the toast.
        if (cbReplacement.isChecked() && TextUtils.isEmpty(etReplacementOldTracker.getText().toString()) &&
                TextUtils.isEmpty(etReplacementTrackerNo.getText().toString()) &&
                TextUtils.isEmpty(etReplacementVehicleNo.getText().toString())) {
            Toast.makeText(this, "Please Fill Replacement Data", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cbVehicleChange.isChecked() && TextUtils.isEmpty(etOldVehicleChangeNumber.getText().toString()) &&
                TextUtils.isEmpty(etVehicleChangeVehicleNum.getText().toString()) &&
                TextUtils.isEmpty(etVehicleTrackerNo.getText().toString())) {
            Toast.makeText(this, "Please Fill Vehicle Change Data", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cbNewSim.isChecked() && TextUtils.isEmpty(etOldSimNumber.getText().toString()) &&
                TextUtils.isEmpty(etNewSimNumber.getText().toString()) &&
                TextUtils.isEmpty(etNewSimVehicleNumber.getText().toString()) &&
                TextUtils.isEmpty(etNewSimTrackerId.getText().toString())) {
            Toast.makeText(this, "Please Fill Sim Change Data", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cbDeInstall.isChecked() && TextUtils.isEmpty(etdeVehicleNumber.getText().toString()) &&
                TextUtils.isEmpty(etDeTrackerNo.getText().toString())) {
            Toast.makeText(this, "Please Fill De Install Details", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cbRepair.isChecked() && TextUtils.isEmpty(etrepairTrackerNo.getText().toString()) &&
                TextUtils.isEmpty(etrepairVehicleNumber.getText().toString())) {
            Toast.makeText(this, "Please Fill Tracker Repair Details", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("OtherIssues", " json object value = " + jsonArray.toString());
        // This runs after the per-section checks, so with nothing ticked those checks are all
        // skipped and this toast is the one shown.
        if (!cbReplacement.isChecked() && !cbVehicleChange.isChecked() && !cbNewSim.isChecked() &&
                !cbDeInstall.isChecked() && !cbRepair.isChecked() && !cbNotRepair.isChecked()) {
            Toast.makeText(this, "Please Select atleast one reason to visit the client", Toast.LENGTH_SHORT).show();
            return;
        }

        // Starting from new collections makes the result depend only on the check states and field
        // text at this moment, not on earlier listener snapshots or earlier proceed attempts.
        jsonArray = new ArrayList<>();
        // Rebuild the selection from the current check states on every attempt
        addIssueList.clear();
        selectIssueArrayList.clear();

        // The five typed-input issue records all carry the same fourteen keys, with fields that do
        // not apply to the issue set to "", so every object in the returned JSON has the same
        // shape.
        if (cbReplacement.isChecked()) {
            jsonObject = new HashMap<>();
            jsonObject.put("issue", "Replacement");
            jsonObject.put("request_id", requestId);
            jsonObject.put("vehicle_id", vehicleId);
            jsonObject.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
            jsonObject.put("old_tracker_id", etReplacementOldTracker.getText().toString());
            jsonObject.put("new_tracker_id", etReplacementTrackerNo.getText().toString());
            jsonObject.put("vehicle_no", etReplacementVehicleNo.getText().toString());
            jsonObject.put("sim_no", "");
            jsonObject.put("tracker_id", "");
            jsonObject.put("old_vehicle_no", "");
            jsonObject.put("new_vehicle_no", "");
            jsonObject.put("old_sim_no", "");
            jsonObject.put("new_sim_no", "");
            // The issue_id comes from the "issues_id" intent extra and is read again for each
            // record; it is null if the caller did not supply it.
            jsonObject.put("issue_id", getIntent().getStringExtra("issues_id"));
            addIssueList.put("Replacement", jsonObject);

            if (!jsonArray.contains(jsonObject)) {
                jsonArray.add(jsonObject);
            }
        }
        Log.e("OtherIssues", "json array on proceed= " + jsonArray.toString());

        if (cbVehicleChange.isChecked()) {
            jsonObject = new HashMap<>();
            jsonObject.put("issue", "Vehicle Change");
            jsonObject.put("request_id", requestId);
            jsonObject.put("vehicle_id", vehicleId);
            jsonObject.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
            jsonObject.put("old_vehicle_no", etOldVehicleChangeNumber.getText().toString());
            jsonObject.put("new_vehicle_no", etVehicleChangeVehicleNum.getText().toString());
            jsonObject.put("tracker_id", etVehicleTrackerNo.getText().toString());
            jsonObject.put("sim_no", "");
            jsonObject.put("old_tracker_id", "");
            jsonObject.put("new_tracker_id", "");
            jsonObject.put("vehicle_no", "");
            jsonObject.put("old_sim_no", "");
            jsonObject.put("new_sim_no", "");
            jsonObject.put("issue_id", getIntent().getStringExtra("issues_id"));
            addIssueList.put("Vehicle Change", jsonObject);

            if (!jsonArray.contains(jsonObject)) {
                jsonArray.add(jsonObject);
                // JSON_ARRAY is filled here with everything already in jsonArray and again from
                // jsonArray after all issues are processed.
                JSON_ARRAY.addAll(jsonArray);
            }

        }

        if (cbNewSim.isChecked()) {
            jsonObject = new HashMap<>();
            jsonObject.put("issue", "New Sim");
            jsonObject.put("request_id", requestId);
            jsonObject.put("vehicle_id", vehicleId);
            jsonObject.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
            jsonObject.put("old_sim_no", etOldSimNumber.getText().toString());
            jsonObject.put("new_sim_no", etNewSimNumber.getText().toString());
            jsonObject.put("vehicle_no", etNewSimVehicleNumber.getText().toString());
            jsonObject.put("tracker_id", etNewSimTrackerId.getText().toString());
            jsonObject.put("sim_no", "");
            jsonObject.put("old_tracker_id", "");
            jsonObject.put("new_tracker_id", "");
            jsonObject.put("old_vehicle_no", "");
            jsonObject.put("new_vehicle_no", "");
            jsonObject.put("issue_id", getIntent().getStringExtra("issues_id"));
            // Each addIssueList key is a fixed label for its issue type, so a second proceed
            // overwrites rather than duplicates; only the "issue" value inside the record is sent.
            addIssueList.put("new Sim", jsonObject);

            if (!jsonArray.contains(jsonObject)) {
                jsonArray.add(jsonObject);
            }
        }

        if (cbDeInstall.isChecked()) {
            jsonObject = new HashMap<>();
            jsonObject.put("issue", "De Install");
            jsonObject.put("request_id", requestId);
            jsonObject.put("vehicle_id", vehicleId);
            jsonObject.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
            jsonObject.put("vehicle_no", etdeVehicleNumber.getText().toString());
            jsonObject.put("tracker_id", etDeTrackerNo.getText().toString());
            jsonObject.put("old_tracker_id", "");
            jsonObject.put("new_tracker_id", "");
            jsonObject.put("old_vehicle_no", "");
            jsonObject.put("new_vehicle_no", "");
            jsonObject.put("old_sim_no", "");
            jsonObject.put("new_sim_no", "");
            jsonObject.put("sim_no", "");
            jsonObject.put("issue_id", getIntent().getStringExtra("issues_id"));
            addIssueList.put("De install", jsonObject);

            if (!jsonArray.contains(jsonObject)) {
                jsonArray.add(jsonObject);
            }
            llDeInstall.setVisibility(View.VISIBLE);
        }

        if (cbRepair.isChecked()) {
            jsonObject = new HashMap<>();
            jsonObject.put("issue", "Repair");
            jsonObject.put("request_id", requestId);
            jsonObject.put("vehicle_id", vehicleId);
            jsonObject.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
            jsonObject.put("vehicle_no", etrepairVehicleNumber.getText().toString());
            jsonObject.put("tracker_id", etrepairTrackerNo.getText().toString());
            jsonObject.put("old_tracker_id", "");
            jsonObject.put("new_tracker_id", "");
            jsonObject.put("old_vehicle_no", "");
            jsonObject.put("new_vehicle_no", "");
            jsonObject.put("old_sim_no", "");
            jsonObject.put("new_sim_no", "");
            jsonObject.put("sim_no", "");
            jsonObject.put("issue_id", getIntent().getStringExtra("issues_id"));
            addIssueList.put("Repair", jsonObject);

            if (!jsonArray.contains(jsonObject)) {
                jsonArray.add(jsonObject);

            }
            llRepair.setVisibility(View.VISIBLE);
        }

        // The sub-option blocks below run in the order vehicle, tracker, SIM, and each checked one
        // sets its own key to the label text and resets the replacement keys to "", so every
        // ticked sub-option is sent.
        if (cbNotRepair.isChecked()) {
            jsonObject = new HashMap<>();
            jsonObject.put("issue", "Not Repair");
            jsonObject.put("request_id", requestId);
            jsonObject.put("vehicle_id", vehicleId);
            jsonObject.put("employee_id", Utility.getData(OtherIssuesActivity.this, "USERID"));
            // With none of the three sub-options checked the record still has all fourteen keys,
            // which IssueAdapter reads without null checks.
            for (String key : new String[]{"vehicle_no", "tracker_id", "old_tracker_id", "new_tracker_id", "old_vehicle_no", "new_vehicle_no", "old_sim_no", "new_sim_no", "sim_no"})
                jsonObject.put(key, "");
            if (cbNotRepairVehicleNo.isChecked()) {
                jsonObject.put("vehicle_no", cbNotRepairVehicleNo.getText().toString());
                jsonObject.put("tracker_id", "");
                jsonObject.put("old_tracker_id", "");
                jsonObject.put("new_tracker_id", "");
                jsonObject.put("old_vehicle_no", "");
                jsonObject.put("new_vehicle_no", "");
                jsonObject.put("old_sim_no", "");
                jsonObject.put("new_sim_no", "");
                jsonObject.put("sim_no", "");
            }
            if (cbNotRepairTracker.isChecked()) {
                jsonObject.put("tracker_id", cbNotRepairTracker.getText().toString());
                jsonObject.put("old_tracker_id", "");
                jsonObject.put("new_tracker_id", "");
                jsonObject.put("old_vehicle_no", "");
                jsonObject.put("new_vehicle_no", "");
                jsonObject.put("old_sim_no", "");
                jsonObject.put("new_sim_no", "");
                jsonObject.put("sim_no", "");
            }
            if (cbNotRepairNoSim.isChecked()) {
                jsonObject.put("sim_no", cbNotRepairNoSim.getText().toString());
                jsonObject.put("old_tracker_id", "");
                jsonObject.put("new_tracker_id", "");
                jsonObject.put("old_vehicle_no", "");
                jsonObject.put("new_vehicle_no", "");
                jsonObject.put("old_sim_no", "");
                jsonObject.put("new_sim_no", "");
            }
            jsonObject.put("issue_id", getIntent().getStringExtra("issues_id"));
            addIssueList.put("not repair", jsonObject);

            if (!jsonArray.contains(jsonObject)) {
                jsonArray.add(jsonObject);

            }
        }

        // Copies the records out of the map into the list that is measured and serialised; the
        // previous contents were cleared before the records were rebuilt.
        for (Map.Entry<String, HashMap<String, String>> entry : addIssueList.entrySet()) {
            selectIssueArrayList.add(entry.getValue());

        }

        Log.e("test", "list = " + selectIssueArrayList.toString());


        JSON_ARRAY.addAll(jsonArray);
        // For example, ticking Replacement, Repair and New Sim yields three records, so the toast
        // is shown, nothing is returned and the screen stays open. With one or two ticked, the
        // result is set and the activity finishes.
        if (selectIssueArrayList.size() <= 2){
            Intent intent = new Intent();
            intent.putExtra("RETURN", true);
            // Gson serialises the list of string maps as a JSON array of objects whose values are
            // strings, or null for missing extras.
            intent.putExtra("JSONARRAY", new Gson().toJson(selectIssueArrayList));

            // The caller must match on this result code and read the "RETURN" and "JSONARRAY"
            // extras; this is the only path that sets a result.
            setResult(ServiceDetailActivity.REQUEST_CODE, intent);
            finish();
        }else {
            Toast.makeText(OtherIssuesActivity.this, "Max Select IssueModel 2", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Sends the received position to the location logger tagged with this screen's name, then asks
     * for updates to stop, so normally a single position is logged per screen.
     */
    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(this, latitude, longitude,"Other Issue Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
