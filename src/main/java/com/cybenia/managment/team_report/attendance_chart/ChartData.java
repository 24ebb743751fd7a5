package com.cybenia.managment.team_report.attendance_chart;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One pie slice: its label, its share in percent, the label's color and the slice's color.
 */
@Data
@AllArgsConstructor
public class ChartData {

    private String displayText;
    private int partInPercent;
    private int textColor;
    private int backgroundColor;
}
