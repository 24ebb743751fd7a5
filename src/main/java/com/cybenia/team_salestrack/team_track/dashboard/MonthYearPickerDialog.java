/*
 * Builds the dialog in code from two NumberPickers placed side by side, month then year. Both
 * start at the current month and year. The values are read only when OK is pressed, so the
 * listener must be set by then. A null view and day 1 let a DatePickerDialog listener be reused
 * for month-level choices.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Picks a month and a year; OK reports them as onDateSet(null, year, zero-based month, 1).
 */
public class MonthYearPickerDialog extends DialogFragment {

    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();

        final NumberPicker monthPicker = new NumberPicker(requireContext());
        // Values 0..11 match Calendar.MONTH, so the picked value goes to the listener unchanged.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // getShortMonths returns 13 entries, the last one empty. copyOf keeps the twelve that line
        // up with values 0..11.
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        monthPicker.setValue(cal.get(Calendar.MONTH));

        final NumberPicker yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(2000);
        // Capping at the current year rules out future years. In year Y the range is 2000..Y.
        yearPicker.setMaxValue(cal.get(Calendar.YEAR));
        yearPicker.setValue(cal.get(Calendar.YEAR));

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives each picker half of the row.
        layout.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
