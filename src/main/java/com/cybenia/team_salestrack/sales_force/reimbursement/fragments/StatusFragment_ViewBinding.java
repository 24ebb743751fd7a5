/*
 * Sets StatusFragment's RecyclerView and no-claim text from the inflated fragment root and clears
 * them in unbind. There are no click handlers to detach.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class StatusFragment_ViewBinding implements Unbinder {
  private StatusFragment target;

  public StatusFragment_ViewBinding(StatusFragment target, View source) {
    this.target = target;

    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.noClaim = Utils.findRequiredViewAsType(source, R.id.tv_no_claim, "field 'noClaim'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStatus = null;
    target.noClaim = null;
  }
}
