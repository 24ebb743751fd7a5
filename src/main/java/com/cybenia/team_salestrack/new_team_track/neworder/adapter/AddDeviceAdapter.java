/*
 * Shows a list of DeviceModel entries, one row per device with its name and an add button. Tapping
 * add opens a modal dialog that asks for a value and, for devices whose status is "1", two yes/no
 * choices. Saving non-blank text reports the device and choices through
 * AddMyDeviceInterface.addDeviceData, then drops the row from the list and redraws. Each row's
 * model reaches its click handler through the item view's tag, which onBindViewHolder refreshes on
 * every bind. The two status flags and the edit text live on the adapter, so every dialog reads
 * and writes the same fields.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.model.DeviceModel;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.AddMyDeviceInterface;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class AddDeviceAdapter extends RecyclerView.Adapter<AddDeviceAdapter.ViewHolder> {

    private Context context;
    private AddMyDeviceInterface addMyDeviceInterface;
    /**
     * The caller's own list instance, not a copy, so rows removed on save also disappear from the
     * caller's list.
     */
    private List<DeviceModel> deviceList;
    /**
     * Only remembers the model bound last; click handlers read their row's model from the item tag
     * instead.
     */
    DeviceModel deviceModel;
    /**
     * These two flags live on the adapter, but each dialog sets both back to 1 as it opens, so a
     * choice made in one dialog does not carry into the next.
     */
    private int outSide_Status = 1;
    private int systemIntegrated_Status = 1;
    /**
     * Replaced each time a dialog opens; the save handler reads this field, so it always sees the
     * field of the dialog opened last.
     */
    TextInputEditText addDevice_EditText;

    public AddDeviceAdapter(Context context, List<DeviceModel> deviceList, AddMyDeviceInterface addMyDeviceInterface) {
        this.context = context;
        this.deviceList = deviceList;
        this.addMyDeviceInterface = addMyDeviceInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_device_items_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The tag set below is what the add button reads, so a recycled holder always acts on the
        // device it currently shows.
        deviceModel = deviceList.get(position);
        viewHolder.deviceName_Text.setText(deviceList.get(position).getName());
        viewHolder.itemView.setTag(deviceModel);

    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView deviceName_Text, addDeviceBTN;
        public AppCompatSpinner selectDeviceNumber;

        /**
         * Listeners are attached once per holder, not per bind, which is why the model must come
         * from the tag at click time.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            deviceName_Text = (AppCompatTextView) itemView.findViewById(R.id.deviceName_Text);
            addDeviceBTN = (AppCompatTextView) itemView.findViewById(R.id.addDeviceBTN);
            selectDeviceNumber = (AppCompatSpinner) itemView.findViewById(R.id.selectDeviceSpinner);

            addDeviceBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DeviceModel deviceModel = (DeviceModel) itemView.getTag();
                    final String deviceId = String.valueOf(deviceModel.getId());
                    final String deviceName = deviceModel.getName();
                    final String deviceStatus = deviceModel.getStatus();
                    outSide_Status = 1;
                    systemIntegrated_Status = 1;

                    // The dialog is built fresh on every tap, so no state but the two adapter
                    // flags survives between dialogs.
                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.adddevice_layout);
                    // With both cancel paths off, only the Save and Cancel buttons can close the
                    // dialog.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    addDevice_EditText = (TextInputEditText) dialog.findViewById(R.id.add_device_editText);
                    AppCompatTextView addDevice_Cancel = (AppCompatTextView) dialog.findViewById(R.id.addDevice_Cancel);
                    LinearLayoutCompat outsideDelhi_section = (LinearLayoutCompat) dialog.findViewById(R.id.outsideDelhi_section);
                    AppCompatTextView addDevice_Save = (AppCompatTextView) dialog.findViewById(R.id.addDevice_Save);
                    AppCompatTextView deviceNumber_tv = (AppCompatTextView) dialog.findViewById(R.id.deviceNumber_tv);
                    RadioGroup outside_radioGroup = (RadioGroup) dialog.findViewById(R.id.outside_radioGroup);
                    RadioGroup systemIntegrated_radioGroup = (RadioGroup) dialog.findViewById(R.id.systemIntegrated_radioGroup);

                    // Only a status of "1", in any letter case, shows the extra section and its
                    // listeners; any other status sends both flags at 1. A null
                    // status throws here.
                    if (deviceStatus.equalsIgnoreCase("1")) {
                        outsideDelhi_section.setVisibility(View.VISIBLE);

                        //For Radio Group text Yes or No
                        outside_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                RadioButton rb_outside = (RadioButton) radioGroup.findViewById(i);
                                if (null != radioGroup) {
                                    // Matches the button's label text, so a button labelled
                                    // anything other than "Yes" or "No" leaves the flag unchanged
                                    // at its last value.
                                    if (rb_outside.getText().equals("Yes")) {
                                        outSide_Status = 1;
                                    } else if (rb_outside.getText().equals("No")) {
                                        outSide_Status = 0;
                                    }
                                }
                            }
                        });

                        //For Radio Group text Yes or No
                        systemIntegrated_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                RadioButton rb_systemIntegrated = (RadioButton) radioGroup.findViewById(i);
                                if (null != radioGroup) {
                                    // Same label rule as above: "Yes" gives 1, "No" gives 0, other
                                    // labels change nothing.
                                    if (rb_systemIntegrated.getText().equals("Yes")) {
                                        systemIntegrated_Status = 1;
                                    } else if (rb_systemIntegrated.getText().equals("No")) {
                                        systemIntegrated_Status = 0;
                                    }
                                }
                            }
                        });
                    } else {
                        outsideDelhi_section.setVisibility(View.GONE);
                    }

                    // Focuses the input and asks for the soft keyboard to be visible, so typing
                    // can begin as soon as the dialog shows.
                    addDevice_EditText.requestFocus();
                    addDevice_EditText.setFocusableInTouchMode(true);
                    dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    deviceNumber_tv.setText("Device Name : " + deviceName);
                    addDevice_Save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The blank check trims, but the value sent below does not; for
                            // example, "  5 " passes and is reported as "  5 ".
                            if (TextUtils.isEmpty(addDevice_EditText.getText().toString().trim())) {
                                addDevice_EditText.setError(context.getString(R.string.fillblanksfields));
                                addDevice_EditText.requestFocus();
                            } else {
                                addMyDeviceInterface.addDeviceData(deviceId, deviceName, deviceStatus,
                                        addDevice_EditText.getText().toString(), outSide_Status, systemIntegrated_Status);
                                // getAdapterPosition is read at click time, so the right entry is
                                // removed even after earlier rows were removed and the bound
                                // position went stale.
                                deviceList.remove(getAdapterPosition());
                                // Redraws every row because removal shifts the positions of all
                                // later entries.
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }
                    });

                    addDevice_Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes without calling the interface, so the list and the flags stay
                            // as they were.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }
}
