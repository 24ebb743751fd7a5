/*
 * Connects the views of OtherIssuesActivity's layout to the activity's fields and routes taps on
 * the proceed button to onClickProceed. A constructor looks up each view by id under a root view,
 * casts it to the field's type and stores it in the activity, then puts a click listener on the
 * button. unbind later clears all those fields and the listener. The binding keeps the activity
 * and the button so that unbind can undo exactly what the constructor set up, and unbind may run
 * only once per binding.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind to drop the
 * activity's view references.
 */
public class OtherIssuesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private OtherIssuesActivity target;

    /**
     * Held only so unbind can remove the click listener that the constructor put on the button.
     */
    private View btProceedView;

    /**
     * Binds against the window's decor view, the root of the whole window, so every id in the
     * activity's content layout can be found. The activity's content view must already be set, or
     * the required lookups fail.
     */
    public OtherIssuesActivity_ViewBinding(OtherIssuesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: Utils throws an IllegalStateException naming the quoted field if
     * the id is missing from source. The cast to the given class fails if the view there is of
     * another type, so the layout and these field types must stay in step.
     */
    public OtherIssuesActivity_ViewBinding(final OtherIssuesActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvTitle'", TextView.class);
        target.cbReplacement = Utils.findRequiredViewAsType(source, R.id.cb_replacement_tracker, "field 'cbReplacement'", CheckBox.class);
        target.cbVehicleChange = Utils.findRequiredViewAsType(source, R.id.cb_vehicle_change, "field 'cbVehicleChange'", CheckBox.class);
        target.cbNewSim = Utils.findRequiredViewAsType(source, R.id.cb_new_sim, "field 'cbNewSim'", CheckBox.class);
        target.llReplacement = Utils.findRequiredViewAsType(source, R.id.ll_replacement_tracker, "field 'llReplacement'", LinearLayout.class);
        target.llVehicleChange = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_change, "field 'llVehicleChange'", LinearLayout.class);
        target.llNewSim = Utils.findRequiredViewAsType(source, R.id.ll_new_sim, "field 'llNewSim'", LinearLayout.class);
        target.etReplacementOldTracker = Utils.findRequiredViewAsType(source, R.id.et_replacement_old_tracker_no_, "field 'etReplacementOldTracker'", EditText.class);
        target.etReplacementTrackerNo = Utils.findRequiredViewAsType(source, R.id.et_replacement_tracker_no_, "field 'etReplacementTrackerNo'", EditText.class);
        target.etReplacementVehicleNo = Utils.findRequiredViewAsType(source, R.id.et_replacement_vehicle_no, "field 'etReplacementVehicleNo'", EditText.class);
        target.etOldVehicleChangeNumber = Utils.findRequiredViewAsType(source, R.id.et_old_vehicle_change, "field 'etOldVehicleChangeNumber'", EditText.class);
        target.etVehicleChangeVehicleNum = Utils.findRequiredViewAsType(source, R.id.et_vehicle_change_vehicle_num, "field 'etVehicleChangeVehicleNum'", EditText.class);
        target.etVehicleTrackerNo = Utils.findRequiredViewAsType(source, R.id.et_vehicle_change_tracker_no_, "field 'etVehicleTrackerNo'", EditText.class);
        target.etOldSimNumber = Utils.findRequiredViewAsType(source, R.id.et_new_sim_old_sim, "field 'etOldSimNumber'", EditText.class);
        target.etNewSimNumber = Utils.findRequiredViewAsType(source, R.id.et_new_sim_new, "field 'etNewSimNumber'", EditText.class);
        target.etNewSimVehicleNumber = Utils.findRequiredViewAsType(source, R.id.et_new_sim_vehicle_no, "field 'etNewSimVehicleNumber'", EditText.class);
        target.etNewSimTrackerId = Utils.findRequiredViewAsType(source, R.id.et_new_sim_tracker_id, "field 'etNewSimTrackerId'", EditText.class);
        target.cbNotRepair = Utils.findRequiredViewAsType(source, R.id.cb_not_repair, "field 'cbNotRepair'", CheckBox.class);
        target.cbNotRepairNoSim = Utils.findRequiredViewAsType(source, R.id.et_not_repair_no_sim, "field 'cbNotRepairNoSim'", CheckBox.class);
        target.cbNotRepairVehicleNo = Utils.findRequiredViewAsType(source, R.id.et_not_repair_vehicle_no, "field 'cbNotRepairVehicleNo'", CheckBox.class);
        target.cbNotRepairTracker = Utils.findRequiredViewAsType(source, R.id.et_not_repair_tracker_no_, "field 'cbNotRepairTracker'", CheckBox.class);
        target.llnotRepairInstall = Utils.findRequiredViewAsType(source, R.id.ll_not_repair, "field 'llnotRepairInstall'", LinearLayout.class);
        target.cbDeInstall = Utils.findRequiredViewAsType(source, R.id.cb_de_install, "field 'cbDeInstall'", CheckBox.class);
        target.llDeInstall = Utils.findRequiredViewAsType(source, R.id.ll_de_install, "field 'llDeInstall'", LinearLayout.class);
        target.cbRepair = Utils.findRequiredViewAsType(source, R.id.cb_repair, "field 'cbRepair'", CheckBox.class);
        target.llRepair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'llRepair'", LinearLayout.class);
        target.etdeVehicleNumber = Utils.findRequiredViewAsType(source, R.id.et_de_install_vehicle, "field 'etdeVehicleNumber'", EditText.class);
        target.etrepairVehicleNumber = Utils.findRequiredViewAsType(source, R.id.et_repair_vehicle_no, "field 'etrepairVehicleNumber'", EditText.class);
        target.etDeTrackerNo = Utils.findRequiredViewAsType(source, R.id.et_de_install_tracker_no_, "field 'etDeTrackerNo'", EditText.class);
        target.etrepairTrackerNo = Utils.findRequiredViewAsType(source, R.id.et_repair_tracker_no_, "field 'etrepairTrackerNo'", EditText.class);
        // The button has no field on the activity; only its click is bound, and the quoted text
        // names the method in any lookup error.
        view = Utils.findRequiredView(source, R.id.bt_proceed, "method 'onClickProceed'");
        btProceedView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread has run again
        // after the last accepted tap, so a fast double tap on proceed runs onClickProceed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This target is the final constructor parameter, not the field. The call still
                // reaches the activity after unbind has nulled this.target; only removing the
                // listener in unbind stops it.
                target.onClickProceed();
            }
        });
    }

    @Override
    public void unbind() {
        OtherIssuesActivity target = this.target;
        // A second unbind throws rather than passing silently, because target was nulled the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first is what marks the binding as used for the check above.
        this.target = null;

        // Nulling every bound field lets the activity drop its view references. Any activity code
        // that reads these fields after unbind gets null.
        target.toolbar = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.cbReplacement = null;
        target.cbVehicleChange = null;
        target.cbNewSim = null;
        target.llReplacement = null;
        target.llVehicleChange = null;
        target.llNewSim = null;
        target.etReplacementOldTracker = null;
        target.etReplacementTrackerNo = null;
        target.etReplacementVehicleNo = null;
        target.etOldVehicleChangeNumber = null;
        target.etVehicleChangeVehicleNum = null;
        target.etVehicleTrackerNo = null;
        target.etOldSimNumber = null;
        target.etNewSimNumber = null;
        target.etNewSimVehicleNumber = null;
        target.etNewSimTrackerId = null;
        target.cbNotRepair = null;
        target.cbNotRepairNoSim = null;
        target.cbNotRepairVehicleNo = null;
        target.cbNotRepairTracker = null;
        target.llnotRepairInstall = null;
        target.cbDeInstall = null;
        target.llDeInstall = null;
        target.cbRepair = null;
        target.llRepair = null;
        target.etdeVehicleNumber = null;
        target.etrepairVehicleNumber = null;
        target.etDeTrackerNo = null;
        target.etrepairTrackerNo = null;

        // Removing the listener detaches the anonymous class, and with it the captured activity,
        // from the button; the button reference is then released too.
        btProceedView.setOnClickListener(null);
        btProceedView = null;
    }
}
