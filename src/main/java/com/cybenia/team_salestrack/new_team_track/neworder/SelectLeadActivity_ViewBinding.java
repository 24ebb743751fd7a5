/*
 * Binds the fields of a SelectLeadActivity to views found by id under a source view, wires the
 * back control to onBackClick, and releases all of it again in unbind. Each lookup is required, so
 * a missing id or a view of the wrong class throws while the binding is being built. The
 * constructor must therefore run after the activity's layout is in place. unbind clears every
 * bound field and the click listener, and may run only once.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class SelectLeadActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null here marks the bindings as already
   * released.
   */
  private SelectLeadActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View rlBack;

  public SelectLeadActivity_ViewBinding(SelectLeadActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLeadActivity_ViewBinding(final SelectLeadActivity target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message when the id is absent or the
    // view cannot be cast to the given class.
    target.tv_selectClient = Utils.findRequiredViewAsType(source, R.id.tv_selectClient, "field 'tv_selectClient'", AppCompatEditText.class);
    target.selectClientAddress = Utils.findRequiredViewAsType(source, R.id.selectClientAddress, "field 'selectClientAddress'", AppCompatEditText.class);
    target.filterLead = Utils.findRequiredViewAsType(source, R.id.filterLead, "field 'filterLead'", ImageButton.class);
    target.rvLeadData = Utils.findRequiredViewAsType(source, R.id.rv_lead_data, "field 'rvLeadData'", RecyclerView.class);
    target.spLeadName = Utils.findRequiredViewAsType(source, R.id.sp_leadName, "field 'spLeadName'", AppCompatSpinner.class);
    target.tvValidFromDateTime = Utils.findRequiredViewAsType(source, R.id.validFromDateTime_Text, "field 'tvValidFromDateTime'", AppCompatEditText.class);
    target.validuptoSpinner = Utils.findRequiredViewAsType(source, R.id.validupto_Spinner, "field 'validuptoSpinner'", AppCompatSpinner.class);
    target.distributorSpinner = Utils.findRequiredViewAsType(source, R.id.distributorSpinner, "field 'distributorSpinner'", AppCompatSpinner.class);
    target.outSideRadioGroup = Utils.findRequiredViewAsType(source, R.id.outside_radioGroup, "field 'outSideRadioGroup'", RadioGroup.class);
    target.saveSelectLeadBtn = Utils.findRequiredViewAsType(source, R.id.save_selectLeadBtn, "field 'saveSelectLeadBtn'", AppCompatTextView.class);
    target.commentsTextView = Utils.findRequiredViewAsType(source, R.id.comments_TextView, "field 'commentsTextView'", AppCompatEditText.class);
    target.distributorSection = Utils.findRequiredViewAsType(source, R.id.distributor_Section, "field 'distributorSection'", LinearLayoutCompat.class);
    target.scrollViewSection = Utils.findRequiredViewAsType(source, R.id.scrollViewSection, "field 'scrollViewSection'", ScrollView.class);
    target.tv_selectType = Utils.findRequiredViewAsType(source, R.id.tv_selectType, "field 'tv_selectType'", AppCompatTextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotification, "field 'rlNotification'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'tvLabel'", TextView.class);
    // Fetched as a plain View because only its click matters, not its concrete type.
    View view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClick'");
    rlBack = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLeadActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.tv_selectClient = null;
    target.selectClientAddress = null;
    target.filterLead = null;
    target.rvLeadData = null;
    target.spLeadName = null;
    target.tvValidFromDateTime = null;
    target.validuptoSpinner = null;
    target.distributorSpinner = null;
    target.outSideRadioGroup = null;
    target.saveSelectLeadBtn = null;
    target.commentsTextView = null;
    target.distributorSection = null;
    target.scrollViewSection = null;
    target.tv_selectType = null;
    target.rlNotification = null;
    target.tvLabel = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds the target alive.
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
