/*
 * Binds SingleDialogFragment's llcheckbox field and sends clicks on tv_ok to onClickOk, using the
 * inflated view passed by ButterKnife.bind(this, view) as the root. unbind clears the field and
 * the listener.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class SingleDialogFragment_ViewBinding implements Unbinder {
  private SingleDialogFragment target;

  private View okView;

  public SingleDialogFragment_ViewBinding(final SingleDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when ll_checkbox is missing or is not a LinearLayout.
    target.llcheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llcheckbox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    SingleDialogFragment target = this.target;
    // Guards against a second unbind; target is nulled before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llcheckbox = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
