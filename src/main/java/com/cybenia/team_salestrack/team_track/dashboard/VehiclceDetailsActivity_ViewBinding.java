/*
 * Wires a VehiclceDetailsActivity to its layout: it stores six required views in the activity's
 * fields and sends taps on the back and done views to onBackPress and saveVehicleDetails. The
 * constructor must run after the activity's content view is set, or the required lookups throw.
 * unbind reverses every step and can run only once, because it clears target and throws on a
 * second call.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class VehiclceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, so null means the bindings are already cleared.
   */
  private VehiclceDetailsActivity target;

  /**
   * The activity has no field for this view, so it is kept here only to let unbind detach its
   * listener.
   */
  private View rlBackView;

  private View tvDoneBtnView;

  @UiThread
  public VehiclceDetailsActivity_ViewBinding(VehiclceDetailsActivity target) {
    // The window's decor view is the search root, so every id must be reachable from the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehiclceDetailsActivity_ViewBinding(final VehiclceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.edVehicleNo = Utils.findRequiredViewAsType(source, R.id.ed_vehicleNo, "field 'edVehicleNo'", AppCompatEditText.class);
    target.edDeviceId = Utils.findRequiredViewAsType(source, R.id.ed_deviceId, "field 'edDeviceId'", AppCompatEditText.class);
    target.spKycDocuments = Utils.findRequiredViewAsType(source, R.id.sp_kycDocuments, "field 'spKycDocuments'", AppCompatSpinner.class);
    target.rlKycImageSection = Utils.findRequiredViewAsType(source, R.id.rl_kycImageSection, "field 'rlKycImageSection'", RelativeLayout.class);
    target.ivTackImage = Utils.findRequiredViewAsType(source, R.id.iv_tackImage, "field 'ivTackImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackPress'");
    rlBackView = view;
    // DebouncingOnClickListener ignores taps that come too quickly after one it has just handled,
    // so a double tap calls onBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doneBtn, "method 'saveVehicleDetails'");
    tvDoneBtnView = view;
    // The same debouncing applies here, so a fast double tap on done calls saveVehicleDetails only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveVehicleDetails();
      }
    });
  }

  @Override
  public void unbind() {
    VehiclceDetailsActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, which exposes the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.edVehicleNo = null;
    target.edDeviceId = null;
    target.spKycDocuments = null;
    target.rlKycImageSection = null;
    target.ivTackImage = null;

    // The listeners are removed because both anonymous classes capture target, and otherwise the
    // views would keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDoneBtnView.setOnClickListener(null);
    tvDoneBtnView = null;
  }
}
