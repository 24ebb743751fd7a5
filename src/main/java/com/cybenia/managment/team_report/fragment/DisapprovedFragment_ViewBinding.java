/*
 * Binds DisapprovedFragment's list, no-data layout and no-data text to the views with matching ids
 * in its inflated layout, and clears those fields again on unbind. Binding happens on the UI
 * thread after inflation, and a second unbind throws IllegalStateException.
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

public class DisapprovedFragment_ViewBinding implements Unbinder {
  private DisapprovedFragment target;

  @UiThread
  public DisapprovedFragment_ViewBinding(DisapprovedFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately with the quoted field name if the id is absent or the view is
    // of another type.
    target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
    target.rlNoDataFound = Utils.findRequiredViewAsType(source, R.id.rlNoDataFound, "field 'rlNoDataFound'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tvNoDataFound'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisapprovedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind sees null and throws
    // instead of repeating the work.
    this.target = null;

    target.rcvMainRecyclerView = null;
    target.rlNoDataFound = null;
    target.tvNoDataFound = null;
  }
}
