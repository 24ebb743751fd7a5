/*
 * Connects the @BindView fields of ReportDashboardActivity to views in its layout. It also sends
 * clicks on the back image, the logout image and the floating button to onBackClick, clickLogout
 * and clickMainSection. unbind removes both the view references and the listeners.
 */
package com.cybenia.managment.team_report.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ReportDashboardActivity_ViewBinding implements Unbinder {
  private ReportDashboardActivity target;

  private View ivBackView;

  private View ivLogOutView;

  /**
   * The three clickable views are kept so that unbind can detach their listeners, each of which
   * holds the activity.
   */
  private View fabMeetingSectionView;

  public ReportDashboardActivity_ViewBinding(ReportDashboardActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDashboardActivity_ViewBinding(final ReportDashboardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain every bound view, including the drawer layout.
    target.reportBottomNavigation = Utils.findRequiredViewAsType(source, R.id.reportBottomNavigation, "field 'reportBottomNavigation'", BottomNavigationView.class);
    target.attendanceDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'attendanceDrawer'", DrawerLayout.class);
    target.attendanceToolbar = Utils.findRequiredViewAsType(source, R.id.attendanceToolbar, "field 'attendanceToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The toolbar back image calls onBackClick, which opens MeetingsActivity. It does not use the
    // double-press exit in onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivLogOut, "field 'ivLogOut' and method 'clickLogout'");
    target.ivLogOut = Utils.castView(view, R.id.ivLogOut, "field 'ivLogOut'", AppCompatImageView.class);
    ivLogOutView = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps starts only one logout
    // sequence.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMeetingSection, "field 'fabMeetingSection' and method 'clickMainSection'");
    target.fabMeetingSection = Utils.castView(view, R.id.fabMeetingSection, "field 'fabMeetingSection'", FloatingActionButton.class);
    fabMeetingSectionView = view;
    // The floating button runs clickMainSection. It can only be tapped when setAdminMenu has left
    // it visible.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMainSection();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDashboardActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportBottomNavigation = null;
    target.attendanceDrawer = null;
    target.attendanceToolbar = null;
    target.ivBack = null;
    target.tvLabel = null;
    target.ivLogOut = null;
    target.fabMeetingSection = null;

    // Each listener is removed so that the views no longer reach the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLogOutView.setOnClickListener(null);
    ivLogOutView = null;
    fabMeetingSectionView.setOnClickListener(null);
    fabMeetingSectionView = null;
  }
}
