/*
 * Binds CreateNewOrderActivity's @BindView fields from a root view and routes three clicks to its
 * handlers: the date label to tvSelectDate, the back area to onBackClick and the create button to
 * clickOnCreateOrder. The three clicked views are kept here so that unbind can detach their
 * listeners after nulling the activity's six view fields. unbind may run only once.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class CreateNewOrderActivity_ViewBinding implements Unbinder {
  private CreateNewOrderActivity target;

  private View tvSelectDateView;

  private View rlBackView;

  private View createOrderBtnView;

  @UiThread
  public CreateNewOrderActivity_ViewBinding(CreateNewOrderActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewOrderActivity_ViewBinding(final CreateNewOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw IllegalStateException with
    // the quoted description.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recentOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.recentOrder_RecyclerView, "field 'recentOrderRecyclerView'", RecyclerView.class);
    target.spSelectStatus = Utils.findRequiredViewAsType(source, R.id.sp_selectStatus, "field 'spSelectStatus'", AppCompatSpinner.class);
    // The date label is looked up once and then cast, because it is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_selectDate, "field 'tvSelectDate' and method 'tvSelectDate'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_selectDate, "field 'tvSelectDate'", AppCompatTextView.class);
    tvSelectDateView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSelectDate();
      }
    });
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvLabel'", TextView.class);
    // rl_back and createOrder_BTN have no field on the activity; only this object keeps them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.createOrder_BTN, "method 'clickOnCreateOrder'");
    createOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCreateOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewOrderActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recentOrderRecyclerView = null;
    target.spSelectStatus = null;
    target.tvSelectDate = null;
    target.rlNotification = null;
    target.tvLabel = null;

    // Detaching the listeners removes the anonymous classes that hold the activity.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    createOrderBtnView.setOnClickListener(null);
    createOrderBtnView = null;
  }
}
