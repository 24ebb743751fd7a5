/*
 * Binds the three views of RescheduleMeetingFragment by id. The constructor finds each one in the
 * inflated source view and assigns it to the matching field, and unbind sets those fields back to
 * null. ButterKnife.bind in onCreateView creates this object, so a missing id or wrong view type
 * fails there.
 */
package com.cybenia.managment.team_report.meeting_attending_fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class RescheduleMeetingFragment_ViewBinding implements Unbinder {
  private RescheduleMeetingFragment target;

  public RescheduleMeetingFragment_ViewBinding(RescheduleMeetingFragment target, View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMeetingNotFound = Utils.findRequiredViewAsType(source, R.id.tvMeetingNotFound, "field 'tvMeetingNotFound'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RescheduleMeetingFragment target = this.target;
    // target is cleared just below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.recyclerView = null;
    target.tvMeetingNotFound = null;
  }
}
