// Stand-in for DecoView's DecoEvent (com.hookedonplay:decoviewlib, not served by Maven Central):
// moves one series of a DecoView to a new position, after a delay, over a duration.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(Builder b) {
        endPosition = b.endPosition;
        index = b.index;
        delay = b.delay;
        duration = b.duration;
    }

    public float getEndPosition() { return endPosition; }
    public int getIndex() { return index; }
    public long getDelay() { return delay; }
    public long getDuration() { return duration; }

    public static class Builder {
        private final float endPosition;
        private int index;
        private long delay;
        private long duration = 1000;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
