/*
 * Applies corner-radius style properties to a view. Method a switches on the ordinal of an h_2
 * property and, when target.c is a RoundedFrameLayout, sets either all corners or one group of
 * corners from the value. An ap_2 value is first turned into a float through the resolver given to
 * the constructor, while any Number is used directly through floatValue. A branch returns true
 * only when it actually set a radius. Any other property type, view type, or null or unsupported
 * value returns false and changes nothing.
 */
package maps.ui;

import android.view.View;

import com.google.android.apps.gmm.base.views.linear.RoundedFrameLayout;
import com.google.android.apps.gmm.base.views.linear.h_2;
import com.google.android.libraries.navigation.internal.nb.ci_2;
import com.google.android.libraries.navigation.internal.nb.cu_2;
import com.google.android.libraries.navigation.internal.nb.cv_2;
import com.google.android.libraries.navigation.internal.nc.a_2;
import com.google.android.libraries.navigation.internal.nl.ap_2;

/**
 * Handler to handle RoundedCorner style properties.
 */
public final class RoundedCornerStyleHandler implements cv_2 {

    /**
     * Its a method receives the target view along with the ap_2 value and returns the radius to
     * apply as a float.
     */
    final a_2 resolver;

    public RoundedCornerStyleHandler(a_2 resolver) {
        this.resolver = resolver;
    }

    @Override
    public final boolean b(cu_2 property, ci_2 target) {
        return false;
    }

    @Override
    public final boolean a(cu_2 property, Object value, ci_2 target) {
        // The switch below relies on the order of h_2's constants, so reordering them would change
        // which corner each property sets.
        if (!(property instanceof h_2)) {
            return false;
        }
        // The view comes from the target's c field; if it is null, every instanceof check fails
        // and the call returns false.
        View view = target.c;
        // Ordinals: all corners, top, top start, top end, bottom, start, end.
        switch (((h_2) property).ordinal()) {
            // Example: ordinal 0 with Integer 12 sets every corner to 12.0f through
            // setCornerRadius, while the same ordinal with a String value returns false.
            case 0:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setCornerRadius(radius);
                        return true;
                    } else if (value instanceof Number) {
                        // floatValue narrows Long and Double input without throwing, so, for
                        // example, a Double beyond float range becomes Infinity.
                        float floatValue = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setCornerRadius(floatValue);
                        return true;
                    }
                }
                return false;
            // Ordinals 1 to 6 repeat the pattern of case 0 and differ only in the setter they
            // call, so a new corner group needs a new case with the same two value checks.
            case 1:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius2 = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setTopCornerRadius(radius2);
                        return true;
                    } else if (value instanceof Number) {
                        float floatValue2 = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setTopCornerRadius(floatValue2);
                        return true;
                    }
                }
                return false;
            case 2:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius3 = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setTopStartCornerRadius(radius3);
                        return true;
                    } else if (value instanceof Number) {
                        float floatValue3 = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setTopStartCornerRadius(floatValue3);
                        return true;
                    }
                }
                return false;
            case 3:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius4 = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setTopEndCornerRadius(radius4);
                        return true;
                    } else if (value instanceof Number) {
                        float floatValue4 = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setTopEndCornerRadius(floatValue4);
                        return true;
                    }
                }
                return false;
            case 4:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius5 = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setBottomCornerRadius(radius5);
                        return true;
                    } else if (value instanceof Number) {
                        float floatValue5 = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setBottomCornerRadius(floatValue5);
                        return true;
                    }
                }
                return false;
            case 5:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius6 = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setStartCornerRadius(radius6);
                        return true;
                    } else if (value instanceof Number) {
                        float floatValue6 = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setStartCornerRadius(floatValue6);
                        return true;
                    }
                }
                return false;
            case 6:
                if (view instanceof RoundedFrameLayout) {
                    if (value instanceof ap_2) {
                        float radius7 = this.resolver.a(view, (ap_2) value);
                        ((RoundedFrameLayout) view).setEndCornerRadius(radius7);
                        return true;
                    } else if (value instanceof Number) {
                        float floatValue7 = ((Number) value).floatValue();
                        ((RoundedFrameLayout) view).setEndCornerRadius(floatValue7);
                        return true;
                    }
                }
                return false;
            // Ordinals above 6 land here and report false, so any h_2 constant added later does
            // nothing until it gets its own case.
            default:
                return false;
        }
    }
}
