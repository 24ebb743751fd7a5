/*
 * Connects InstallationDetailsActivity's view fields to its layout and wires four clickable views
 * to its handler methods. The constructor looks up each view, casts it into its field and, for
 * clickable ones, keeps the view in a private field and sets a debouncing listener that calls the
 * activity method. unbind reverses both steps: it clears every field on the activity, then removes
 * the listeners from the retained views and drops them.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class InstallationDetailsActivity_ViewBinding implements Unbinder {
  private InstallationDetailsActivity target;

  /**
   * Retained only so unbind can remove the click listener; the target's own fields are cleared
   * first, so these are the only references left for that step.
   */
  private View view7f0a0258;

  private View view7f0a0385;

  private View view7f0a0271;

  private View view7f0a0286;

  /**
   * Uses the window's decor view as the search root, so any view in the content set by the
   * activity can be bound.
   */
  public InstallationDetailsActivity_ViewBinding(InstallationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstallationDetailsActivity_ViewBinding(final InstallationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. findRequiredView throws with the
    // given description if the id is absent, and castView throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onBackPress'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0a0258 = view;
    // DebouncingOnClickListener drops further clicks that arrive before its re-enable step runs,
    // so a quick double tap calls onBackPress only once. The target parameter is final so that
    // this listener can call it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // Same combined field-and-click pattern: the text view is stored and also triggers
    // clickVehicleDetails.
    view = Utils.findRequiredView(source, R.id.tv_vehicleDetails, "field 'tvVehicleDetails' and method 'clickVehicleDetails'");
    target.tvVehicleDetails = Utils.castView(view, R.id.tv_vehicleDetails, "field 'tvVehicleDetails'", AppCompatTextView.class);
    view7f0a0385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVehicleDetails();
      }
    });
    target.spKycDocuments = Utils.findRequiredViewAsType(source, R.id.sp_kycDocuments, "field 'spKycDocuments'", AppCompatSpinner.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_deviceNo, "field 'tvDeviceNo'", AppCompatTextView.class);
    target.tvInstallationDate = Utils.findRequiredViewAsType(source, R.id.tv_installationDate, "field 'tvInstallationDate'", AppCompatTextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobileNo, "field 'tvMobileNo'", AppCompatTextView.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticketNo, "field 'tvTicketNo'", AppCompatTextView.class);
    target.tvSecondInstallationDate = Utils.findRequiredViewAsType(source, R.id.tv_secondInstallationDate, "field 'tvSecondInstallationDate'", AppCompatTextView.class);
    target.llFrontImageSection = Utils.findRequiredViewAsType(source, R.id.ll_frontImageSection, "field 'llFrontImageSection'", LinearLayoutCompat.class);
    target.llBackImageSection = Utils.findRequiredViewAsType(source, R.id.ll_backImageSection, "field 'llBackImageSection'", LinearLayoutCompat.class);
    target.ivTackImage = Utils.findRequiredViewAsType(source, R.id.iv_tackImage, "field 'ivTackImage'", AppCompatImageView.class);
    target.llOnlyForPanCardSection = Utils.findRequiredViewAsType(source, R.id.ll_onlyForPanCardSection, "field 'llOnlyForPanCardSection'", LinearLayoutCompat.class);
    target.tvInstallationLocation = Utils.findRequiredViewAsType(source, R.id.tv_installation_location, "field 'tvInstallationLocation'", AppCompatTextView.class);
    target.rcvInstallationVehicleDoc = Utils.findRequiredViewAsType(source, R.id.rcv_installationVehicleDoc, "field 'rcvInstallationVehicleDoc'", RecyclerView.class);
    // The field is typed AppCompatEditText while its id is R.id.tv_installationRemarks; castView
    // only checks that the found view is of that type.
    target.edInstallationRemarks = Utils.findRequiredViewAsType(source, R.id.tv_installationRemarks, "field 'edInstallationRemarks'", AppCompatEditText.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_backImage, "field 'ivBackImage'", AppCompatImageView.class);
    target.tvBackImageName = Utils.findRequiredViewAsType(source, R.id.tv_backImageName, "field 'tvBackImageName'", AppCompatTextView.class);
    target.tvInstalledDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_installedDeviceNo, "field 'tvInstalledDeviceNo'", AppCompatTextView.class);
    // The submit view is stored so the activity can reach it, and a tap calls submitFinalData.
    view = Utils.findRequiredView(source, R.id.tv_finalDataSubmit, "field 'tvFinalDataSubmit' and method 'submitFinalData'");
    target.tvFinalDataSubmit = Utils.castView(view, R.id.tv_finalDataSubmit, "field 'tvFinalDataSubmit'", AppCompatTextView.class);
    view7f0a0271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFinalData();
      }
    });
    target.tvKycHeading = Utils.findRequiredViewAsType(source, R.id.tv_kycHeading, "field 'tvKycHeading'", AppCompatTextView.class);
    target.tvRemarkHeading = Utils.findRequiredViewAsType(source, R.id.tv_remarkHeading, "field 'tvRemarkHeading'", AppCompatTextView.class);
    target.llKycListLayout = Utils.findRequiredViewAsType(source, R.id.ll_kycListLayout, "field 'llKycListLayout'", LinearLayoutCompat.class);
    // Click-only binding: this view gets no field on the activity. It is kept here only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_makeCall, "method 'clickMakeCall'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMakeCall();
      }
    });
  }

  /**
   * Throws if called twice. The target is cleared before its fields, so a repeated call fails at
   * the first check instead of writing to a released activity.
   */
  @Override
  public void unbind() {
    InstallationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvLabel = null;
    target.tvVehicleDetails = null;
    target.spKycDocuments = null;
    target.tvDeviceNo = null;
    target.tvInstallationDate = null;
    target.tvMobileNo = null;
    target.tvTicketNo = null;
    target.tvSecondInstallationDate = null;
    target.llFrontImageSection = null;
    target.llBackImageSection = null;
    target.ivTackImage = null;
    target.llOnlyForPanCardSection = null;
    target.tvInstallationLocation = null;
    target.rcvInstallationVehicleDoc = null;
    target.edInstallationRemarks = null;
    target.ivBackImage = null;
    target.tvBackImageName = null;
    target.tvInstalledDeviceNo = null;
    target.tvFinalDataSubmit = null;
    target.tvKycHeading = null;
    target.tvRemarkHeading = null;
    target.llKycListLayout = null;

    // Removing the listeners stops the views from calling handlers on the unbound activity, and
    // nulling the retained views releases them.
    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
    view7f0a0385.setOnClickListener(null);
    view7f0a0385 = null;
    view7f0a0271.setOnClickListener(null);
    view7f0a0271 = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
  }
}
