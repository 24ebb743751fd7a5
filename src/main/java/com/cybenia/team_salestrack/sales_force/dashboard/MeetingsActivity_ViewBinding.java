/*
 * Looks up the views of a MeetingsActivity layout, stores them in the activity's fields and
 * attaches click handlers that call the activity's methods. The constructor does every lookup and
 * listener setup in one pass, and unbind() undoes it. The class keeps its own references to every
 * view that got a listener, because some of those views are never stored on the activity and
 * unbind() still has to detach them. The two share the target field: the constructor sets it, and
 * unbind() clears it and uses its absence to refuse a second call.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MeetingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as "already unbound" and
   * throws.
   */
  private MeetingsActivity target;

  /**
   * Each of the view fields below keeps the exact View that received a listener, so unbind() can
   * remove it even when the activity has no field for that view.
   */
  private View viewUserProfileImage;

  private View viewLogout;

  private View viewReimbursement;

  private View viewMeetingSummary;

  private View viewMeeting;

  private View viewAttendanceCheck;

  private View viewLeavePolicy;

  private View viewCreateOrder;

  private View viewPresentSection;

  private View viewCv1;

  private View viewCv2;

  private View viewCv3;

  private View viewSetting;

  private View viewDailyAttendance;

  private View viewHome;

  private View viewProfile;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content view must already be set, or the required lookups fail with an exception
   * naming the field.
   */
  public MeetingsActivity_ViewBinding(MeetingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener below captures it and calls back
   * into it on click.
   */
  public MeetingsActivity_ViewBinding(final MeetingsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message if R.id.rl_loading is absent or not a
    // RelativeLayout; it has no effect on a successful lookup.
    target.rlLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoadingView'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCount3'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views that need both a field and a click handler are found untyped first and then cast, so
    // the same untyped reference can be kept for unbind(); the message names both the field and
    // the method because either one makes the view required.
    view = Utils.findRequiredView(source, R.id.iv_userProfileImage, "field 'ivUserProfileImage' and method 'onClickUserProfile'");
    target.ivUserProfileImage = Utils.castView(view, R.id.iv_userProfileImage, "field 'ivUserProfileImage'", ImageView.class);
    viewUserProfileImage = view;
    // The debouncing base class drops a second click that arrives before the main thread has
    // handled the re-enable it posts, so a fast double tap runs onClickUserProfile() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserProfile();
      }
    });
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", TextView.class);
    target.tvNoInternet = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'tvNoInternet'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClickLogout'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.connectionRefused = Utils.findRequiredViewAsType(source, R.id.connection_error, "field 'connectionRefused'", ImageView.class);
    target.tvServerDown = Utils.findRequiredViewAsType(source, R.id.tv_server_down, "field 'tvServerDown'", TextView.class);
    // The field name and the id differ; whatever sits at R.id.fl_fragment is what flFragmentLeaves
    // holds.
    target.flFragmentLeaves = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragmentLeaves'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reimbursement, "field 'llReimbursement' and method 'onClickReimbursementDrawer'");
    target.llReimbursement = Utils.castView(view, R.id.ll_reimbursement, "field 'llReimbursement'", LinearLayout.class);
    viewReimbursement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReimbursementDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_summary, "field 'llMeetingSummary' and method 'onClickMeetingSummary'");
    target.llMeetingSummary = Utils.castView(view, R.id.ll_meeting_summary, "field 'llMeetingSummary'", LinearLayout.class);
    viewMeetingSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMeetingSummary();
      }
    });
    target.llMeetingCount = Utils.findRequiredViewAsType(source, R.id.ll_meeting_count, "field 'llMeetingCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_meeting, "field 'llMeeting' and method 'onClickMeeting'");
    target.llMeeting = Utils.castView(view, R.id.ll_meeting, "field 'llMeeting'", LinearLayout.class);
    viewMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMeeting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attendance_check, "field 'llAttendanceCheck' and method 'onClickAttendanceCheck'");
    // Despite its ll prefix, this view is cast to RelativeLayout, so the layout must put a
    // RelativeLayout (or subclass) at this id, or castView throws.
    target.llAttendanceCheck = Utils.castView(view, R.id.ll_attendance_check, "field 'llAttendanceCheck'", RelativeLayout.class);
    viewAttendanceCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAttendanceCheck();
      }
    });
    // The id, the field and the handler carry three different names; all refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_leave_policy, "field 'llLeaveManagement' and method 'onClickLeavePolicy'");
    target.llLeaveManagement = Utils.castView(view, R.id.ll_leave_policy, "field 'llLeaveManagement'", LinearLayout.class);
    viewLeavePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeavePolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_order, "field 'llCreateOrder' and method 'onClickCreateOrder'");
    target.llCreateOrder = Utils.castView(view, R.id.ll_create_order, "field 'llCreateOrder'", LinearLayout.class);
    viewCreateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCreateOrder();
      }
    });
    // The handler called here is clickAdminPresentSection(), not an onClick-prefixed method like
    // the others.
    view = Utils.findRequiredView(source, R.id.fabPresentSection, "field 'fabPresentSection' and method 'clickAdminPresentSection'");
    target.fabPresentSection = Utils.castView(view, R.id.fabPresentSection, "field 'fabPresentSection'", FloatingActionButton.class);
    viewPresentSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdminPresentSection();
      }
    });
    // The three card views get no activity field, only a listener; all three route to the same
    // onClick(v), and passing v lets the activity tell them apart by id.
    view = Utils.findRequiredView(source, R.id.cv_1, "method 'onClick'");
    viewCv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_2, "method 'onClick'");
    viewCv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_3, "method 'onClick'");
    viewCv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only views from here to the end: without the fields kept in this class, unbind()
    // could not reach them to detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClickSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_attendace, "method 'onClickDailyAttendance'");
    viewDailyAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDailyAttendance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClickHome'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onClickProfile'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProfile();
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    MeetingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a retry fails fast instead of
    // running the cleanup again.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so code that reads them
    // after unbind() sees null rather than detached views.
    target.rlLoadingView = null;
    target.mDrawerLayout = null;
    target.toolbar = null;
    target.label = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.tvName = null;
    target.ivUserProfileImage = null;
    target.designation = null;
    target.tvNoInternet = null;
    target.rlBack = null;
    target.llLogout = null;
    target.mainLayout = null;
    target.connectionRefused = null;
    target.tvServerDown = null;
    target.flFragmentLeaves = null;
    target.llReimbursement = null;
    target.llMeetingSummary = null;
    target.llMeetingCount = null;
    target.llMeeting = null;
    target.llAttendanceCheck = null;
    target.llLeaveManagement = null;
    target.llCreateOrder = null;
    target.fabPresentSection = null;

    // Each listener holds the activity through its captured target, so it is removed as well as
    // the reference dropped; otherwise any view still alive would keep the activity reachable and
    // could still deliver clicks to it.
    viewUserProfileImage.setOnClickListener(null);
    viewUserProfileImage = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewReimbursement.setOnClickListener(null);
    viewReimbursement = null;
    viewMeetingSummary.setOnClickListener(null);
    viewMeetingSummary = null;
    viewMeeting.setOnClickListener(null);
    viewMeeting = null;
    viewAttendanceCheck.setOnClickListener(null);
    viewAttendanceCheck = null;
    viewLeavePolicy.setOnClickListener(null);
    viewLeavePolicy = null;
    viewCreateOrder.setOnClickListener(null);
    viewCreateOrder = null;
    viewPresentSection.setOnClickListener(null);
    viewPresentSection = null;
    // The card listeners are removed here even though the activity never had fields for those
    // views; these fields are the only way to reach them.
    viewCv1.setOnClickListener(null);
    viewCv1 = null;
    viewCv2.setOnClickListener(null);
    viewCv2 = null;
    viewCv3.setOnClickListener(null);
    viewCv3 = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewDailyAttendance.setOnClickListener(null);
    viewDailyAttendance = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    // After this last pair, every reference this binding held has been released; target was
    // already cleared at the start of unbind().
    viewProfile.setOnClickListener(null);
    viewProfile = null;
  }
}
