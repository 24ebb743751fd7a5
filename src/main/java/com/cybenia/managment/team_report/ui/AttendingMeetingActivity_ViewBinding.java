/*
 * Connects the @BindView fields of AttendingMeetingActivity to views in its layout and sends
 * clicks on the back image to backPress. unbind undoes both.
 */
package com.cybenia.managment.team_report.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.tabs.TabLayout;

public class AttendingMeetingActivity_ViewBinding implements Unbinder {
  private AttendingMeetingActivity target;

  private View ivBackView;

  public AttendingMeetingActivity_ViewBinding(AttendingMeetingActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public AttendingMeetingActivity_ViewBinding(final AttendingMeetingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain every bound view.
    target.tbAttendingMeeting = Utils.findRequiredViewAsType(source, R.id.tbAttendingMeeting, "field 'tbAttendingMeeting'", TabLayout.class);
    target.vpAttendingReport = Utils.findRequiredViewAsType(source, R.id.vpAttendanceReport, "field 'vpAttendingReport'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backPress'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, which stops a
    // double tap from calling backPress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", AppCompatTextView.class);
    target.attendanceToolbar = Utils.findRequiredViewAsType(source, R.id.attendanceToolbar, "field 'attendanceToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AttendingMeetingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAttendingMeeting = null;
    target.vpAttendingReport = null;
    target.ivBack = null;
    target.tvLabel = null;
    target.attendanceToolbar = null;

    // The click view is kept in a field so that its listener, which holds the activity, can be
    // removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
