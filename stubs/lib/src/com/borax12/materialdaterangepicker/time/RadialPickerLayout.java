// Stand-in for com.borax12.materialdaterangepicker.time.RadialPickerLayout (material date-range
// picker, not served by Maven Central): the picker view handed to OnTimeSetListener.onTimeSet.
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {
    public RadialPickerLayout(Context context) {
        super(context);
    }
}
