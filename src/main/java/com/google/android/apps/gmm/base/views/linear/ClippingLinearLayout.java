/*
 * A LinearLayout that, after the normal layout pass, hides children that overflow its width
 * instead of letting them draw past the edge. Children opt in through the h1 tag. Each layout
 * records the overflowing ones in b1 and marks them through the n1 tag, and drawChild,
 * hasFocusable and addFocusables then treat them as absent. Children whose layout params are
 * kv.ClippingLayoutParams with pinned set are pinned: they skip the fit test and are laid over the
 * last child that fit.
 */
package com.google.android.apps.gmm.base.views.linear;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.libraries.navigation.internal.f.e_2;

import java.util.ArrayList;
import java.util.HashSet;

public final class ClippingLinearLayout extends GmmLinearLayout {
    public static final int h1 = e_2.d;
    /**
     * Holds the children hidden by the latest layout. It is cleared at the start of every
     * onLayout, so it never keeps entries from earlier passes.
     */
    private final HashSet b1 = new HashSet();
    private final ArrayList g1 = new ArrayList();
    private static final int n1 = e_2.f;

    public static boolean I(View view) {
        Boolean bool = (Boolean) view.getTag(h1);
        // A missing tag, or any value other than true, counts as not clippable.
        return bool != null && bool.booleanValue();
    }

    private static boolean K(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return (layoutParams instanceof kv.ClippingLayoutParams) && ((kv.ClippingLayoutParams) layoutParams).pinned;
    }

    final boolean J(View view) {
        return !this.b1.contains(view);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void addFocusables(ArrayList views, int direction, int focusableMode) {
        View child;
        int size = views.size();
        super.addFocusables(views, direction, focusableMode);
        // Only views that super appended during this call are examined, starting at the old size,
        // so entries already in the list are never removed.
        for (int index = size; index < views.size(); index++) {
            View current = (View) views.get(index);
            // Walk up at most 30 levels to find the direct child of this layout.
            child = null;
            int depth = 0;
            while (true) {
                if (depth < 30) {
                    ViewParent parent = current.getParent();
                    if (parent == this) {
                        child = current;
                        break;
                    } else if (!(parent instanceof View) || parent == this) {
                        break;
                    } else {
                        depth++;
                        current = (View) parent;
                    }
                } else {
                    break;
                }
            }
            if (child != null && !J(child) && child.getParent() == this) {
                views.remove(index);
                // Stepping the index back after a removal stops the loop from skipping the element
                // that shifts into this slot.
                index--;
            }
        }
    }

    @Override // android.view.ViewGroup
    protected final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (J(child)) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // A hidden child keeps its laid-out position but is never drawn.
        return false;
    }

    @Override // android.view.View
    public final boolean hasFocusable() {
        if (!super.hasFocusable()) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // A child hidden by the last layout never counts toward focusability, even if it is
            // focusable itself.
            if (J(childAt) && childAt.hasFocusable() && childAt.isEnabled() && com.google.android.libraries.navigation.internal.ks.c_2.c(childAt)) {
                return true;
            }
        }
        return false;
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup, android.view.View
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        HashSet hashSet = this.b1;
        hashSet.clear();
        int measuredWidth = getMeasuredWidth();
        int childCount = getChildCount();
        View anchor = null;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (!(childAt.getVisibility() == View.GONE) && !K(childAt)) {
                int tagKey = n1;
                // The clipped marker is reset to false before each check, so a child that fits
                // again loses its earlier mark.
                childAt.setTag(tagKey, Boolean.FALSE);
                if (I(childAt)) {
                    int width = childAt.getLayoutParams().width;
                    int height = childAt.getLayoutParams().height;
                    // Clippable children are remeasured. A non-negative layout width or height
                    // becomes an EXACTLY spec, while MATCH_PARENT and WRAP_CONTENT become
                    // UNSPECIFIED.
                    childAt.measure(View.MeasureSpec.makeMeasureSpec(width, width >= 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(height, height >= 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
                }
                int childWidth = childAt.getMeasuredWidth();
                // Children that no longer fit horizontally are hidden if they allow it.
                if (childAt.getRight() - childWidth < 0 || childAt.getLeft() + childWidth > measuredWidth) {
                    // For example, with a measured width of 300, a child at left 250 that measures
                    // 80 needs 330 and overflows. A non-clippable child that overflows is neither
                    // hidden nor used as the anchor.
                    if (I(childAt)) {
                        hashSet.add(childAt);
                        childAt.setTag(tagKey, Boolean.TRUE);
                    }
                } else {
                    // Later fitting children overwrite earlier ones, so anchor ends up as the last
                    // child that fits.
                    anchor = childAt;
                }
            }
        }
        ArrayList arrayList = this.g1;
        arrayList.clear();
        // Pinned children are collected whatever their visibility, and g1 is cleared and refilled
        // on every pass.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (K(child)) {
                arrayList.add(child);
            }
        }
        // Pinned children take the bounds of the last fitting child, or are hidden if there is none.
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            View pinned = (View) arrayList.get(index);
            if (anchor == null) {
                hashSet.add(pinned);
            } else {
                pinned.layout(anchor.getLeft(), anchor.getTop(), anchor.getRight(), anchor.getBottom());
            }
        }
    }

    public ClippingLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
