// Stand-in for DecoView's SeriesItem (com.hookedonplay:decoviewlib, not served by Maven Central):
// one arc of a DecoView, built with SeriesItem.Builder.
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {
    private final int color;
    private final int secondaryColor;
    private final float min;
    private final float max;
    private final float initial;
    private final float lineWidth;
    private final float shadowSize;
    private final int shadowColor;
    private final boolean initialVisibility;

    private SeriesItem(Builder b) {
        color = b.color;
        secondaryColor = b.secondaryColor;
        min = b.min;
        max = b.max;
        initial = b.initial;
        lineWidth = b.lineWidth;
        shadowSize = b.shadowSize;
        shadowColor = b.shadowColor;
        initialVisibility = b.initialVisibility;
    }

    public int getColor() { return color; }
    public int getSecondaryColor() { return secondaryColor; }
    public float getMin() { return min; }
    public float getMax() { return max; }
    public float getInitial() { return initial; }
    public float getLineWidth() { return lineWidth; }
    public float getShadowSize() { return shadowSize; }
    public int getShadowColor() { return shadowColor; }
    public boolean isInitialVisibility() { return initialVisibility; }

    public static class Builder {
        private final int color;
        private final int secondaryColor;
        private float min = 0;
        private float max = 100;
        private float initial = 0;
        private float lineWidth = 30f;
        private float shadowSize = 0;
        private int shadowColor;
        private boolean initialVisibility = true;

        public Builder(int color) {
            this(color, color);
        }

        public Builder(int color, int secondaryColor) {
            this.color = color;
            this.secondaryColor = secondaryColor;
        }

        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setShadowSize(float shadowSize) {
            this.shadowSize = shadowSize;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setInitialVisibility(boolean initialVisibility) {
            this.initialVisibility = initialVisibility;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
