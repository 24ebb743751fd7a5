/*
 * A dialog that builds one checkbox per document label inside ll_checkbox at view creation and
 * reports a checked box's label through SelectedDataListener. setSelectedDataListener must be
 * called before the user checks a box, since the callback dereferences the listener. The dialog's
 * minimum size is scaled from the host activity's visible window frame.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.team_salestrack.R;

import java.util.ArrayList;

public class SingleDialogFragment extends DialogFragment {

    @BindView(R.id.ll_checkbox)
    LinearLayout llcheckbox;

    private ArrayList<String> docList;
    private SelectedDataListener listener;

    /**
     * Must be set before any box is checked; a null listener throws inside the checkbox callback.
     */
    public void setSelectedDataListener(SelectedDataListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_single, container, false);
        ButterKnife.bind(this, view);



        docList = new ArrayList<>();

        docList.add("Aadhar Card");
        docList.add("Voter Card");
        docList.add("Driving Licence");

        // Clearing first keeps the boxes from being duplicated when the view is created again.
        llcheckbox.removeAllViews();

        for (int i = 0; i < docList.size(); i++) {

            CheckBox checkBox = new CheckBox(getContext());

            checkBox.setText(docList.get(i));
            // When a box becomes checked, its label text is passed to listener.selectedData.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkBox.setChecked(false);
                    if (isChecked) {
                        checkBox.setChecked(true);
                        listener.selectedData(compoundButton.getText().toString());


                    }
                }
            });

            llcheckbox.addView(checkBox);
        }





        Rect displayRectangle = new Rect();

        // getActivity() must be non-null, so this only works while the fragment is attached.
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // The minimum size is half the visible height and 80% of its width; for example, a
        // 1000×2000 frame gives a minimum height of 1000 and a minimum width of 800.
        view.setMinimumHeight((int) (displayRectangle.height() * 0.5f));
        view.setMinimumWidth((int) (displayRectangle.width() * 0.8f));


        return view;
    }

    @OnClick(R.id.tv_ok)
    public void onClickOk() {
    }


    /**
     * Receives the text of a checked box, such as "Voter Card".
     */
    public interface SelectedDataListener {


        void selectedData(String data);

    }

}
