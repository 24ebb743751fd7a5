/*
 * Butter Knife binding for AddMeetingsData. The constructor stores twelve views in the target's
 * fields by id and hooks six views' clicks to the target's handlers; unbind clears both and the
 * target reference. ll_attendance_check is the only view that is both a field and a click target,
 * and the other five clickable views are kept here only for unbinding. Any required view missing
 * from the layout, or of another type, makes the constructor throw, and unbind may run once per
 * binding.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class AddMeetingsData_ViewBinding implements Unbinder {
    private AddMeetingsData target;

    /**
     * Each of these six references exists only so unbind can remove the listener set on that view.
     */
    private View imgBackView;

    private View tvSaveView;

    private View ivCalendarView;

    private View llMeetingAgendaView;

    private View ivTimeView;

    private View llAttendanceCheckView;

    public AddMeetingsData_ViewBinding(AddMeetingsData target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public AddMeetingsData_ViewBinding(final AddMeetingsData target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is absent or the view is of
        // another type.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvLabel'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llMembers = Utils.findRequiredViewAsType(source, R.id.llmemblers, "field 'llMembers'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
        target.etDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'etDate'", EditText.class);
        // Bound as a Spinner, so the target field must be a Spinner or one of its supertypes.
        target.etMeetingTo = Utils.findRequiredViewAsType(source, R.id.et_meeting_to, "field 'etMeetingTo'", Spinner.class);
        target.etAgenda = Utils.findRequiredViewAsType(source, R.id.et_meeting_agenda, "field 'etAgenda'", EditText.class);
        target.etOtherAgenda = Utils.findRequiredViewAsType(source, R.id.et_other_agenda, "field 'etOtherAgenda'", EditText.class);
        target.othersMeetingTo = Utils.findRequiredViewAsType(source, R.id.et_others_meeting_to, "field 'othersMeetingTo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_attendance_check, "field 'llAttendanceCheck' and method 'onClickAttendanceCheck'");
        // Cast to RelativeLayout, so the layout's ll_attendance_check must be one.
        target.llAttendanceCheck = Utils.castView(view, R.id.ll_attendance_check, "field 'llAttendanceCheck'", RelativeLayout.class);
        llAttendanceCheckView = view;
        // Debounced: a tap right after another is dropped, so a double tap does not run a handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAttendanceCheck();
            }
        });
        // Found only for its click; the target has no field for it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClickCalendar'");
        ivCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalendar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_meeting_agenda, "method 'onClickAgenda'");
        llMeetingAgendaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAgenda();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_time, "method 'onClickTime'");
        ivTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTime();
            }
        });
    }

    @Override
    public void unbind() {
        AddMeetingsData target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Target fields are nulled so the activity no longer holds the views, and reading them
        // afterwards gives null.
        target.tvLabel = null;
        target.toolbar = null;
        target.llMembers = null;
        target.etName = null;
        target.etLocation = null;
        target.etTime = null;
        target.etDate = null;
        target.etMeetingTo = null;
        target.etAgenda = null;
        target.etOtherAgenda = null;
        target.othersMeetingTo = null;
        target.llAttendanceCheck = null;

        // Each listener refers to target, so removing it and dropping the view cuts that link.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivCalendarView.setOnClickListener(null);
        ivCalendarView = null;
        llMeetingAgendaView.setOnClickListener(null);
        llMeetingAgendaView = null;
        ivTimeView.setOnClickListener(null);
        ivTimeView = null;
        llAttendanceCheckView.setOnClickListener(null);
        llAttendanceCheckView = null;
    }
}
