/*
 * Connects a ServiceDetailActivity's view fields and click handlers to views found by id under a
 * source view, and disconnects them again. The constructor looks up each required view, assigns it
 * to the matching activity field, and attaches click listeners that call onCall, onClickSubmit and
 * onBack. ButterKnife's Utils throws if a required view is missing or has the wrong type, so a
 * layout lacking any of these ids fails at bind time. The three clickable views are kept so that
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
    private ServiceDetailActivity target;

    private View rlCallView;

    private View tvSubmitView;

    private View rlBackView;

    public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
        // The single-argument form searches the activity's whole window decor view, so an id
        // anywhere in the window can match.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
        target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvServiceDate'", TextView.class);
        target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvComplaintDate = Utils.findRequiredViewAsType(source, R.id.tv_complaint_date, "field 'tvComplaintDate'", TextView.class);
        target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rv_issues, "field 'rvIssues'", RecyclerView.class);
        target.tvVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_count, "field 'tvVehicleCount'", TextView.class);
        target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", TextView.class);
        // rl_call is both a field and a click target. It is found once as a plain View, cast for
        // the field, and kept in rlCallView for unbind. The description string only feeds the
        // error message when the id is absent.
        view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onCall'");
        target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
        rlCallView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap
        // reaches onCall once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCall();
            }
        });
        target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
        target.cardSubmitSection = Utils.findRequiredViewAsType(source, R.id.card_submit_section, "field 'cardSubmitSection'", CardView.class);
        target.rlServiceRequestMainSection = Utils.findRequiredViewAsType(source, R.id.rl_serviceRequestMainSection, "field 'rlServiceRequestMainSection'", RelativeLayout.class);
        // tv_submit and rl_back have no activity fields. Only their listeners are bound, and the
        // views are kept here solely so unbind can clear those listeners.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceDetailActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call finds null and
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views; any use of these
        // fields after unbind sees null.
        target.tvLabel = null;
        target.rlLogout = null;
        target.tvServiceDate = null;
        target.tvTicketNo = null;
        target.tvClientName = null;
        target.tvLocation = null;
        target.tvComplaintDate = null;
        target.rvIssues = null;
        target.tvVehicleCount = null;
        target.tvMobileNo = null;
        target.tvCompleteAddress = null;
        target.rlCall = null;
        target.etComments = null;
        target.cardSubmitSection = null;
        target.rlServiceRequestMainSection = null;

        // The anonymous listeners capture target, so removing them cuts the references from the
        // views back to the activity.
        rlCallView.setOnClickListener(null);
        rlCallView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
