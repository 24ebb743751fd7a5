/*
 * setChartData keeps the slice list and the cumulative end angles that ChartHelper builds from it,
 * then invalidate schedules onDraw. onDraw pairs arcs and chartData by index, so both lists must
 * keep the same order and arcs must not be longer than chartData. Each slice's sweep is the gap
 * between consecutive end angles.
 */
package com.cybenia.managment.team_report.attendance_chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one filled arc per ChartData, sized by its percent, starting at the top and going
 * clockwise, with its label in the middle of the slice.
 */
public class PieChart extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<ChartData> chartData = new ArrayList<>();
    private List<ChartUtils> arcs = new ArrayList<>();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setChartData(List<ChartData> chartData) {
        this.chartData = chartData;
        arcs = ChartHelper.generateArcWithPercent(chartData);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side sets the diameter so the circle fits; a 300x200 view gives radius 100
        // centered at (150, 100).
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = 0;
        for (int i = 0; i < arcs.size(); i++) {
            float end = arcs.get(i).getRadius();
            // End angles 90, 270 and 360 give sweeps of 90, 180 and 90.
            float sweep = end - start;
            // A slice with zero or negative sweep draws nothing, yet start still moves to its end.
            if (sweep > 0) {
                arcPaint.setColor(chartData.get(i).getBackgroundColor());
                // Subtracting 90 moves angle 0 from 3 o'clock to 12 o'clock, and useCenter true
                // fills a wedge rather than a band.
                canvas.drawArc(oval, start - 90, sweep, true, arcPaint);
                // The label sits on the slice's bisector at 60% of the radius.
                double middle = Math.toRadians(start + sweep / 2 - 90);
                textPaint.setColor(chartData.get(i).getTextColor());
                canvas.drawText(chartData.get(i).getDisplayText(),
                        cx + (float) (radius * 0.6 * Math.cos(middle)),
                        cy + (float) (radius * 0.6 * Math.sin(middle)), textPaint);
            }
            start = end;
        }
    }
}
