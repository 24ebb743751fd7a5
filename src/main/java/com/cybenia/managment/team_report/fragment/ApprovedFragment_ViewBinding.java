/*
 * Binds and releases the three view fields of ApprovedFragment: the constructor looks up each id
 * in the inflated layout and assigns it, and unbind clears them again.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ApprovedFragment_ViewBinding implements Unbinder {
  private ApprovedFragment target;

  public ApprovedFragment_ViewBinding(ApprovedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type; the quoted
    // field name appears in that error.
    target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
    target.rlNoDataFound = Utils.findRequiredViewAsType(source, R.id.rlNoDataFound, "field 'rlNoDataFound'", RelativeLayout.class);
    target.tv_noDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tv_noDataFound'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ApprovedFragment target = this.target;
    // Because target is cleared first, any later call to unbind throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMainRecyclerView = null;
    target.rlNoDataFound = null;
    target.tv_noDataFound = null;
  }
}
