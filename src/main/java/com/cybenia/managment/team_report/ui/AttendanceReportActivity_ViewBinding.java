/*
 * Connects the activity's view fields to the views in its layout by id and sends clicks on the
 * calendar icon and the back icon to selectCalendarView and clickBack. The constructor does all
 * the lookups and installs the listeners, and unbind reverses both. Both must happen while the
 * layout is attached: lookups after setContentView, and unbind at most once.
 */
package com.cybenia.managment.team_report.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class AttendanceReportActivity_ViewBinding implements Unbinder {
  private AttendanceReportActivity target;

  /**
   * Kept so that unbind can remove the click listener from the calendar icon view.
   */
  private View view7f0a0144;

  /**
   * Kept so that unbind can remove the click listener from the back icon view.
   */
  private View view7f0a0139;

  public AttendanceReportActivity_ViewBinding(AttendanceReportActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceReportActivity_ViewBinding(final AttendanceReportActivity target, View source) {
    this.target = target;

    View view;
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
    target.spAttendanceReportType = Utils.findRequiredViewAsType(source, R.id.spAttendanceReportType, "field 'spAttendanceReportType'", AppCompatSpinner.class);
    target.tvAttendanceDate = Utils.findRequiredViewAsType(source, R.id.tvAttendanceDate, "field 'tvAttendanceDate'", AppCompatTextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", AppCompatImageView.class);
    // The same view is both stored in a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ivSelectCalendar, "field 'ivSelectCalendar' and method 'selectCalendarView'");
    target.ivSelectCalendar = Utils.castView(view, R.id.ivSelectCalendar, "field 'ivSelectCalendar'", AppCompatImageView.class);
    view7f0a0144 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one tap
    // cannot open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCalendarView();
      }
    });
    target.rlFilterData = Utils.findRequiredViewAsType(source, R.id.rl_filter_data, "field 'rlFilterData'", RelativeLayout.class);
    target.attendanceToolbar = Utils.findRequiredViewAsType(source, R.id.attendanceToolbar, "field 'attendanceToolbar'", Toolbar.class);
    target.rlNoDataFound = Utils.findRequiredViewAsType(source, R.id.rlNoDataFound, "field 'rlNoDataFound'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tvNoDataFound'", AppCompatTextView.class);
    // The back icon has no field and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceReportActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.rcvMainRecyclerView = null;
    target.spAttendanceReportType = null;
    target.tvAttendanceDate = null;
    target.ivNotification = null;
    target.ivSelectCalendar = null;
    target.rlFilterData = null;
    target.attendanceToolbar = null;
    target.rlNoDataFound = null;
    target.tvNoDataFound = null;

    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
  }
}
