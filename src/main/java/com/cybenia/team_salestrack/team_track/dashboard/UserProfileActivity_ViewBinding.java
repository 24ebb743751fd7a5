/*
 * Binds the user profile screen's views and click handlers into a UserProfileActivity and later
 * releases them. The constructor finds each view by id under a root view, stores it in the
 * matching field of the target, and attaches debounced click listeners that call the target's
 * handler methods. unbind() reverses this: it nulls the target's view fields and detaches every
 * listener it attached. It may be called only once per binding; a second call throws.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), so a null value here is what marks the
   * bindings as already released.
   */
  private UserProfileActivity target;

  /**
   * Views that got a click listener are also kept here, apart from the target's fields, so
   * unbind() can still detach each listener after it has nulled the target's references.
   */
  private View rlBackView;

  private View rlLogoutView;

  private View ivProfileCameraView;

  private View tvProfileCancelView;

  private View tvProfileSaveView;

  private View ivEditProfileView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has called
   * setContentView; otherwise the required lookups below find nothing and throw.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is not under source or
    // the view has a different type; the quoted description is used only to name the field in that
    // error message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserDesignation = Utils.findRequiredViewAsType(source, R.id.tv_user_designation, "field 'tvUserDesignation'", AppCompatTextView.class);
    target.ll_phoneSection = Utils.findRequiredViewAsType(source, R.id.ll_phoneSection, "field 'll_phoneSection'", LinearLayoutCompat.class);
    target.llEmailSection = Utils.findRequiredViewAsType(source, R.id.ll_emailSection, "field 'llEmailSection'", LinearLayoutCompat.class);
    target.llAddressSection = Utils.findRequiredViewAsType(source, R.id.ll_addressSection, "field 'llAddressSection'", LinearLayoutCompat.class);
    target.llBloodGroupSection = Utils.findRequiredViewAsType(source, R.id.ll_bloodGroupSection, "field 'llBloodGroupSection'", LinearLayoutCompat.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatEditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatEditText.class);
    target.tvBloodGroup = Utils.findRequiredViewAsType(source, R.id.tv_bloodGroup, "field 'tvBloodGroup'", AppCompatEditText.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_appVersion, "field 'tvAppVersion'", AppCompatTextView.class);
    // Looked up once as a plain View so the same reference can be cast into the rlBack field and
    // also receive the listener; the description names both the field and the handler for the
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onBackPress'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'userLogout'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLogout();
      }
    });
    target.teamTrackerNotification = Utils.findRequiredViewAsType(source, R.id.teamTrackerNotification, "field 'teamTrackerNotification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_profileCamera, "field 'ivProfileCamera' and method 'useCameraAction'");
    target.ivProfileCamera = Utils.castView(view, R.id.iv_profileCamera, "field 'ivProfileCamera'", AppCompatImageView.class);
    ivProfileCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCameraAction();
      }
    });
    target.ivUserCircleImageView = Utils.findRequiredViewAsType(source, R.id.iv_userCircleImageView, "field 'ivUserCircleImageView'", ImageView.class);
    target.rlProfileUpdateSection = Utils.findRequiredViewAsType(source, R.id.rlProfileUpdateSection, "field 'rlProfileUpdateSection'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvProfileCancel, "field 'tvProfileCancel' and method 'profileCancel'");
    target.tvProfileCancel = Utils.castView(view, R.id.tvProfileCancel, "field 'tvProfileCancel'", AppCompatTextView.class);
    tvProfileCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProfileSave, "field 'tvProfileSave' and method 'profileSave'");
    target.tvProfileSave = Utils.castView(view, R.id.tvProfileSave, "field 'tvProfileSave'", AppCompatTextView.class);
    tvProfileSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileSave();
      }
    });
    // Only a listener is bound for ivEditProfile; the target has no field for it, so unbind()
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.ivEditProfile, "method 'clickEditProfile'");
    ivEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditProfile();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // Reading target into a local and nulling the field before the teardown makes a repeated
    // unbind() fail at once, without touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to the bound views so they no longer stay reachable through
    // the activity.
    target.tvUserName = null;
    target.tvUserDesignation = null;
    target.ll_phoneSection = null;
    target.llEmailSection = null;
    target.llAddressSection = null;
    target.llBloodGroupSection = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvBloodGroup = null;
    target.tvAppVersion = null;
    target.rlBack = null;
    target.tvLabel = null;
    target.rlLogout = null;
    target.teamTrackerNotification = null;
    target.ivProfileCamera = null;
    target.ivUserCircleImageView = null;
    target.rlProfileUpdateSection = null;
    target.tvProfileCancel = null;
    target.tvProfileSave = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the final target and would otherwise keep it reachable from the view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    ivProfileCameraView.setOnClickListener(null);
    ivProfileCameraView = null;
    tvProfileCancelView.setOnClickListener(null);
    tvProfileCancelView = null;
    tvProfileSaveView.setOnClickListener(null);
    tvProfileSaveView = null;
    ivEditProfileView.setOnClickListener(null);
    ivEditProfileView = null;
  }
}
