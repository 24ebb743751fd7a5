/*
 * Looks up the four views the leave report fragment needs in its inflated layout and assigns them
 * to its fields. The unbind method clears those fields again.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.tabs.TabLayout;

public class LeaveReportFragment_ViewBinding implements Unbinder {
  private LeaveReportFragment target;

  @UiThread
  public LeaveReportFragment_ViewBinding(LeaveReportFragment target, View source) {
    this.target = target;

    target.tbLeaveReport = Utils.findRequiredViewAsType(source, R.id.tbLeaveReport, "field 'tbLeaveReport'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpLeaveReport, "field 'viewPager'", ViewPager.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.rlDataNotFound = Utils.findRequiredViewAsType(source, R.id.rlDataNotFound, "field 'rlDataNotFound'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveReportFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLeaveReport = null;
    target.viewPager = null;
    target.pullToRefresh = null;
    target.rlDataNotFound = null;
  }
}
