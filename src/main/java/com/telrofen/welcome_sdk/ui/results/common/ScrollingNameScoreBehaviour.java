/*
 * Drives a header ViewGroup whose first child is a TextViewName and whose second is a score
 * TextView, from an AppBarLayout's scroll offset. layoutDependsOn and onLayoutChild forward to
 * attachAppBar and bindViews, which capture the app bar with its listener, and the child views
 * along with the screen density. Each offset change then scrolls the header by up to 68dp,
 * switches the name between its primary and secondary text around that threshold, and fades the
 * score by the fraction of the app bar's total range scrolled. detachAppBar forgets the app bar
 * and the cached range.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingNameScoreBehaviour<V extends ViewGroup> extends CoordinatorLayout.Behavior {
    // Static branch counters
    private static int stateCounter;
    /**
     * Static, so every instance shares it; updates are taken modulo 128.
     */
    private static int stateSeed = 1;
    private AppBarLayout appBar;
    private int cachedScrollRange;
    /**
     * Records which header state was last applied, so text and visibility change only on a
     * transition and not on every offset callback.
     */
    private boolean collapsed;
    /**
     * Display density set by bindViews; it stays 0 until then, which makes the scroll threshold 0.
     */
    private float density;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    private TextViewName nameView;
    private TextView scoreView;
    private V scrollTarget;

    public ScrollingNameScoreBehaviour() {
        this.cachedScrollRange = -1;
        initListener();
    }

    public ScrollingNameScoreBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cachedScrollRange = -1;
        initListener();
    }

    /**
     * Needs bindViews to have set nameView and scoreView first. INVISIBLE keeps the score's layout
     * space, so the other children do not move when it hides.
     */
    private void collapseHeader() {
        stateSeed = (stateCounter + 7) % 128;
        nameView.showSecondaryText();
        scoreView.setVisibility(View.INVISIBLE);
        stateSeed = (stateCounter + 99) % 128;
    }

    private void initListener() {
        stateSeed = (stateCounter + 85) % 128;
        offsetListener = (appBarLayout, offset) -> onOffsetChanged(appBarLayout, offset);
        int next = stateCounter + 29;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 72 / 0;
        }
    }

    /**
     * The reverse of collapseHeader: the primary name text and a visible score.
     */
    private void expandHeader() {
        int next = stateCounter + 47;
        stateSeed = next % 128;
        int parity = next % 2;
        nameView.showPrimaryText();
        scoreView.setVisibility(View.VISIBLE);
        stateSeed = (stateCounter + 77) % 128;
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 68dp converted to pixels and truncated; for example, density 2.0 gives 136.
        int threshold = (int) (density * 68.0f);
        if (cachedScrollRange == -1) {
            cachedScrollRange = appBarLayout.getTotalScrollRange();
        }
        int range = cachedScrollRange;
        // Fraction of the full range scrolled, used only for the score's alpha; range 272 and
        // offset -136 give 0.5, so the score is half transparent.
        float ratio = range > 0 ? ((float) (-verticalOffset)) / range : 0.0f;
        // Clamps the header's scroll to the threshold: with a threshold of 136, an offset of -200
        // scrolls it by 136 only.
        int finalOffset = Math.min(-verticalOffset, threshold);
        V target = scrollTarget;
        if (target != null) {
            stateSeed = (stateCounter + 1) % 128;
            target.setScrollY(finalOffset);
        }
        // True while the scroll is still below the threshold; with a threshold of 136, an offset
        // of -100 gives 100 < 136, which is true, while -136 or beyond gives false.
        boolean isCollapsed = finalOffset < threshold;
        if (nameView != null) {
            // Below the threshold with the flag clear, the primary text and the score are
            // restored; at or past it with the flag set, the secondary text is shown and the score
            // is hidden.
            if (isCollapsed && !collapsed) {
                int next = stateSeed + 81;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    expandHeader();
                    collapsed = false;
                } else {
                    expandHeader();
                    collapsed = true;
                }
                stateCounter = (stateSeed + 9) % 128;
            } else if (!isCollapsed && collapsed) {
                stateCounter = (stateSeed + 43) % 128;
                collapseHeader();
                collapsed = false;
            }
        }
        TextView textView = scoreView;
        if (textView != null) {
            textView.setAlpha(1.0f - ratio);
        }
    }

    /**
     * Captures the first AppBarLayout offered and registers the offset listener on it; returns
     * true only for that capture, and false while an app bar is already held.
     */
    public boolean attachAppBar(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
        int counter = stateCounter;
        int next = counter + 91;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            boolean isAppBar = dependency instanceof AppBarLayout;
            throw null;
        }
        if (dependency instanceof AppBarLayout && appBar == null) {
            appBar = (AppBarLayout) dependency;
            appBar.addOnOffsetChangedListener(offsetListener);
            return true;
        }
        counter += 35;
        stateSeed = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Resets only for the captured app bar; clearing the range makes the next app bar's total
     * range be read on its first offset callback.
     */
    public void detachAppBar(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
        int seed = stateSeed;
        stateCounter = (seed + 25) % 128;
        if (dependency == appBar) {
            appBar = null;
            cachedScrollRange = -1;
        }
        seed += 101;
        stateCounter = seed % 128;
    }

    /**
     * Reads the density from the display the child is on, so the child must be attached, since
     * View.getDisplay returns null otherwise. Child 0 must be a TextViewName and child 1 a
     * TextView, or the casts throw ClassCastException.
     */
    public boolean bindViews(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        stateCounter = (stateSeed + 31) % 128;
        scrollTarget = child;
        if (child != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            scrollTarget.getDisplay().getMetrics(metrics);
            density = metrics.density;
            stateSeed = (stateCounter + 109) % 128;
        }
        nameView = (TextViewName) scrollTarget.getChildAt(0);
        scoreView = (TextView) scrollTarget.getChildAt(1);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Uses the raw Behavior signature, so child is cast to V without a check; the work is done in
     * attachAppBar.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        int next = stateSeed + 91;
        stateCounter = next % 128;
        int parity = next % 2;
        if (parity != 0) {
            attachAppBar(parent, (V) child, dependency);
            throw null;
        }
        return attachAppBar(parent, (V) child, dependency);
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        stateCounter = (stateSeed + 95) % 128;
        detachAppBar(parent, (V) child, dependency);
        int next = stateSeed + 81;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Delegates binding and the default layout to bindViews, so the views and density are
     * refreshed on every layout pass.
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        int next = stateSeed + 1;
        stateCounter = next % 128;
        int parity = next % 2;
        boolean laidOut = bindViews(parent, (V) child, layoutDirection);
        if (parity != 0) {
            int trap = 14 / 0;
        }
        stateCounter = (stateSeed + 115) % 128;
        return laidOut;
    }
}
