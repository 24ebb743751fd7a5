/*
 * Sets StatusDetailActivity's bound fields from views in its layout and routes rl_back clicks to
 * onBack. The constructor must run after the layout is in place. unbind nulls every field, removes
 * the click listener, and may run only once.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class StatusDetailActivity_ViewBinding implements Unbinder {
  private StatusDetailActivity target;

  private View view7f0a024e;

  /**
   * Searches from the window's decor view, which holds the content set by setContentView.
   */
  public StatusDetailActivity_ViewBinding(StatusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusDetailActivity_ViewBinding(final StatusDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id or a view of another type raises an exception naming
    // the field, so a layout mismatch shows up at bind time.
    target.clientName = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientName'", TextView.class);
    target.dateLocation = Utils.findRequiredViewAsType(source, R.id.date_location, "field 'dateLocation'", TextView.class);
    target.claimDate = Utils.findRequiredViewAsType(source, R.id.claimdate, "field 'claimDate'", TextView.class);
    target.reimbursementDate = Utils.findRequiredViewAsType(source, R.id.reimbursement_date, "field 'reimbursementDate'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivStatus'", ImageView.class);
    // Only the click handler needs this view, so it is held in view7f0a024e for unbind to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
    view7f0a024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    StatusDetailActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientName = null;
    target.dateLocation = null;
    target.claimDate = null;
    target.reimbursementDate = null;
    target.tvTotalAmount = null;
    target.rvStatus = null;
    target.label = null;
    target.ivStatus = null;

    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
  }
}
