/*
 * Binds the meeting report fragment's views by id. The constructor finds each required view in the
 * inflated layout, checks its type and stores it in the matching field of the fragment. The unbind
 * method later clears all of those fields. The fragment's refresh view, spinner, both lists and
 * every count label come from here, so an id added to or removed from the layout must also be
 * changed here. A field's name can differ from its id, as with the meeting type list.
 */
package com.cybenia.managment.team_report.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class MeetingReportFragment_ViewBinding implements Unbinder {
  private MeetingReportFragment target;

  @UiThread
  public MeetingReportFragment_ViewBinding(MeetingReportFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or the view has another type.
    // The quoted field name in each call appears in that error message.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.llMeetingListSection = Utils.findRequiredViewAsType(source, R.id.llMeetingListSection, "field 'llMeetingListSection'", LinearLayoutCompat.class);
    target.spAttendanceType = Utils.findRequiredViewAsType(source, R.id.spAttendanceType, "field 'spAttendanceType'", AppCompatSpinner.class);
    // The field rcvMeetingReport is bound to the id rcvMainRecyclerView, so searching the layout
    // for the field name will not find it.
    target.rcvMeetingReport = Utils.findRequiredViewAsType(source, R.id.rcvMainRecyclerView, "field 'rcvMeetingReport'", RecyclerView.class);
    target.rcvMeetingDetails = Utils.findRequiredViewAsType(source, R.id.rcvMeetingDetails, "field 'rcvMeetingDetails'", RecyclerView.class);
    target.tvTotalMeeting = Utils.findRequiredViewAsType(source, R.id.tvTotalMeeting, "field 'tvTotalMeeting'", AppCompatTextView.class);
    target.tvMeetingAttending = Utils.findRequiredViewAsType(source, R.id.tvMeetingAttending, "field 'tvMeetingAttending'", AppCompatTextView.class);
    target.tvMeetingAttendingCount = Utils.findRequiredViewAsType(source, R.id.tvMeetingAttendingCount, "field 'tvMeetingAttendingCount'", AppCompatTextView.class);
    target.tvMeetingNotAttending = Utils.findRequiredViewAsType(source, R.id.tvMeetingNotAttending, "field 'tvMeetingNotAttending'", AppCompatTextView.class);
    target.tvMeetingNotAttendingCount = Utils.findRequiredViewAsType(source, R.id.tvMeetingNotAttendingCount, "field 'tvMeetingNotAttendingCount'", AppCompatTextView.class);
    target.tvMeetingReschedule = Utils.findRequiredViewAsType(source, R.id.tvMeetingReschedule, "field 'tvMeetingReschedule'", AppCompatTextView.class);
    target.tvMeetingRescheduleCount = Utils.findRequiredViewAsType(source, R.id.tvMeetingRescheduleCount, "field 'tvMeetingRescheduleCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingReportFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second call to unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the fragment holds no references to views from a
    // layout that has been destroyed.
    target.pullToRefresh = null;
    target.llMeetingListSection = null;
    target.spAttendanceType = null;
    target.rcvMeetingReport = null;
    target.rcvMeetingDetails = null;
    target.tvTotalMeeting = null;
    target.tvMeetingAttending = null;
    target.tvMeetingAttendingCount = null;
    target.tvMeetingNotAttending = null;
    target.tvMeetingNotAttendingCount = null;
    target.tvMeetingReschedule = null;
    target.tvMeetingRescheduleCount = null;
  }
}
