/*
 * Connects InstallationActivity's four annotated view fields to views found in its window. Binding
 * fills all four at once, and unbind clears them.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.tabs.TabLayout;

public class InstallationActivity_ViewBinding implements Unbinder {
  private InstallationActivity target;

  /**
   * Searches the activity's decor view, which covers the whole window content, so the views set by
   * setContentView are found.
   */
  public InstallationActivity_ViewBinding(InstallationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstallationActivity_ViewBinding(InstallationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than at first use.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Usable once. A second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    InstallationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.rlBack = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
