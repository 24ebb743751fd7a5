/*
 * Looks up the attendance dashboard's views in an inflated layout and stores them in the
 * fragment's package-visible fields. It also wires the previous and next arrows to the fragment's
 * previousDate and nextDate methods. The constructor must run after the layout exists and before
 * the fragment reads those fields. unbind reverses the work by nulling the fields and removing
 * both click listeners, and a second call to unbind throws.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.managment.team_report.attendance_chart.PieChart;
import com.cybenia.team_salestrack.R;

public class AttendanceDashFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a repeated unbind can be detected; null means the bindings were
   * already cleared.
   */
  private AttendanceDashFragment target;

  /**
   * The arrow views are kept apart from the fragment's typed fields because unbind needs them to
   * detach the click listeners after those fields are nulled.
   */
  private View ivPreviousView;

  private View ivNextView;

  public AttendanceDashFragment_ViewBinding(final AttendanceDashFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout mismatch fails at bind time rather than
    // later.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'reportRecyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'previousDate'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", AppCompatImageView.class);
    ivPreviousView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap changes the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'nextDate'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", AppCompatImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextDate();
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.tvPresentPercentage = Utils.findRequiredViewAsType(source, R.id.tvPresentPercentage, "field 'tvPresentPercentage'", AppCompatTextView.class);
    target.tvLeavePercentage = Utils.findRequiredViewAsType(source, R.id.tvLeavePercentage, "field 'tvLeavePercentage'", AppCompatTextView.class);
    target.tvAbsentPercentage = Utils.findRequiredViewAsType(source, R.id.tvAbsentPercentage, "field 'tvAbsentPercentage'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.reportRecyclerView = null;
    target.tvDate = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.pieChart = null;
    target.tvPresentPercentage = null;
    target.tvLeavePercentage = null;
    target.tvAbsentPercentage = null;

    // Clearing the listeners removes their references to the fragment, so the arrow views no
    // longer keep it reachable.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
