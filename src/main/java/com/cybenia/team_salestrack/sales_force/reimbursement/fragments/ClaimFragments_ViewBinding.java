/*
 * Sets ClaimFragments' RecyclerView and no-claim text from the inflated fragment root and clears
 * them in unbind. There are no click handlers to detach.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ClaimFragments_ViewBinding implements Unbinder {
  private ClaimFragments target;

  public ClaimFragments_ViewBinding(ClaimFragments target, View source) {
    this.target = target;

    target.rvClaim = Utils.findRequiredViewAsType(source, R.id.rv_claim, "field 'rvClaim'", RecyclerView.class);
    target.noClaim = Utils.findRequiredViewAsType(source, R.id.tv_no_claim, "field 'noClaim'", TextView.class);
  }

  @Override
  public void unbind() {
    ClaimFragments target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClaim = null;
    target.noClaim = null;
  }
}
