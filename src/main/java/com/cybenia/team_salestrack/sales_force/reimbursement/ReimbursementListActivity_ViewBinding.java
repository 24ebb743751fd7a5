/*
 * Connects a ReimbursementListActivity to its layout. The constructor finds each required view
 * under a source view, stores it in the activity's fields, and attaches debounced click listeners
 * that call the activity's handlers. The three View fields keep the clicked views so unbind can
 * remove their listeners later. The constructor runs first, and unbind may run at most once.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ReimbursementListActivity_ViewBinding implements Unbinder {
  private ReimbursementListActivity target;

  private View view7f0a0085;

  private View view7f0a02bc;

  private View view7f0a024e;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * is called.
   */
  public ReimbursementListActivity_ViewBinding(ReimbursementListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReimbursementListActivity_ViewBinding(final ReimbursementListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.claim_tv, "field 'tvClaim' and method 'onClickClaim'");
    target.tvClaim = Utils.castView(view, R.id.claim_tv, "field 'tvClaim'", TextView.class);
    view7f0a0085 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onClickClaim once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClaim();
      }
    });
    view = Utils.findRequiredView(source, R.id.status_tv, "field 'tvStatus' and method 'onClickStatus'");
    target.tvStatus = Utils.castView(view, R.id.status_tv, "field 'tvStatus'", TextView.class);
    view7f0a02bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatus();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // rl_back is bound only for its click, so no activity field receives it. view7f0a024e keeps it
    // only so unbind can clear its listener.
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
    ReimbursementListActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClaim = null;
    target.tvStatus = null;
    target.viewPager = null;
    target.label = null;

    // Removing the listeners drops the anonymous classes that hold the activity through the final
    // target parameter.
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a02bc.setOnClickListener(null);
    view7f0a02bc = null;
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
  }
}
