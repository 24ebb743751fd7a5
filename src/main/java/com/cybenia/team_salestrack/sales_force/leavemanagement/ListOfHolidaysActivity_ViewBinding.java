/*
 * Fills ListOfHolidaysActivity's list, label, back and team information fields from a root view
 * and sends clicks on the team information view to addImportantMessage. Only that one view gets a
 * listener here. rl_back is bound as a field alone, so its click handling comes from the Activity
 * itself. unbind clears the four fields, detaches the one stored listener and throws if called
 * again.
 */
package com.cybenia.team_salestrack.sales_force.leavemanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ListOfHolidaysActivity_ViewBinding implements Unbinder {
  private ListOfHolidaysActivity target;

  /**
   * Team information view, kept only so unbind can remove the listener set on it.
   */
  private View view7f0a024d;

  public ListOfHolidaysActivity_ViewBinding(ListOfHolidaysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListOfHolidaysActivity_ViewBinding(final ListOfHolidaysActivity target, View source) {
    this.target = target;

    View view;
    target.rvHolidays = Utils.findRequiredViewAsType(source, R.id.rv_holidays, "field 'rvHolidays'", RecyclerView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // One lookup serves both the field cast and the listener. If the ID is missing, the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.rlTeamInformation, "field 'rlTeamInformation' and method 'addImportantMessage'");
    target.rlTeamInformation = Utils.castView(view, R.id.rlTeamInformation, "field 'rlTeamInformation'", RelativeLayout.class);
    view7f0a024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImportantMessage();
      }
    });
  }

  @Override
  public void unbind() {
    ListOfHolidaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHolidays = null;
    target.tvLabel = null;
    target.rl_back = null;
    target.rlTeamInformation = null;

    view7f0a024d.setOnClickListener(null);
    view7f0a024d = null;
  }
}
