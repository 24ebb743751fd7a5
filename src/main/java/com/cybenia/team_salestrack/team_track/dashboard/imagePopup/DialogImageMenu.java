/*
 * Shows a bottom-anchored, full-width popup with two choices, gallery and camera, as soon as it is
 * constructed. A tap on either choice is forwarded to the registered OnDialogMenuListener and then
 * closes the dialog. The caller must call setListener right after construction, because the dialog
 * is already visible once the constructor returns.
 */
package com.cybenia.team_salestrack.team_track.dashboard.imagePopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cybenia.team_salestrack.R;

public class DialogImageMenu implements View.OnClickListener {
    private OnDialogMenuListener listener;
    private Dialog dialog ;

    public DialogImageMenu(Context context){
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_popup_layout);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The lookups work only after setContentView has inflated the layout.
        LinearLayoutCompat gallery = dialog.findViewById(R.id.ll_gallery);
        LinearLayoutCompat camera = dialog.findViewById(R.id.ll_camera);
        gallery.setOnClickListener(this);
        camera.setOnClickListener(this);
    }
    /**
     * The listener stays null until this is called, and onClick uses it without a check.
     */
    public void setListener(OnDialogMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The camera row maps to onPicturePress and the gallery row maps to onGalleryPress;
            // the dialog is dismissed only after the callback returns.
            case R.id.ll_camera:
                listener.onPicturePress();
                dialog.dismiss();
                break;
            case R.id.ll_gallery:
                listener.onGalleryPress();
                dialog.dismiss();
                break;
        }
    }

    public interface OnDialogMenuListener {
        void onGalleryPress();
        void onPicturePress();
    }
}
