/*
 * Connects CardReaderActivity's annotated fields and click handler to the views in its layout, and
 * undoes that later. The constructor looks up each view by id under the given root, failing if one
 * is missing or of the wrong type, and gives the scan image and the add-card text debouncing
 * listeners that both call scanCards. The two clicked views are kept in fields so that unbind can
 * detach their listeners; unbind clears everything and may run only once.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class CardReaderActivity_ViewBinding implements Unbinder {
  private CardReaderActivity target;

  private View ivScanCardView;
  private View tvAddCardView;

  @UiThread
  public CardReaderActivity_ViewBinding(CardReaderActivity target) {
    // With this form the activity window's decor view is the root, so the lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardReaderActivity_ViewBinding(final CardReaderActivity target, View source) {
    this.target = target;

    View view;
    target.rvVisitingCard = Utils.findRequiredViewAsType(source, R.id.rv_visiting_card, "field 'rvVisitingCard'", RecyclerView.class);
    target.llEmptyCardLayout = Utils.findRequiredViewAsType(source, R.id.ll_card_empty_layout, "field 'llEmptyCardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_card, "field 'ivScanCard' and method 'scanCards'");
    target.ivScanCard = Utils.castView(view, R.id.iv_scan_card, "field 'ivScanCard'", ImageView.class);
    ivScanCardView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap calls scanCards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCards();
      }
    });
    target.llCardList = Utils.findRequiredViewAsType(source, R.id.ll_cards_list, "field 'llCardList'", LinearLayout.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_Test, "field 'ivTest'", ImageView.class);
    // tv_addCard has a click handler but no field, so only the view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_addCard, "method 'scanCards'");
    tvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCards();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardReaderActivity target = this.target;
    // Clearing target first makes a second call throw instead of silently running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVisitingCard = null;
    target.llEmptyCardLayout = null;
    target.ivScanCard = null;
    target.llCardList = null;
    target.ivTest = null;

    ivScanCardView.setOnClickListener(null);
    ivScanCardView = null;
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
  }
}
