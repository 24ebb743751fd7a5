/*
 * Butter Knife binding for CreateOrderDetails. The constructor finds each required view under the
 * source root, stores it in the matching target field and hooks the back row's click to
 * onBackClick. unbind undoes all of this and clears the target reference, so it may run only once
 * per binding. Any view missing from the layout, or of another type, makes the constructor throw.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class CreateOrderDetails_ViewBinding implements Unbinder {
  private CreateOrderDetails target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View rlBackView;

  @UiThread
  public CreateOrderDetails_ViewBinding(CreateOrderDetails target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderDetails_ViewBinding(final CreateOrderDetails target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // Looked up as a plain View first because the same view is both stored in rlBack and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onBackClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a tap that comes right after another, so a double tap does not
    // run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_orderCreatedDate, "field 'tvOrderCreatedDate'", AppCompatTextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tvClientName'", AppCompatTextView.class);
    target.tvFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_fullAddress, "field 'tvFullAddress'", AppCompatTextView.class);
    target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_deliveryDate, "field 'tvDeliveryDate'", AppCompatTextView.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_deliveryStatus, "field 'tvDeliveryStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderDetails target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.rlBack = null;
    target.tvOrderId = null;
    target.tvOrderCreatedDate = null;
    target.tvClientName = null;
    target.tvFullAddress = null;
    target.tvDeliveryDate = null;
    target.tvDeliveryStatus = null;

    // Removing the listener drops the view's reference to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
