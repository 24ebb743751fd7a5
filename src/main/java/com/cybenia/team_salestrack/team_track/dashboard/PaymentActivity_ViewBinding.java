/*
 * Binds PaymentActivity's title, toolbar, tab strip, pager and logout views by id, and sends taps
 * on the back area to onClickBack. The constructor fills the activity's fields and attaches the
 * listener. unbind, allowed once, nulls those fields and removes the listener.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.tabs.TabLayout;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View rlBackView;

  /**
   * Looks up views under the window's decor view, so the activity must have called setContentView
   * first.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    // The back area is kept only here, not on the activity, so that unbind can take its listener
    // off again. A missing rl_back throws an error naming onClickBack.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClickBack'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // target is null only after a previous unbind, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlLogout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
