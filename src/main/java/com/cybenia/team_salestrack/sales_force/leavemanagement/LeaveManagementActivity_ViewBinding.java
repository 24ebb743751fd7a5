/*
 * Fills LeaveManagementActivity's toolbar, label and logout fields from the given root view and
 * sends clicks on the back view to onBack. The back view has no field of its own, so it is held in
 * view7f0a024e only so unbind can remove its listener. unbind throws if called a second time.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class LeaveManagementActivity_ViewBinding implements Unbinder {
  private LeaveManagementActivity target;

  private View view7f0a024e;

  public LeaveManagementActivity_ViewBinding(LeaveManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveManagementActivity_ViewBinding(final LeaveManagementActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    // Required only for the click handler. The description names just the method, so a missing
    // rl_back reports onBack in the error.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.label = null;
    target.rlLogout = null;

    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
  }
}
