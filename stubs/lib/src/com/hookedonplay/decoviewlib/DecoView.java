// Stand-in for DecoView (com.hookedonplay:decoviewlib, not served by Maven Central): a View that
// draws its series as arcs, one over the other, over a configurable angle and animates them by events.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<Arc> arcs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalAngle = 360;
    private int rotateAngle = 0;

    private static class Arc {
        final SeriesItem item;
        float position;
        boolean visible;

        Arc(SeriesItem item) {
            this.item = item;
            position = item.getInitial();
            visible = item.isInitialVisibility();
        }
    }

    public DecoView(Context context) {
        super(context);
    }

    /**
     * Only View sees these attributes here, so the library's own XML attributes, such as
     * dv_lineWidth, have no effect in this stub.
     */
    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shadows need a software layer. */
    public void disableHardwareAccelerationForDecoView() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void deleteAll() {
        arcs.clear();
        invalidate();
    }

    /** totalAngle: degrees the arcs span, gap centred at the bottom; rotateAngle turns it clockwise. */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public int addSeries(SeriesItem item) {
        arcs.add(new Arc(item));
        invalidate();
        return arcs.size() - 1;
    }

    public void addEvent(DecoEvent event) {
        Arc arc = arcs.get(event.getIndex());
        ValueAnimator animator = ValueAnimator.ofFloat(arc.position, event.getEndPosition());
        animator.setStartDelay(event.getDelay());
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(a -> {
            arc.position = (float) a.getAnimatedValue();
            arc.visible = true;
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startAngle = 90 + (360 - totalAngle) / 2f + rotateAngle;
        for (Arc arc : arcs) {
            SeriesItem item = arc.item;
            if (!arc.visible || item.getMax() <= item.getMin()) {
                continue;
            }
            float fraction = Math.max(0, Math.min(1, (arc.position - item.getMin()) / (item.getMax() - item.getMin())));
            float inset = item.getLineWidth() / 2 + item.getShadowSize();
            float size = Math.min(getWidth(), getHeight()) - 2 * inset;
            if (size <= 0 || fraction == 0) {
                continue;
            }
            bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(item.getLineWidth());
            paint.setColor(item.getColor());
            if (item.getSecondaryColor() != item.getColor()) {
                SweepGradient gradient = new SweepGradient(bounds.centerX(), bounds.centerY(),
                        new int[]{item.getColor(), item.getSecondaryColor()}, new float[]{0, totalAngle / 360f});
                Matrix matrix = new Matrix();
                matrix.setRotate(startAngle, bounds.centerX(), bounds.centerY());
                gradient.setLocalMatrix(matrix);
                paint.setShader(gradient);
            } else {
                paint.setShader(null);
            }
            if (item.getShadowSize() > 0) {
                paint.setShadowLayer(item.getShadowSize(), 0, 0, item.getShadowColor());
            } else {
                paint.clearShadowLayer();
            }
            canvas.drawArc(bounds, startAngle, totalAngle * fraction, false, paint);
        }
    }
}
