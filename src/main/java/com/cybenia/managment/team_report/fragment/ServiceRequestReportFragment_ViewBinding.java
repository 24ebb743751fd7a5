/*
 * Binds a ServiceRequestReportFragment's view fields and click handlers to views found in a given
 * view hierarchy, and undoes that binding in unbind. The constructor looks each view up by id and
 * casts it to the field's type. For clickable views it keeps the view in a private field and
 * attaches a DebouncingOnClickListener that calls the matching fragment method. unbind clears the
 * fragment fields, detaches every listener and drops the stored views. It may run only once per
 * instance, because a second call throws.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ServiceRequestReportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays non-null until unbind, and null afterwards means the
   * bindings are cleared.
   */
  private ServiceRequestReportFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View rlServiceRequestSectionView;

  private View llFilterSectionOneView;

  private View llFilterSectionTwoView;

  private View llFilterSectionThreeView;

  /**
   * llResolved, llAssigned, rlNewInstallationSection and tvViewPendingDetails have no fragment
   * field, so these private fields are the only references this class holds to them.
   */
  private View llResolvedView;

  private View llAssignedView;

  private View rlNewInstallationSectionView;

  private View tvViewPendingDetailsView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source or the view has
   * another type, so the layout must contain every view listed here.
   */
  @UiThread
  public ServiceRequestReportFragment_ViewBinding(final ServiceRequestReportFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so one found instance serves both the fragment field and the
    // click listener.
    View view;
    // The quoted text only names the field in the error raised when the view is missing or of the
    // wrong type.
    target.spFilterType = Utils.findRequiredViewAsType(source, R.id.spFilterType, "field 'spFilterType'", AppCompatSpinner.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.tvResolved = Utils.findRequiredViewAsType(source, R.id.tvResolved, "field 'tvResolved'", AppCompatTextView.class);
    target.tvResolvedCount = Utils.findRequiredViewAsType(source, R.id.tvResolvedCount, "field 'tvResolvedCount'", AppCompatTextView.class);
    target.tvAssigned = Utils.findRequiredViewAsType(source, R.id.tvAssigned, "field 'tvAssigned'", AppCompatTextView.class);
    target.tvAssignedCount = Utils.findRequiredViewAsType(source, R.id.tvAssignedCount, "field 'tvAssignedCount'", AppCompatTextView.class);
    target.tvTotalTicket = Utils.findRequiredViewAsType(source, R.id.tvTotalTicket, "field 'tvTotalTicket'", AppCompatTextView.class);
    // The clickable view is first found as a plain View and then cast. The same object then gets
    // the listener and is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.rlServiceRequestSection, "field 'rlServiceRequestSection' and method 'setServiceRequestData'");
    target.rlServiceRequestSection = Utils.castView(view, R.id.rlServiceRequestSection, "field 'rlServiceRequestSection'", RelativeLayout.class);
    rlServiceRequestSectionView = view;
    // The listener captures the final constructor parameter rather than this.target. Because of
    // that, clicks are stopped only by removing the listener in unbind, not by this.target
    // becoming null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setServiceRequestData();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFilterSectionOne, "field 'llFilterSectionOne' and method 'clickFilterSectionOne'");
    target.llFilterSectionOne = Utils.castView(view, R.id.llFilterSectionOne, "field 'llFilterSectionOne'", LinearLayoutCompat.class);
    llFilterSectionOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterSectionOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFilterSectionTwo, "field 'llFilterSectionTwo' and method 'clickFilterSectionTwo'");
    target.llFilterSectionTwo = Utils.castView(view, R.id.llFilterSectionTwo, "field 'llFilterSectionTwo'", LinearLayoutCompat.class);
    llFilterSectionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterSectionTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFilterSectionThree, "field 'llFilterSectionThree' and method 'clickFilterSectionThree'");
    target.llFilterSectionThree = Utils.castView(view, R.id.llFilterSectionThree, "field 'llFilterSectionThree'", LinearLayoutCompat.class);
    llFilterSectionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterSectionThree();
      }
    });
    // These three count views are assigned only; the section layouts bound above are what take the
    // taps.
    target.tvFirstCount = Utils.findRequiredViewAsType(source, R.id.tvFirstCount, "field 'tvFirstCount'", AppCompatTextView.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", AppCompatTextView.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tvThirdCount, "field 'tvThirdCount'", AppCompatTextView.class);
    // Bound for the click alone; the fragment has no field for this view, so checkResolvedData is
    // the only link to it.
    view = Utils.findRequiredView(source, R.id.llResolved, "method 'checkResolvedData'");
    llResolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkResolvedData();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAssigned, "method 'checkAssignedData'");
    llAssignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAssignedData();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNewInstallationSection, "method 'setNewInstallationData'");
    rlNewInstallationSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewInstallationData();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewPendingDetails, "method 'viewPendingService'");
    tvViewPendingDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPendingService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRequestReportFragment target = this.target;
    // A second unbind call fails here instead of throwing a NullPointerException later on the
    // already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a call made after this point sees the bindings as cleared.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not read them.
    target.spFilterType = null;
    target.pullToRefresh = null;
    target.tvResolved = null;
    target.tvResolvedCount = null;
    target.tvAssigned = null;
    target.tvAssignedCount = null;
    target.tvTotalTicket = null;
    target.rlServiceRequestSection = null;
    target.llFilterSectionOne = null;
    target.llFilterSectionTwo = null;
    target.llFilterSectionThree = null;
    target.tvFirstCount = null;
    target.tvSecondCount = null;
    target.tvThirdCount = null;

    // The anonymous listeners hold the fragment, so each one is removed before the stored view
    // reference is dropped.
    rlServiceRequestSectionView.setOnClickListener(null);
    rlServiceRequestSectionView = null;
    llFilterSectionOneView.setOnClickListener(null);
    llFilterSectionOneView = null;
    llFilterSectionTwoView.setOnClickListener(null);
    llFilterSectionTwoView = null;
    llFilterSectionThreeView.setOnClickListener(null);
    llFilterSectionThreeView = null;
    llResolvedView.setOnClickListener(null);
    llResolvedView = null;
    llAssignedView.setOnClickListener(null);
    llAssignedView = null;
    rlNewInstallationSectionView.setOnClickListener(null);
    rlNewInstallationSectionView = null;
    tvViewPendingDetailsView.setOnClickListener(null);
    tvViewPendingDetailsView = null;
  }
}
