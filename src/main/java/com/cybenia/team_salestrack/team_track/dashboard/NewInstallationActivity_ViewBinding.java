/*
 * Connects NewInstallationActivity's form fields to its layout and wires seven clickable views to
 * its handlers. Each lookup throws if its id is missing. Clickable views are retained privately
 * and given debouncing listeners that call the activity method, and unbind clears the activity's
 * fields before removing those listeners.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class NewInstallationActivity_ViewBinding implements Unbinder {
  private NewInstallationActivity target;

  /**
   * These fields exist only so unbind can detach the click listeners; four of the seven views have
   * no field on the activity.
   */
  private View view7f0a01da;

  private View view7f0a0258;

  private View view7f0a01f5;

  private View view7f0a01e4;

  private View view7f0a020f;

  private View view7f0a021e;

  private View view7f0a0365;

  public NewInstallationActivity_ViewBinding(NewInstallationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewInstallationActivity_ViewBinding(final NewInstallationActivity target, View source) {
    this.target = target;

    View view;
    // One view is both stored as ivBackProof and wired to backIdProof; castView throws if it is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back_identity_proof, "field 'ivBackProof' and method 'backIdProof'");
    target.ivBackProof = Utils.castView(view, R.id.iv_back_identity_proof, "field 'ivBackProof'", ImageView.class);
    view7f0a01da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backIdProof();
      }
    });
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.etDealerCode = Utils.findRequiredViewAsType(source, R.id.et_dealer_code, "field 'etDealerCode'", EditText.class);
    target.etVehicleNumber = Utils.findRequiredViewAsType(source, R.id.et_vehicleNumber, "field 'etVehicleNumber'", EditText.class);
    // The title field is bound to the shared R.id.tv_label id, under a different field name than
    // in the other screens.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_team, "field 'toolbar'", Toolbar.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    // The back view is click-only: a tap calls onClickback, and the activity holds no reference to
    // it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClickback'");
    view7f0a0258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickback();
      }
    });
    // The pan card, identity proof, tracker and vehicle document image views are each bound the
    // same click-only way, one handler per view.
    view = Utils.findRequiredView(source, R.id.iv_pan_card, "method 'selectPanCard'");
    view7f0a01f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPanCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_proof, "method 'selectIdProof'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIdProof();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tracker_id, "method 'selectTracker'");
    view7f0a020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTracker();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vehicle_doc, "method 'selectVehicleDoc'");
    view7f0a021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVehicleDoc();
      }
    });
    // The proceed button is also click-only; debouncing keeps a double tap from calling
    // onClickProceed twice.
    view = Utils.findRequiredView(source, R.id.tv_proceed, "method 'onClickProceed'");
    view7f0a0365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceed();
      }
    });
  }

  /**
   * Valid once. After the target reference is cleared, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NewInstallationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackProof = null;
    target.etClientName = null;
    target.etAddress = null;
    target.etContactNumber = null;
    target.etDealerCode = null;
    target.etVehicleNumber = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlLogout = null;

    // Listeners are removed from all seven retained views, including the click-only ones, because
    // those are referenced nowhere else.
    view7f0a01da.setOnClickListener(null);
    view7f0a01da = null;
    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
    view7f0a01f5.setOnClickListener(null);
    view7f0a01f5 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a020f.setOnClickListener(null);
    view7f0a020f = null;
    view7f0a021e.setOnClickListener(null);
    view7f0a021e = null;
    view7f0a0365.setOnClickListener(null);
    view7f0a0365 = null;
  }
}
