/*
 * Looks up LeaveAppliedFragment's RecyclerView, no-data layout and no-data text by id in the
 * inflated view and assigns them to the fragment's fields. This must happen before onCreateView
 * reads those fields. unbind clears the same three fields and rejects a second call.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

/**
 * Binds the leave-applied views. The field name tvNoDataFound must match the fragment's field
 * exactly.
 */
public class LeaveAppliedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and unbind uses it to detect repeated calls.
     */
    private LeaveAppliedFragment target;

    @UiThread
    public LeaveAppliedFragment_ViewBinding(LeaveAppliedFragment target, View source) {
        this.target = target;

        target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
        target.rlNoDataFound = Utils.findRequiredViewAsType(source, R.id.rlNoDataFound, "field 'rlNoDataFound'", RelativeLayout.class);
        // The layout id tv_noDataFound differs from the field name tvNoDataFound; the lookup uses
        // the id and the assignment uses the field.
        target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tvNoDataFound'", AppCompatTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveAppliedFragment target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvMainRecyclerView = null;
        target.rlNoDataFound = null;
        target.tvNoDataFound = null;

    }
}
