/*
 * Binds the dashboard activity's views into its fields and wires its click handlers, starting from
 * a root view that defaults to the window's decor view. Eighteen fields are looked up by id and
 * type. Seven views get click listeners: one calls onClickAttendanceCheck, and six cards share
 * onClickDashboardCards, which receives the clicked view. Those seven views are also kept in this
 * object's fields, so that unbind can detach their listeners after clearing the activity's fields.
 * The constructor needs the activity's layout to be set already, and unbind may run only once.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hookedonplay.decoviewlib.DecoView;

public class TeamTrackDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private TeamTrackDashboardActivity target;

  /**
   * This field and the six below hold the clickable views so that unbind can remove their
   * listeners; of the seven, only llAttendanceCheck is also stored on the activity.
   */
  private View llAttendanceCheckView;

  private View cvServiceRequestView;

  private View cvPaymentRequestView;

  private View cvDailyAttendanceView;

  private View cvLeaveManagementView;

  private View cvNotificationView;

  private View cvNewInstallationView;

  @UiThread
  public TeamTrackDashboardActivity_ViewBinding(TeamTrackDashboardActivity target) {
    // Uses the decor view as the search root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamTrackDashboardActivity_ViewBinding(final TeamTrackDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class, and the quoted description goes into the message. Nothing after a failed lookup gets
    // bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    target.tvServiceCount1 = Utils.findRequiredViewAsType(source, R.id.tv_service_count1, "field 'tvServiceCount1'", TextView.class);
    target.tvPaymentCount = Utils.findRequiredViewAsType(source, R.id.tv_payment_count, "field 'tvPaymentCount'", TextView.class);
    target.tvPaymentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_payment_count1, "field 'tvPaymentCount1'", TextView.class);
    target.tvNewInstallation = Utils.findRequiredViewAsType(source, R.id.tv_new_installation, "field 'tvNewInstallation'", TextView.class);
    target.tvProgressPercentage = Utils.findRequiredViewAsType(source, R.id.tvProgressPercentage, "field 'tvProgressPercentage'", TextView.class);
    target.tvNewInstallation1 = Utils.findRequiredViewAsType(source, R.id.tv_new_installation1, "field 'tvNewInstallation1'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", AppCompatSpinner.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.mDecoView = Utils.findRequiredViewAsType(source, R.id.dynamicArcView, "field 'mDecoView'", DecoView.class);
    // Looked up once as a plain View and then cast, because the same view fills a field and also
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.ll_attendance_check, "field 'llAttendanceCheck' and method 'onClickAttendanceCheck'");
    target.llAttendanceCheck = Utils.castView(view, R.id.ll_attendance_check, "field 'llAttendanceCheck'", RelativeLayout.class);
    llAttendanceCheckView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAttendanceCheck();
      }
    });
    target.teamTrackerNotification = Utils.findRequiredViewAsType(source, R.id.teamTrackerNotification, "field 'teamTrackerNotification'", RelativeLayout.class);
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
    // The six cards have no field on the activity. Each passes the clicked view p0, so
    // onClickDashboardCards must tell the cards apart from that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.cv_service_request, "method 'onClickDashboardCards'");
    cvServiceRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashboardCards(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_payment_request, "method 'onClickDashboardCards'");
    cvPaymentRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashboardCards(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_daily_attendance, "method 'onClickDashboardCards'");
    cvDailyAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashboardCards(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_leave_management, "method 'onClickDashboardCards'");
    cvLeaveManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashboardCards(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_notification, "method 'onClickDashboardCards'");
    cvNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashboardCards(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_new_installation, "method 'onClickDashboardCards'");
    cvNewInstallationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashboardCards(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be nulled before the activity's fields are
    // cleared.
    TeamTrackDashboardActivity target = this.target;
    // A second call finds target null and fails here instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLabel = null;
    target.tvServiceCount = null;
    target.tvServiceCount1 = null;
    target.tvPaymentCount = null;
    target.tvPaymentCount1 = null;
    target.tvNewInstallation = null;
    target.tvProgressPercentage = null;
    target.tvNewInstallation1 = null;
    target.spinnerMonth = null;
    target.rlLogout = null;
    target.rlBack = null;
    target.ivArrow = null;
    target.arcProgress = null;
    target.mDecoView = null;
    target.llAttendanceCheck = null;
    target.teamTrackerNotification = null;
    target.ivProfilePic = null;

    // The listeners are anonymous classes that hold the activity, so removing them stops the views
    // from keeping it reachable after unbinding.
    llAttendanceCheckView.setOnClickListener(null);
    llAttendanceCheckView = null;
    cvServiceRequestView.setOnClickListener(null);
    cvServiceRequestView = null;
    cvPaymentRequestView.setOnClickListener(null);
    cvPaymentRequestView = null;
    cvDailyAttendanceView.setOnClickListener(null);
    cvDailyAttendanceView = null;
    cvLeaveManagementView.setOnClickListener(null);
    cvLeaveManagementView = null;
    cvNotificationView.setOnClickListener(null);
    cvNotificationView = null;
    cvNewInstallationView.setOnClickListener(null);
    cvNewInstallationView = null;
  }
}
