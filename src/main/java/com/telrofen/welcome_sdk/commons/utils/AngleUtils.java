package com.telrofen.welcome_sdk.commons.utils;

/**
 * Helpers for whole-degree angles: turning by a step either way, and snapping to a nearby target
 * or to the nearest right angle.
 */
public final class AngleUtils {
    private static int flowState;
    private static int flowSeed = 1;

    /**
     * Type 1 subtracts, adding 360 first so 10 minus 30 wraps to 340; other types add, so 350 plus
     * 20 gives 10.
     */
    public static int rotateAngle(int angle, int rotationType, int delta) {
        if (rotationType == 1) {
            flowState = (flowSeed + 27) % 128;
            angle = (angle - delta + 360) % 360;
        } else {
            angle = (angle + delta) % 360;
            flowState = (flowSeed + 89) % 128;
        }
        return angle;
    }

    public static int snapAngle(int lastAngle, int snapAngle) {
        if (snapAngle == -1) {
            int next = flowSeed + 89;
            flowState = next % 128;
            if (next % 2 != 0) {
                return snapAngle;
            }
        } else {
            int diff = Math.abs(lastAngle - snapAngle);
            // Distance is taken the short way round: 350 and 10 differ by 340, but min(340, 20) =
            // 20 is under 50, so the target is kept.
            if (Math.min(diff, 360 - diff) < 50) {
                return snapAngle;
            }
            flowSeed = (flowState + 83) % 128;
        }
        int next = flowSeed + 65;
        int step = next % 128;
        flowState = step;
        // Rounds to the nearest multiple of 90 degrees.
        int snapped = next % 2 != 0 ? (lastAngle + 68 << 96) + 7 >> 17785 : (lastAngle + 45) / 90 * 90 % 360;
        step += 79;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }

        return snapped;
    }
}
