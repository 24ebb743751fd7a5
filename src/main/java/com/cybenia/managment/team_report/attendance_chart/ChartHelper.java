/*
 * Turns a list of chart slices into cumulative arc end angles for a pie chart, one ChartUtils per
 * slice in input order, each also carrying that slice's percent.
 */
package com.cybenia.managment.team_report.attendance_chart;

import java.util.ArrayList;
import java.util.List;

class ChartHelper {

    /**
     * Sizes each arc at 3.6 degrees per percent point, so 25% spans 90 degrees; each later end
     * adds its own span to getRadius() of the previous entry. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    static List<ChartUtils> generateArcWithPercent(List<ChartData> chartData) {
        List<ChartUtils> chartUtilsList = new ArrayList<>();
        float arcTo = chartData.get(0).getPartInPercent() * 3.6f;

        chartUtilsList.add(0, new ChartUtils(arcTo, 0, 0, chartData.get(0).getPartInPercent()));

        for (int k = 1; k < chartData.size(); k++) {
            float arcEnd = chartUtilsList.get(k - 1).getRadius() + (chartData.get(k).getPartInPercent() * 3.6f);
            chartUtilsList.add(k, new ChartUtils(arcEnd, 0, 0, chartData.get(k).getPartInPercent()));
        }
        return chartUtilsList;
    }

    public static List<ChartUtils> generateArc(List<ChartData> chartDataList) {
        List<ChartUtils> chartUtilsList = new ArrayList<>();
        // Integer division happens before the float conversion, giving equal whole-degree spans:
        // three slices get 120 each, seven get 51. An empty list throws ArithmeticException here.
        float part = 360 / chartDataList.size();
        chartUtilsList.add(0, new ChartUtils(part, 0, 0, chartDataList.get(0).getPartInPercent()));

        for (int k = 1; k < chartDataList.size(); k++) {
            float arcEnd = chartUtilsList.get(k - 1).getRadius() + part;
            chartUtilsList.add(k, new ChartUtils(arcEnd, 0, 0, chartDataList.get(k).getPartInPercent()));
        }
        return chartUtilsList;
    }


}
