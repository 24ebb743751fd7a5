/*
 * Sends clicks on tv_turn_on_gps to TurnOnGpsActivity.onClickGpsSettings through a debouncing
 * listener. unbind removes that listener and may run only once.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class TurnOnGpsActivity_ViewBinding implements Unbinder {
  private TurnOnGpsActivity target;

  private View turnOnGpsView;

  public TurnOnGpsActivity_ViewBinding(TurnOnGpsActivity target) {
    // The decor view is the root, so the activity's layout must already be set for tv_turn_on_gps
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  public TurnOnGpsActivity_ViewBinding(final TurnOnGpsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_turn_on_gps, "method 'onClickGpsSettings'");
    turnOnGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGpsSettings();
      }
    });
  }

  @Override
  public void unbind() {
    TurnOnGpsActivity target = this.target;
    // A second unbind throws, because target is cleared before the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    turnOnGpsView.setOnClickListener(null);
    turnOnGpsView = null;
  }
}
