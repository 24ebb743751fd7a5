/*
 * Binds AttendingFragment's list, pull-to-refresh layout and not-found text to views found by id
 * in a given hierarchy, and clears those fields in unbind. The constructor throws if any view is
 * missing or of the wrong type.
 */
package com.cybenia.managment.team_report.meeting_attending_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class AttendingFragment_ViewBinding implements Unbinder {
  private AttendingFragment target;

  @UiThread
  public AttendingFragment_ViewBinding(AttendingFragment target, View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMeetingNotFound = Utils.findRequiredViewAsType(source, R.id.tvMeetingNotFound, "field 'tvMeetingNotFound'", AppCompatTextView.class);
  }

  /**
   * unbind may run only once: the first call nulls the fragment's three view fields, and any later
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.recyclerView = null;
    target.tvMeetingNotFound = null;
  }
}
