/*
 * Finds NewPaymentFragment's RecyclerView and its three empty-state views in the inflated layout
 * and stores them in the fragment's fields. unbind sets them to null again. Every lookup is
 * required, so a missing id or a view of the wrong type throws while binding.
 */
package com.cybenia.team_salestrack.team_track.dashboard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class NewPaymentFragment_ViewBinding implements Unbinder {
  private NewPaymentFragment target;

  @UiThread
  public NewPaymentFragment_ViewBinding(NewPaymentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.ll_noDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.iv_noDataFound = Utils.findRequiredViewAsType(source, R.id.iv_noDataFound, "field 'iv_noDataFound'", ImageView.class);
    target.tv_noDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tv_noDataFound'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPaymentFragment target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNoDataFound = null;
    target.iv_noDataFound = null;
    target.tv_noDataFound = null;
  }
}
