/*
 * Connects AddReimbursementActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each view by id in the given root and assigns it to the
 * activity's field. For the six clickable views it also attaches a listener that calls the
 * matching activity method, and unbind reverses both steps. Because the default root is the
 * window's decor view, binding has to happen after setContentView.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class AddReimbursementActivity_ViewBinding implements Unbinder {
  private AddReimbursementActivity target;

  private View llOutsideSortView;

  private View billImageView;

  private View tvSaveView;

  private View addReimbursementView;

  private View saveReimbursementView;

  private View backView;

  public AddReimbursementActivity_ViewBinding(AddReimbursementActivity target) {
    // Binds against the window's decor view; the activity calls ButterKnife.bind after
    // setContentView, so the layout's views are already there.
    this(target, target.getWindow().getDecorView());
  }

  public AddReimbursementActivity_ViewBinding(final AddReimbursementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tvClientName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tv_meetingdate, "field 'tvMeetingDate'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meetingtime, "field 'tvMeetingTime'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rvReimbursement = Utils.findRequiredViewAsType(source, R.id.rv_reibursement, "field 'rvReimbursement'", RecyclerView.class);
    // Views that are both a field and a click target are looked up once, cast for the field, and
    // kept in a member so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_outside, "field 'llOutsideSort' and method 'onClickOutsideAdd'");
    target.llOutsideSort = Utils.castView(view, R.id.ll_outside, "field 'llOutsideSort'", LinearLayout.class);
    llOutsideSortView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs onClickOutsideAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutsideAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.billimage, "field 'billImage' and method 'chooseImage'");
    target.billImage = Utils.castView(view, R.id.billimage, "field 'billImage'", TextView.class);
    billImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
      }
    });
    target.billName = Utils.findRequiredViewAsType(source, R.id.billname, "field 'billName'", EditText.class);
    target.billNumber = Utils.findRequiredViewAsType(source, R.id.billnumber, "field 'billNumber'", EditText.class);
    target.ivAttachedImage = Utils.findRequiredViewAsType(source, R.id.ivAttachedImage, "field 'ivAttachedImage'", ImageView.class);
    target.billAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'billAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickNewBill'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewBill();
      }
    });
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // add_reimbursement, tv_save_reimbursement and rl_back have click methods but no field, so
    // only the view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.add_reimbursement, "method 'onClickAddReimbursement'");
    addReimbursementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddReimbursement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_reimbursement, "method 'saveReimbursementList'");
    saveReimbursementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveReimbursementList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    AddReimbursementActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners drops the references this binding set up between
    // the views and the activity.
    target.tvClientName = null;
    target.tvLocation = null;
    target.tvMeetingDate = null;
    target.tvMeetingTime = null;
    target.label = null;
    target.rvReimbursement = null;
    target.llOutsideSort = null;
    target.billImage = null;
    target.billName = null;
    target.billNumber = null;
    target.ivAttachedImage = null;
    target.billAmount = null;
    target.tvSave = null;
    target.tvTotalAmount = null;

    llOutsideSortView.setOnClickListener(null);
    llOutsideSortView = null;
    billImageView.setOnClickListener(null);
    billImageView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    addReimbursementView.setOnClickListener(null);
    addReimbursementView = null;
    saveReimbursementView.setOnClickListener(null);
    saveReimbursementView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
