/*
 * Binds PaymentDetailActivity's title, logout area and six detail text views by id, and sends taps
 * on the back area to onBack. The constructor fills the activity's fields in one pass and keeps
 * the back view so its listener can be removed later. unbind nulls every field and the listener,
 * and may run only once.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for the back area.
   */
  private View rlBackView;

  /**
   * Searches from the window's decor view, which needs the activity's content view to be set
   * already.
   */
  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id or a view of the wrong class throws an error naming the
   * field, so layout changes must keep these ids and types.
   */
  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
    target.tvRequestDate = Utils.findRequiredViewAsType(source, R.id.tv_request_date, "field 'tvRequestDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvAddress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // Throws on a second call, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.rlLogout = null;
    target.tvClientName = null;
    target.tvTicketNo = null;
    target.tvRequestDate = null;
    target.tvAddress = null;
    target.tvAmount = null;
    target.tvStatus = null;

    // Detaching the listener stops later taps from reaching the activity captured by the anonymous
    // class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
