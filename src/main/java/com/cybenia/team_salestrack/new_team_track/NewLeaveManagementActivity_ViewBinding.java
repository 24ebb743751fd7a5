/*
 * ButterKnife binder for NewLeaveManagementActivity. The constructor looks up each of the ten
 * TextViews by id in the source view and stores it in the matching activity field, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as its
 * source, so it only works after setContentView. The target reference acts as the bound flag:
 * unbind clears it first, so a second unbind throws IllegalStateException.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class NewLeaveManagementActivity_ViewBinding implements Unbinder {
  private NewLeaveManagementActivity target;

  @UiThread
  public NewLeaveManagementActivity_ViewBinding(NewLeaveManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLeaveManagementActivity_ViewBinding(NewLeaveManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, and the message names the field.
    target.tvCl = Utils.findRequiredViewAsType(source, R.id.tv_cl, "field 'tvCl'", TextView.class);
    target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", TextView.class);
    target.tvEl = Utils.findRequiredViewAsType(source, R.id.tv_el, "field 'tvEl'", TextView.class);
    target.tvLop = Utils.findRequiredViewAsType(source, R.id.tv_lop, "field 'tvLop'", TextView.class);
    target.tvLeavesLeft = Utils.findRequiredViewAsType(source, R.id.tv_leaves_left, "field 'tvLeavesLeft'", TextView.class);
    target.tvTotalLeaves = Utils.findRequiredViewAsType(source, R.id.tv_total_leaves, "field 'tvTotalLeaves'", TextView.class);
    target.tvClTotal = Utils.findRequiredViewAsType(source, R.id.tv_cl_total, "field 'tvClTotal'", TextView.class);
    target.tvSlTotal = Utils.findRequiredViewAsType(source, R.id.tv_sl_total, "field 'tvSlTotal'", TextView.class);
    target.tvElTotal = Utils.findRequiredViewAsType(source, R.id.tv_el_total, "field 'tvElTotal'", TextView.class);
    target.tvLopTotal = Utils.findRequiredViewAsType(source, R.id.tv_lop_total, "field 'tvLopTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    NewLeaveManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCl = null;
    target.tvSl = null;
    target.tvEl = null;
    target.tvLop = null;
    target.tvLeavesLeft = null;
    target.tvTotalLeaves = null;
    target.tvClTotal = null;
    target.tvSlTotal = null;
    target.tvElTotal = null;
    target.tvLopTotal = null;
  }
}
