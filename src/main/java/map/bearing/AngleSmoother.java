/*
 * Smooths successive heading angles by blending moderate jumps with the last output, which becomes
 * the reference for the next call.
 */
package map.bearing;

public class AngleSmoother {

    private float lastAngle = -1;

    private float interpolate(float start, float end, float fraction) {
        return (1 - fraction) * start + fraction * end;
    }

    public float smooth(float newAngle) {
        float smoothAnlge = newAngle;
        if (lastAngle == -1) {
            lastAngle = newAngle;
            return newAngle;
        } else {
            float delta = Math.abs(lastAngle - newAngle);
            // Only jumps of 12 up to but not including 32 degrees are blended, weighting the new
            // angle by 0.618: going from 100 to 120 yields 112.36, while smaller or larger jumps
            // pass through unchanged.
            if (delta >= 12.0F
                    && delta < 32.0F) {
                float temp = (360 + interpolate(lastAngle, newAngle, 0.618F)) % 360;
                smoothAnlge = temp;
            }
        }
        lastAngle = smoothAnlge;
        return smoothAnlge;
    }
}
