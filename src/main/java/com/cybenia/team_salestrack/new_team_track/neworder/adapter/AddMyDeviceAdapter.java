/*
 * Lists devices already added, each row showing a quantity and a name, with a remove icon and a
 * change-quantity control. Remove takes the row out of the list and hands its id and name back
 * through AddMyDeviceInterface.addOldDevice. Change quantity opens the same dialog layout as the
 * add flow and, on save, reports through addDeviceData. It then writes the new value straight into
 * the row. Each row's model reaches its handlers through the item view's tag, and the two yes/no
 * flags and the edit text are adapter fields shared by every dialog.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.model.AddDeviceModel;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.AddMyDeviceInterface;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.deviceCountInterface;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class AddMyDeviceAdapter extends RecyclerView.Adapter<AddMyDeviceAdapter.ViewHolder> {

    Context context;
    List<AddDeviceModel> list;
    deviceCountInterface deviceCountInterface;
    AddMyDeviceInterface addMyDeviceInterface;
    /**
     * Holds only the model bound last; the handlers read their own row's model from the item tag.
     */
    AddDeviceModel addDeviceModel;
    int addDeviceStatus;
    /**
     * Overwritten each time a dialog opens; the save handler reads the field, so it refers to the
     * dialog opened last.
     */
    TextInputEditText addDevice_EditText;
    /**
     * Both flags start at 1 and are set back to 1 whenever a change-quantity dialog opens.
     */
    private int outSide_Status = 1;
    private int systemIntegrated_Status = 1;

    int count = 0;

    /**
     * The list is stored as given, not copied, so removing a row here also changes the caller's
     * list.
     */
    public AddMyDeviceAdapter(Context context, List<AddDeviceModel> list, deviceCountInterface deviceCountInterface,
                              AddMyDeviceInterface addMyDeviceInterface, int addDeviceStatus) {
        this.list = list;
        this.context = context;
        this.deviceCountInterface = deviceCountInterface;
        this.addMyDeviceInterface = addMyDeviceInterface;
        this.addDeviceStatus = addDeviceStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_device_items_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        addDeviceModel = list.get(position);
        // getDeviceQuantity returns a String, so it is shown as text rather than read as a
        // resource id.
        viewHolder.deviceQuntyText.setText(list.get(position).getDeviceQuantity());
        viewHolder.addMyDeviceName.setText(list.get(position).getDeviceName());

        // The parsed number is thrown away, so this line only checks the quantity: a value such as
        // "2a" throws NumberFormatException and the bind fails.
        Integer.parseInt(list.get(position).getDeviceQuantity());

        // The tag is what both click handlers read, so a recycled holder acts on the row it
        // currently shows.
        viewHolder.itemView.setTag(addDeviceModel);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView deviceQuntyText, addMyDeviceName;
        public AppCompatImageView removeList;
        public AppCompatTextView changeQuantity_tv;

        /**
         * Both listeners are set once per holder, which is why they look up the model from the tag
         * at click time.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            deviceQuntyText = (AppCompatTextView) itemView.findViewById(R.id.deviceQuntyText);
            addMyDeviceName = (AppCompatTextView) itemView.findViewById(R.id.addMyDeviceName);
            removeList = (AppCompatImageView) itemView.findViewById(R.id.removeList);
            changeQuantity_tv = (AppCompatTextView) itemView.findViewById(R.id.changeQuantity_tv);

            removeList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read from the tag rather than from the adapter field, which may point at
                    // some other row.
                    AddDeviceModel addDeviceModel = (AddDeviceModel) itemView.getTag();
                    final String deviceId = String.valueOf(addDeviceModel.getId());
                    final String deviceName = addDeviceModel.getDeviceName();

                    // Only logs the adapter's count field; nothing in these lines changes it.
                    Log.e("Quntity==> ", String.valueOf(count));

                    // The row leaves the list without a notify call, so the displayed rows depend
                    // on the caller refreshing the adapter, presumably through addOldDevice.
                    list.remove(getAdapterPosition());
                    addMyDeviceInterface.addOldDevice(deviceId, deviceName);
                }
            });

            changeQuantity_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AddDeviceModel addDeviceModel = (AddDeviceModel) itemView.getTag();
                    final String deviceId = String.valueOf(addDeviceModel.getId());
                    final String deviceName = addDeviceModel.getDeviceName();
                    final String deviceStatus = addDeviceModel.getDeviceStatus();
                    final String deviceQuantity = addDeviceModel.getDeviceQuantity();
                    // Reset so choices from a previous dialog do not carry over to this one.
                    outSide_Status = 1;
                    systemIntegrated_Status = 1;

                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.adddevice_layout);
                    // With both cancel paths off, only Save or Cancel closes the dialog.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    addDevice_EditText = (TextInputEditText) dialog.findViewById(R.id.add_device_editText);
                    AppCompatTextView addDevice_Cancel = (AppCompatTextView) dialog.findViewById(R.id.addDevice_Cancel);
                    AppCompatTextView addDevice_Save = (AppCompatTextView) dialog.findViewById(R.id.addDevice_Save);
                    AppCompatTextView deviceNumber_tv = (AppCompatTextView) dialog.findViewById(R.id.deviceNumber_tv);
                    LinearLayoutCompat outsideDelhi_section = (LinearLayoutCompat) dialog.findViewById(R.id.outsideDelhi_section);
                    RadioGroup outside_radioGroup = (RadioGroup) dialog.findViewById(R.id.outside_radioGroup);
                    RadioGroup systemIntegrated_radioGroup = (RadioGroup) dialog.findViewById(R.id.systemIntegrated_radioGroup);

                    // A status of "1" shows the extra yes/no section; other statuses send both
                    // flags at 1.
                    if (deviceStatus.equalsIgnoreCase("1")) {
                        outsideDelhi_section.setVisibility(View.VISIBLE);

                        //For Radio Group text Yes or No
                        outside_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                RadioButton rb_outside = (RadioButton) radioGroup.findViewById(i);
                                if (null != radioGroup) {
                                    // The flag follows the checked button's label: "Yes" sets 1,
                                    // "No" sets 0, any other label leaves it as it was.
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
                                    // Same label rule as the outside group: "Yes" gives 1, "No"
                                    // gives 0.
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

                    dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    // The current quantity appears only as a hint, so the field starts empty and
                    // Save needs a value typed in, even to keep the same quantity.
                    addDevice_EditText.setHint(deviceQuantity);
                    deviceNumber_tv.setText("Device Name : " + deviceName);
                    addDevice_Save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trims only for the blank check; the text passed on and shown keeps
                            // any spaces, so " 3" is sent as " 3".
                            if (TextUtils.isEmpty(addDevice_EditText.getText().toString().trim())) {
                                addDevice_EditText.setError(context.getString(R.string.fillblanksfields));
                                addDevice_EditText.requestFocus();
                            } else {
                                addMyDeviceInterface.addDeviceData(deviceId, deviceName, deviceStatus,
                                        addDevice_EditText.getText().toString(), outSide_Status, systemIntegrated_Status);
                                // Only the row's view is changed here; the AddDeviceModel keeps
                                // its earlier quantity, so a later bind of this row shows whatever
                                // the model holds then.
                                deviceQuntyText.setText(addDevice_EditText.getText().toString());
                                dialog.dismiss();
                            }

                        }
                    });

                    addDevice_Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses without reporting anything, so the row keeps its shown
                            // quantity.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }
}
