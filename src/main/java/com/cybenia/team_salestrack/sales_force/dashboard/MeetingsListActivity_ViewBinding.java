/*
 * Looks up the views of a MeetingsListActivity by id, stores them in the activity's fields and
 * wires four click handlers, implementing ButterKnife's Unbinder. The constructor does every
 * lookup at once and throws if a required id is absent from the layout. unbind later reverses this
 * by nulling the activity's fields and detaching the listeners. The two are meant to pair: one
 * construction, then at most one unbind.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class MeetingsListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private MeetingsListActivity target;

    /**
     * Views that received click listeners, kept here because the activity has no field for two of
     * them and unbind must still detach every listener.
     */
    private View llOutsideSortView;
    private View llAttendanceCheckView;
    private View rlBackView;
    private View addMeetingView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public MeetingsListActivity_ViewBinding(MeetingsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingsListActivity_ViewBinding(final MeetingsListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate_layout, "field 'llDate'", LinearLayout.class);
        target.rvMeetings = Utils.findRequiredViewAsType(source, R.id.rvMeetings, "field 'rvMeetings'", RecyclerView.class);
        target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvLabel'", TextView.class);
        target.rvHeading = Utils.findRequiredViewAsType(source, R.id.rv_heading, "field 'rvHeading'", RecyclerView.class);
        target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tv_month_name, "field 'tvMonthName'", TextView.class);

        // Found untyped first so the same view can be both cast into the field and given the click
        // listener below.
        view = Utils.findRequiredView(source, R.id.ll_outside_sort, "field 'llOutsideSort' and method 'onClickoutside'");
        target.llOutsideSort = Utils.castView(view, R.id.ll_outside_sort, "field 'llOutsideSort'", LinearLayout.class);
        llOutsideSortView = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding a click to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickoutside();
            }
        });

        target.cbReschedule = Utils.findRequiredViewAsType(source, R.id.cb_reschedule, "field 'cbReschedule'", CheckBox.class);
        target.cbNotWell = Utils.findRequiredViewAsType(source, R.id.cb_not_well, "field 'cbNotWell'", CheckBox.class);
        target.tvSaveReason = Utils.findRequiredViewAsType(source, R.id.tv_save_reason, "field 'tvSaveReason'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

        view = Utils.findRequiredView(source, R.id.ll_attendance_check, "field 'llAttendanceCheck' and method 'onClickAttendanceCheck'");
        // Unlike llOutsideSort, this view is cast to RelativeLayout; the activity's field type
        // must match or castView throws.
        target.llAttendanceCheck = Utils.castView(view, R.id.ll_attendance_check, "field 'llAttendanceCheck'", RelativeLayout.class);
        llAttendanceCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAttendanceCheck();
            }
        });

        // rl_back and addMeeting are bound only for their clicks; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.addMeeting, "method 'addMeeting'");
        addMeetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMeeting();
            }
        });
    }

    @Override
    public void unbind() {
        MeetingsListActivity target = this.target;
        // A second unbind call fails here instead of working on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so the binding no longer holds the activity.
        this.target = null;

        target.llDate = null;
        target.rvMeetings = null;
        target.hsv = null;
        target.tvNodata = null;
        target.toolbar = null;
        target.tvLabel = null;
        target.rvHeading = null;
        target.tvMonthName = null;
        target.llOutsideSort = null;
        target.cbReschedule = null;
        target.cbNotWell = null;
        target.tvSaveReason = null;
        target.nestedScrollView = null;
        target.llAttendanceCheck = null;

        // Listeners are removed so these views stop referencing the anonymous listeners and,
        // through them, the activity.
        llOutsideSortView.setOnClickListener(null);
        llOutsideSortView = null;
        llAttendanceCheckView.setOnClickListener(null);
        llAttendanceCheckView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        addMeetingView.setOnClickListener(null);
        addMeetingView = null;
    }
}
