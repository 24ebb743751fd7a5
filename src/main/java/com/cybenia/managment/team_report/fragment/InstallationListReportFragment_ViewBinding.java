/*
 * Binds InstallationListReportFragment's RecyclerView and not-found text to the views with those
 * ids after its layout is inflated, and nulls both fields on unbind. Lookups fail at bind time
 * with the quoted field name if a view is missing or of the wrong type.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class InstallationListReportFragment_ViewBinding implements Unbinder {
  private InstallationListReportFragment target;

  @UiThread
  public InstallationListReportFragment_ViewBinding(InstallationListReportFragment target,
      View source) {
    this.target = target;

    target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
    target.tvRequestNotFound = Utils.findRequiredViewAsType(source, R.id.tvRequestNotFound, "field 'tvRequestNotFound'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallationListReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading and clearing the target first means a second unbind throws instead of touching the
    // fields twice.
    this.target = null;

    target.rcvMainRecyclerView = null;
    target.tvRequestNotFound = null;
  }
}
