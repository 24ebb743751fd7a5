/*
 * Butter Knife binding for ServiceRepoprtFragment: the constructor finds the RecyclerView and the
 * not-found text by id and assigns them to the fragment. unbind nulls those fields and drops the
 * target reference.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ServiceRepoprtFragment_ViewBinding implements Unbinder {
  private ServiceRepoprtFragment target;

  public ServiceRepoprtFragment_ViewBinding(ServiceRepoprtFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or points to a view of
    // another type.
    target.rcvMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMainRecyclerView'", RecyclerView.class);
    target.tvRequestNotFound = Utils.findRequiredViewAsType(source, R.id.tvRequestNotFound, "field 'tvRequestNotFound'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ServiceRepoprtFragment target = this.target;
    // Calling unbind twice throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMainRecyclerView = null;
    target.tvRequestNotFound = null;
  }
}
