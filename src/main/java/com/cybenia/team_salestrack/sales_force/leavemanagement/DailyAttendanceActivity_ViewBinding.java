/*
 * Connects DailyAttendanceActivity's fields and its punch and back handlers to views found under a
 * root view. The single-argument constructor uses the window's decor view as that root, so the
 * Activity's layout must already be set. The two clickable views are kept in their own fields, so
 * unbind can still detach their listeners after the Activity's fields are nulled. A second unbind
 * call fails fast.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

/**
 * DailyAttendanceActivity_ViewBinding — ButterKnife-generated binding for
 * {@link DailyAttendanceActivity}.
 *
 * Finds each view by ID and assigns it to the corresponding @BindView field in
 * the Activity, and wires the @OnClick methods to their views.
 *
 * The unbind() method nulls all bound fields and clears the click listeners.
 */
public class DailyAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which also marks this binding as
   * used.
   */
  private DailyAttendanceActivity target;

  /**
   * Punch image view, kept only so unbind can remove the click listener set on it.
   */
  private View view7f0a0160;

  /**
   * Back view, kept for the same listener cleanup in unbind.
   */
  private View view7f0a024e;

  public DailyAttendanceActivity_ViewBinding(DailyAttendanceActivity target) {
    // The decor view is the window's top view, so every view in the Activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public DailyAttendanceActivity_ViewBinding(final DailyAttendanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the ID is missing or the view has the
    // wrong type. The quoted field name goes into the error message, so a layout that drops one of
    // these IDs stops binding here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
    target.tvTimeIn = Utils.findRequiredViewAsType(source, R.id.tv_time_in, "field 'tvTimeIn'", TextView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
    // Found once and used twice: it is cast for the ivPunch field and given the click listener
    // that calls onClickAttendance.
    view = Utils.findRequiredView(source, R.id.iv_punch, "field 'ivPunch' and method 'onClickAttendance'");
    target.ivPunch = Utils.castView(view, R.id.iv_punch, "field 'ivPunch'", ImageView.class);
    view7f0a0160 = view;
    // DebouncingOnClickListener suppresses clicks that arrive right after one it has just handled,
    // so a fast double tap does not call onClickAttendance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAttendance();
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.tvIdlePunchOutTime = Utils.findRequiredViewAsType(source, R.id.tv_idle_punch_out, "field 'tvIdlePunchOutTime'", TextView.class);
    target.tvAlreadyPunched = Utils.findRequiredViewAsType(source, R.id.tv_punched_out, "field 'tvAlreadyPunched'", TextView.class);
    target.tvShortTime = Utils.findRequiredViewAsType(source, R.id.tv_short_time, "field 'tvShortTime'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", Spinner.class);
    target.tvIsHalfDay = Utils.findRequiredViewAsType(source, R.id.tv_is_half_day, "field 'tvIsHalfDay'", TextView.class);
    target.rvAttendance = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvAttendance'", RecyclerView.class);
    // Same pattern as the punch view: rlBack is both a field and the trigger for onBack.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvNoLeaves = Utils.findRequiredViewAsType(source, R.id.tv_no_leaves, "field 'tvNoLeaves'", TextView.class);
    target.tv_presentCount = Utils.findRequiredViewAsType(source, R.id.tv_presentCount, "field 'tv_presentCount'", TextView.class);
    target.tv_absentCount = Utils.findRequiredViewAsType(source, R.id.tv_absentCount, "field 'tv_absentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyAttendanceActivity target = this.target;
    // target is cleared on the next line, so a second unbind call throws instead of touching an
    // Activity that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTimeIn = null;
    target.tvTimeOut = null;
    target.ivPunch = null;
    target.tvCurrentTime = null;
    target.label = null;
    target.rlLogout = null;
    target.tvIdlePunchOutTime = null;
    target.tvAlreadyPunched = null;
    target.tvShortTime = null;
    target.spinnerMonth = null;
    target.tvIsHalfDay = null;
    target.rvAttendance = null;
    target.rlBack = null;
    target.tvNoLeaves = null;
    target.tv_presentCount = null;
    target.tv_absentCount = null;

    // The stored views are held apart from the Activity's fields, so they are still available here
    // after those fields were nulled above.
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
  }
}
