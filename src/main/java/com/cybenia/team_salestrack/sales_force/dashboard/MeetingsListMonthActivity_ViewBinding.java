/*
 * Connects MeetingsListMonthActivity's view fields and click handlers to the inflated layout, and
 * undoes the connection on unbind. The constructors look up each required view under the given
 * root and assign it to the activity's field with a type check. They also attach debouncing
 * listeners that forward clicks to onBack, onClickoutside, onClickAttendanceCheck and addMeeting.
 * The clickable views are kept here so unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class MeetingsListMonthActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind fails on this check.
     */
    private MeetingsListMonthActivity target;

    private View llAttendanceCheckView;

    private View llOutsideSortView;

    private View rlBackView;

    /**
     * The addMeeting view has no field in the activity and is kept only so its listener can be
     * removed.
     */
    private View addMeetingView;

    public MeetingsListMonthActivity_ViewBinding(MeetingsListMonthActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingsListMonthActivity_ViewBinding(final MeetingsListMonthActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws IllegalStateException quoting the description string, and a view
        // of the wrong type fails the same way, so layout ids and field types must agree.
        target.rvMeetings = Utils.findRequiredViewAsType(source, R.id.rvMeetings, "field 'rvMeetings'", RecyclerView.class);
        target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNoDataFound'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvTitle'", TextView.class);
        target.monthNameSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_month_name, "field 'monthNameSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onBack'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the first, so a quick double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_outside_sort, "field 'llOutsideSort' and method 'onClickoutside'");
        target.llOutsideSort = Utils.castView(view, R.id.ll_outside_sort, "field 'llOutsideSort'", LinearLayout.class);
        llOutsideSortView = view;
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
        target.llAttendanceCheck = Utils.castView(view, R.id.ll_attendance_check, "field 'llAttendanceCheck'", RelativeLayout.class);
        llAttendanceCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAttendanceCheck();
            }
        });
        // Only a click listener is bound here; the view itself is not assigned to the activity.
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
        MeetingsListMonthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind fails fast instead of clearing twice.
        this.target = null;

        target.rvMeetings = null;
        target.tvNoDataFound = null;
        target.tvTitle = null;
        target.monthNameSpinner = null;
        target.rlBack = null;
        target.llOutsideSort = null;
        target.cbReschedule = null;
        target.cbNotWell = null;
        target.tvSaveReason = null;
        target.nestedScrollView = null;
        target.llAttendanceCheck = null;

        // Removing the listeners drops their references to the activity, so it can be collected
        // even if a view is still referenced elsewhere.
        llAttendanceCheckView.setOnClickListener(null);
        llAttendanceCheckView = null;
        llOutsideSortView.setOnClickListener(null);
        llOutsideSortView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        addMeetingView.setOnClickListener(null);
        addMeetingView = null;
    }
}
