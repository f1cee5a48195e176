/*
 * How a line is drawn in: the draw-in duration (0 = no animation), whether the draw-in repeats,
 * the pulse colour (0 = LineColors' default) and whether a pulse line follows the draw-in.
 * Written from its callers (TrafficLineManager, TrafficLineLayer).
 */
package com.didi.map.global.component.line.component;

public class LineAnimationStyle {
    private int duration;
    private boolean repeat;
    private int color;
    private boolean pulseEnabled;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isPulseEnabled() {
        return pulseEnabled;
    }

    public void setPulseEnabled(boolean pulseEnabled) {
        this.pulseEnabled = pulseEnabled;
    }
}
