/*
 * Butter Knife binding for NewInstallationReportFragment: the constructor looks up the
 * RecyclerView and the not-found text by id and stores them in the fragment's fields. unbind
 * clears those fields and the stored target.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class NewInstallationReportFragment_ViewBinding implements Unbinder {
  private NewInstallationReportFragment target;

  public NewInstallationReportFragment_ViewBinding(NewInstallationReportFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has
    // another type.
    target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
    target.tvRequestNotFound = Utils.findRequiredViewAsType(source, R.id.tvRequestNotFound, "field 'tvRequestNotFound'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewInstallationReportFragment target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMainRecyclerView = null;
    target.tvRequestNotFound = null;
  }
}
