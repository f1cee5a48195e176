/*
 * Maps each interpolator type to a cubic Bezier easing curve from (0,0) to (1,1), which
 * PathInterpolatorCompat builds from the two control points given as x1, y1, x2, y2.
 */
package animation;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.didi.global.globaluikit.animation.GlobalUIKitAnimationFactory.InterpolatorType;

/**
 * 插值器
 */
public class InterpolatorFactory {
    public static Interpolator create(InterpolatorType type) {
        Interpolator itr = null;
        // A type without a case leaves the result null, and a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case CUBIC_OUT:
                itr = PathInterpolatorCompat.create(0.28f, 0.96f, 0.3f, 1);
                break;
            case CUBIC_IN:
                itr = PathInterpolatorCompat.create(0.7f, 0f, 0.72f, 0.04f);
                break;
            case CUBIC_BOTH:
                itr = PathInterpolatorCompat.create(0.7f, 0f, 0.3f, 1);
                break;
            case EASY_IN:
                itr = PathInterpolatorCompat.create(0.9f, 0f, 0.7f, 0.8f);
                break;
            case EASY_OUT:
                itr = PathInterpolatorCompat.create(0.3f, 0.2f, 0.1f, 1);
                break;
        }
        return itr;
    }
}
