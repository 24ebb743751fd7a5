package com.cybenia.managment.team_report.attendance_chart;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One slice's cumulative end angle (radius, in degrees from the start) and its percent, as built
 * by ChartHelper.
 */
@Data
@AllArgsConstructor
public class ChartUtils {

    private float radius;
    private int textX;
    private int textY;
    private int partInPercent;
}
