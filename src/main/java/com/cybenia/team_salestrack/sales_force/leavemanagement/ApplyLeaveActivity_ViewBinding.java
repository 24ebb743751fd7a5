/*
 * Connects the leave-application screen's views to fields of an ApplyLeaveActivity and routes taps
 * on five views to its handler methods, then undoes all of it in unbind. The two-argument
 * constructor looks up each view by id under source, casts it to the field's type and assigns it
 * to the activity. The five tappable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. The constructor must run first and unbind at most once,
 * since unbind clears the target reference before it clears anything else.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ApplyLeaveActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null in unbind, which is how a second unbind
     * is detected.
     */
    private ApplyLeaveActivity target;

    /**
     * This field and the four View fields below hold the tappable views only so unbind can remove
     * the listeners placed on them.
     */
    private View tvFromView;

    private View tvToView;

    private View tvLeaveTypeView;

    private View tvApplyView;

    private View tvBackView;

    public ApplyLeaveActivity_ViewBinding(ApplyLeaveActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout; the activity's content view must already be set, or the required
        // lookups will not find their views.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyLeaveActivity_ViewBinding(final ApplyLeaveActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from source, and the quoted text names
        // the field in that error, so the layout must contain every id used here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
        // A view that is both a field and a tap target is found once, cast for the field, then
        // kept and given its listener.
        view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvLeaveDate' and method 'onClickLeaveDate'");
        target.tvLeaveDate = Utils.castView(view, R.id.tv_from, "field 'tvLeaveDate'", TextView.class);
        tvFromView = view;
        // Butter Knife's debouncing listener drops a tap that arrives before the previous one has
        // been handled, so a quick double tap calls onClickLeaveDate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeaveDate();
            }
        });
        target.ll_leave_short_leave = Utils.findRequiredViewAsType(source, R.id.ll_leave_short_leave, "field 'll_leave_short_leave'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_to, "field 'tvLeaveTillDate' and method 'onClickLeaveTill'");
        target.tvLeaveTillDate = Utils.castView(view, R.id.tv_to, "field 'tvLeaveTillDate'", TextView.class);
        tvToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeaveTill();
            }
        });
        target.tvLeaveDays = Utils.findRequiredViewAsType(source, R.id.tv_number_of_leaves, "field 'tvLeaveDays'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_leave_type, "field 'tvLeaveType' and method 'onClickLeaveType'");
        target.tvLeaveType = Utils.castView(view, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
        tvLeaveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeaveType();
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
        target.llLeaveType = Utils.findRequiredViewAsType(source, R.id.ll_leave_type, "field 'llLeaveType'", LinearLayout.class);
        target.rb_half_day = Utils.findRequiredViewAsType(source, R.id.rb_half_day, "field 'rb_half_day'", RadioButton.class);
        target.rb_first_half = Utils.findRequiredViewAsType(source, R.id.rb_first_half, "field 'rb_first_half'", RadioButton.class);
        target.rb_second_half = Utils.findRequiredViewAsType(source, R.id.rb_second_half, "field 'rb_second_half'", RadioButton.class);
        target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
        target.tvLeaveTypeText = Utils.findRequiredViewAsType(source, R.id.tv_leave_type_text, "field 'tvLeaveTypeText'", TextView.class);
        target.tvLeaveToText = Utils.findRequiredViewAsType(source, R.id.tv_leave_to_text, "field 'tvLeaveToText'", TextView.class);
        target.tvLeaveDaysText = Utils.findRequiredViewAsType(source, R.id.tv_leave_days_text, "field 'tvLeaveDaysText'", TextView.class);
        target.tvLeaveDateFromText = Utils.findRequiredViewAsType(source, R.id.tv_leave_date_from_text, "field 'tvLeaveDateFromText'", TextView.class);
        // The apply and back views are only tap targets and have no field on the activity, so only
        // this binding keeps them.
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClickApplyLeave'");
        tvApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApplyLeave();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBack'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyLeaveActivity target = this.target;
        // Copying target into a local lets this.target be cleared first while the activity's
        // fields are still reachable for clearing; a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity holds no views from the layout after
        // unbinding.
        target.toolbar = null;
        target.tvLeaveDate = null;
        target.ll_leave_short_leave = null;
        target.tvLeaveTillDate = null;
        target.tvLeaveDays = null;
        target.tvLeaveType = null;
        target.etReason = null;
        target.label = null;
        target.llLeaveType = null;
        target.rb_half_day = null;
        target.rb_first_half = null;
        target.rb_second_half = null;
        target.rlLogout = null;
        target.tvLeaveTypeText = null;
        target.tvLeaveToText = null;
        target.tvLeaveDaysText = null;
        target.tvLeaveDateFromText = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable through its handlers.
        tvFromView.setOnClickListener(null);
        tvFromView = null;
        tvToView.setOnClickListener(null);
        tvToView = null;
        tvLeaveTypeView.setOnClickListener(null);
        tvLeaveTypeView = null;
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
