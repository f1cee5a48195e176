/*
 * Converts map animation descriptions into Android Animators. createAnimator picks a build method
 * by the concrete subtype, and each build method reads its from/to values, duration and
 * interpolator. The public helpers all lead to newObjectAnimator, which sets the property name and
 * the duration default. Float properties use setFloatValues, while point and LatLng properties
 * need their own evaluators. Sets call createAnimator again for each child, so nested groups
 * become nested AnimatorSets.
 */
package map.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.TranslateAnimation;
import com.didi.map.outer.model.animation.b_2;
import com.didi.map.outer.model.animation.c_2;
import com.didi.map.outer.model.animation.d_2;
import com.didi.map.outer.model.animation.e_2;

import evaluator.LatLngEvaluator;
import evaluator.PointFEvaluator;

/**
 * Wraps existing animation-friendly map objects in an Android Animator.
 */
public final class AnimatorFactory {

    /**
     * One shared linear interpolator, used only when a set asks for an interpolator but gives
     * none.
     */
    private static Interpolator defaultInterpolator = new LinearInterpolator();

    /**
     * Private, so the class is used only through its static methods.
     */
    private AnimatorFactory() {
        // instances not needed.
    }

    @NonNull
    private static Animator buildAlphaAnimator(b_2 animation) {
        // The cast relies on createAnimator having checked the subtype first; any other b_2 passed
        // here throws ClassCastException.
        com.didi.map.outer.model.animation.a_2 anim =
                (com.didi.map.outer.model.animation.a_2) animation;
        return alphaAnimator(anim.a(), anim.b(), animation.getDuration(), animation.getInterpolator());
    }

    @NonNull
    private static Animator buildSetAnimator(b_2 animation) {
        c_2 anim = (c_2) animation;
        long duration = anim.getDuration();
        // b() decides whether the set's interpolator takes over from its children; when false,
        // each child keeps the interpolator its own build method gave it.
        boolean hasInterpolator = anim.b();
        Interpolator interpolator = anim.getInterpolator();
        AnimatorSet animatorSet = new AnimatorSet();
        // A zero or negative duration falls back to 1500 ms: 0 gives 1500 and 300 stays 300, the
        // same default newObjectAnimator uses.
        animatorSet.setDuration(duration > 0 ? duration : 1500);
        if (hasInterpolator) {
            animatorSet.setInterpolator(interpolator != null ? interpolator : defaultInterpolator);
        }
        for (b_2 childAnim : anim.a()) {
            Animator childAnimator = createAnimator(childAnim);
            if (hasInterpolator) {
                // Clearing the child's own interpolator lets the set-level one chosen above govern
                // its timing.
                childAnimator.setInterpolator(null);
            }
            // Each child gets a separate play call with no with or after links, so all children
            // start together rather than one after another.
            animatorSet.play(childAnimator);
        }
        return animatorSet;
    }

    @NonNull
    private static Animator buildRotateAnimator(b_2 animation) {
        d_2 anim = (d_2) animation;
        return rotateAnimator(anim.a(), anim.b(), animation.getDuration(),
                animation.getInterpolator());
    }

    @NonNull
    private static Animator buildScaleAnimator(b_2 animation) {
        e_2 anim = (e_2) animation;
        // Argument order matters: a() and c() become fromX and toX, and b() and d() become fromY
        // and toY, matching the scaleAnimator signature.
        return scaleAnimator(anim.a(), anim.c(), anim.b(), anim.d(),
                animation.getDuration(), animation.getInterpolator());
    }

    /**
     * Creates an Android {@link Animator} to handle the given animation.
     *
     * @param animation Android Animation like sub-class
     * @return Android {@link Animator}instance
     */
    public static Animator createAnimator(b_2 animation) {
        // Only these five subtypes are handled; any other b_2, and null, fails every instanceof
        // check and gets null back, so callers must check the result.
        if (animation instanceof com.didi.map.outer.model.animation.a_2) {
            return buildAlphaAnimator(animation);
        } else if (animation instanceof d_2) {
            return buildRotateAnimator(animation);
        } else if (animation instanceof e_2) {
            return buildScaleAnimator(animation);
        } else if (animation instanceof TranslateAnimation) {
            return buildTranslateAnimator(animation);
        } else if (animation instanceof c_2) {
            return buildSetAnimator(animation);
        } else {
            return null;
        }
    }

    @NonNull
    private static Animator buildTranslateAnimator(b_2 animation) {
        TranslateAnimation anim = (TranslateAnimation) animation;
        // Translate animations carry LatLng endpoints, so they map to the "position" property with
        // a LatLng evaluator rather than to a float property.
        return positionAnimator(anim.getLatLngFrom(), anim.getLatLngTo(), animation.getDuration(),
                animation.getInterpolator());
    }

    /**
     * Creates an Animator that animates a float value named "alpha" from fromValue to toValue.
     *
     * @param fromValue    starting alpha value
     * @param toValue      ending alpha value
     * @param duration     animation duration
     * @param interpolator {@link Interpolator} for this Animation
     * @return a configured {@link Animator} instance
     */
    public static Animator alphaAnimator(float fromValue, float toValue, long duration,
                                         Interpolator interpolator) {
        return propertyAnimator("alpha", fromValue, toValue, duration, interpolator);
    }

    public static Animator propertyAnimator(@NonNull String propertyName,
                                            float fromValue, float toValue, long duration,
                                            Interpolator interpolator) {
        ObjectAnimator objectAnimator = newObjectAnimator(propertyName, duration, interpolator);
        // No target object is set here; the returned animator must be given one before it starts,
        // or it has nothing to update.
        objectAnimator.setFloatValues(fromValue, toValue);
        return objectAnimator;
    }

    @NonNull
    private static ObjectAnimator newObjectAnimator(@NonNull String propertyName,
                                                    long duration,
                                                    Interpolator interpolator) {
        // The interpolator may be null and is passed on unchanged.
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setInterpolator(interpolator);
        // The same 1500 ms fallback as sets applies to any zero or negative duration.
        objectAnimator.setDuration(duration > 0 ? duration : 1500);
        objectAnimator.setPropertyName(propertyName);
        return objectAnimator;
    }

    /**
     * Creates an animator that animates a float value named "angle" from fromValue to toValue.
     *
     * @param fromValue    starting angle value
     * @param toValue      ending angle value
     * @param duration     animation duration
     * @param interpolator {@link Interpolator} for this Animation
     * @return a configured {@link Animator} instance
     */
    public static Animator rotateAnimator(float fromValue, float toValue, long duration,
                                          Interpolator interpolator) {
        return propertyAnimator("angle", fromValue, toValue, duration, interpolator);
    }

    /**
     * Creates an animator that animates a point value named "scale"
     * from (fromX, fromY) to (toX, toY)
     *
     * @param fromX        starting point x
     * @param toX          ending point x
     * @param fromY        starting point y
     * @param toY          ending point y
     * @param duration     animation duration
     * @param interpolator {@link Interpolator} for this Animation
     * @return a configured {@link Animator} instance
     */
    public static Animator scaleAnimator(float fromX, float toX, float fromY, float toY,
                                         long duration, Interpolator interpolator) {
        return pointPropertyAnimator("scale", fromX, toX, fromY, toY, duration, interpolator);
    }

    public static Animator pointPropertyAnimator(@NonNull String propertyName,
                                                 float fromX, float toX, float fromY, float toY,
                                                 long duration, Interpolator interpolator) {
        ObjectAnimator objectAnimator = newObjectAnimator(propertyName, duration, interpolator);
        objectAnimator.setObjectValues(new PointF(fromX, fromY), new PointF(toX, toY));
        // ObjectAnimator cannot interpolate PointF by itself, so an evaluator must go with
        // setObjectValues.
        objectAnimator.setEvaluator(new PointFEvaluator());
        return objectAnimator;
    }

    /**
     * Creates an animator that animates a LatLng value named "position"
     * from fromLatLng to toLatLng
     *
     * @param fromLatLng   starting latLng
     * @param toLatLng     ending latLng
     * @return a configured {@link Animator} instance
     */
    public static Animator positionAnimator(@NonNull LatLng fromLatLng, @NonNull LatLng toLatLng,
                                            long duration, Interpolator interpolator) {
        return latLngPropertyAnimator("position", fromLatLng, toLatLng, duration, interpolator);
    }

    public static Animator latLngPropertyAnimator(@NonNull String propertyName,
                                                  @NonNull LatLng fromLatlng,
                                                  @NonNull LatLng toLatlng,
                                                  long duration,
                                                  Interpolator interpolator) {
        ObjectAnimator objectAnimator = newObjectAnimator(propertyName, duration, interpolator);
        objectAnimator.setObjectValues(fromLatlng, toLatlng);
        // LatLngEvaluator supplies the positions between the two LatLng endpoints, which
        // ObjectAnimator could not compute on its own.
        objectAnimator.setEvaluator(new LatLngEvaluator());
        return objectAnimator;
    }

}
