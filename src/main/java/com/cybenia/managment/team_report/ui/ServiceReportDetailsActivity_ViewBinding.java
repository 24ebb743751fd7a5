/*
 * Assigns ServiceReportDetailsActivity's view fields from the layout and routes clicks on ivBack
 * to clickBack. The one-argument constructor searches the window's decor view; unbind clears the
 * fields and the listener so that the activity is no longer referenced.
 */
package com.cybenia.managment.team_report.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.tabs.TabLayout;

public class ServiceReportDetailsActivity_ViewBinding implements Unbinder {
  private ServiceReportDetailsActivity target;

  /**
   * Keeps the ivBack view so that unbind can detach its click listener.
   */
  private View view7f0a0139;

  public ServiceReportDetailsActivity_ViewBinding(ServiceReportDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceReportDetailsActivity_ViewBinding(final ServiceReportDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the message names the field.
    target.tbServiceReportTab = Utils.findRequiredViewAsType(source, R.id.tbServiceReportTab, "field 'tbServiceReportTab'", TabLayout.class);
    target.vpServiceReport = Utils.findRequiredViewAsType(source, R.id.vpServiceReport, "field 'vpServiceReport'", ViewPager.class);
    // ivBack is looked up once and then cast, because the same view backs both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    view7f0a0139 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so clickBack is not called twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", AppCompatTextView.class);
    target.attendanceToolbar = Utils.findRequiredViewAsType(source, R.id.attendanceToolbar, "field 'attendanceToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ServiceReportDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbServiceReportTab = null;
    target.vpServiceReport = null;
    target.ivBack = null;
    target.tvLabel = null;
    target.attendanceToolbar = null;

    // Removing the listener drops the view's reference to the activity that the click callback
    // held.
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
  }
}
