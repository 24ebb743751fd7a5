/*
 * Connects LeaveManagementFragment's fields and click handlers to views in the inflated layout,
 * and clears them again on unbind. The constructor looks up each id under source; the required
 * lookups throw, naming the quoted field or method, if a view is missing or of the wrong type. It
 * then assigns the fragment's fields and attaches click listeners that call onClickListOfHolidays
 * and onClickApplyLeave. unbind nulls the fields and listeners and can run only once.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class LeaveManagementFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LeaveManagementFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View viewListOfHolidays;
    private View viewApplyLeave;

    @UiThread
    public LeaveManagementFragment_ViewBinding(final LeaveManagementFragment target, View source) {
        this.target = target;

        View view;
        target.tvCl = Utils.findRequiredViewAsType(source, R.id.tv_cl, "field 'tvCl'", TextView.class);
        target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", TextView.class);
        target.tvEl = Utils.findRequiredViewAsType(source, R.id.tv_el, "field 'tvEl'", TextView.class);
        target.tvLop = Utils.findRequiredViewAsType(source, R.id.tv_lop, "field 'tvLop'", TextView.class);
        target.tvLeavesLeft = Utils.findRequiredViewAsType(source, R.id.tv_leaves_left, "field 'tvLeavesLeft'", TextView.class);
        target.tvTotalLeaves = Utils.findRequiredViewAsType(source, R.id.tv_total_leaves, "field 'tvTotalLeaves'", TextView.class);
        target.tvClTotal = Utils.findRequiredViewAsType(source, R.id.tv_cl_total, "field 'tvClTotal'", TextView.class);
        target.tvSlTotal = Utils.findRequiredViewAsType(source, R.id.tv_sl_total, "field 'tvSlTotal'", TextView.class);
        target.tvElTotal = Utils.findRequiredViewAsType(source, R.id.tv_el_total, "field 'tvElTotal'", TextView.class);
        target.tvLopTotal = Utils.findRequiredViewAsType(source, R.id.tv_lop_total, "field 'tvLopTotal'", TextView.class);
        target.ivNoLeaves = Utils.findRequiredViewAsType(source, R.id.iv_no_leaves, "field 'ivNoLeaves'", ImageView.class);
        target.tvNoLeaves = Utils.findRequiredViewAsType(source, R.id.tv_no_leaves, "field 'tvNoLeaves'", TextView.class);
        target.rvAppliedLeaves = Utils.findRequiredViewAsType(source, R.id.rv_applied_leaves, "field 'rvAppliedLeaves'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_list_of_holidays, "method 'onClickListOfHolidays'");
        viewListOfHolidays = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double
        // tap starts the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListOfHolidays();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_leave, "method 'onClickApplyLeave'");
        viewApplyLeave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickApplyLeave();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        LeaveManagementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call sees the bindings as gone.
        this.target = null;

        target.tvCl = null;
        target.tvSl = null;
        target.tvEl = null;
        target.tvLop = null;
        target.tvLeavesLeft = null;
        target.tvTotalLeaves = null;
        target.tvClTotal = null;
        target.tvSlTotal = null;
        target.tvElTotal = null;
        target.tvLopTotal = null;
        target.ivNoLeaves = null;
        target.tvNoLeaves = null;
        target.rvAppliedLeaves = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        viewListOfHolidays.setOnClickListener(null);
        viewListOfHolidays = null;
        viewApplyLeave.setOnClickListener(null);
        viewApplyLeave = null;
    }
}
