/*
 * Finds the four views that CompleteInstalationFragment marks with @BindView in its inflated
 * layout and assigns them to its fields. unbind sets those fields back to null. Each lookup is
 * required, so a missing id or a view of the wrong type throws from the constructor.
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

public class CompleteInstalationFragment_ViewBinding implements Unbinder {
  private CompleteInstalationFragment target;

  @UiThread
  public CompleteInstalationFragment_ViewBinding(CompleteInstalationFragment target, View source) {
    this.target = target;

    target.rcvCompletedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_CompletedRecyclerView, "field 'rcvCompletedRecyclerView'", RecyclerView.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.ll_noDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tvNoDataFound'", TextView.class);
    target.ivNoDataFound = Utils.findRequiredViewAsType(source, R.id.iv_noDataFound, "field 'ivNoDataFound'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompleteInstalationFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCompletedRecyclerView = null;
    target.llNoDataFound = null;
    target.tvNoDataFound = null;
    target.ivNoDataFound = null;
  }
}
