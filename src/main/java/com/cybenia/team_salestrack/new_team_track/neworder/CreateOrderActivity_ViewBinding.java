/*
 * Binds CreateOrderActivity's three @BindView fields to views in its layout and clears them on
 * unbind; ButterKnife.bind in onCreate constructs it. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType throws if an id is missing or a view has another
 * type, and the error message names the field.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    target.totalDeviceCountText = Utils.findRequiredViewAsType(source, R.id.totalDeviceCount_Text, "field 'totalDeviceCountText'", TextView.class);
    target.placeOrder_BTN = Utils.findRequiredViewAsType(source, R.id.placeOrder_BTN, "field 'placeOrder_BTN'", AppCompatTextView.class);
    target.selectLeadNamae = Utils.findRequiredViewAsType(source, R.id.selectLeadNamae, "field 'selectLeadNamae'", AppCompatTextView.class);
  }

  /**
   * Can run only once; target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalDeviceCountText = null;
    target.placeOrder_BTN = null;
    target.selectLeadNamae = null;
  }
}
