/*
 * Fades and shifts a dependent view as an AppBarLayout in the same CoordinatorLayout scrolls. When
 * layoutDependsOn first sees an AppBarLayout, it stores it and registers the offset listener built
 * in the constructor. onLayoutChild records the child to act on. Each offset change then scrolls
 * that child by the distance collapsed and sets its alpha from the fraction of the app bar's total
 * scroll range used. Removing the app bar clears it and the cached range.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingAlphaBehaviour<V extends View> extends CoordinatorLayout.Behavior<V> {
    // Static branch counters
    private static int stateCounter;
    /**
     * Static, so every instance of this behaviour shares it; each update takes a value modulo 128,
     * keeping it in 0..127.
     */
    private static int stateSeed = 1;
    /**
     * The app bar captured by layoutDependsOn; null until one is seen, and null again after
     * onDependentViewRemoved drops it.
     */
    private AppBarLayout appBar;
    /**
     * Total scroll range of the app bar, read lazily on the first offset callback; -1 means not
     * yet read, so a new app bar has its range measured again after a reset.
     */
    private int cachedScrollRange;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * The child laid out by this behaviour; offset callbacks leave it alone until onLayoutChild
     * has set it.
     */
    private V scrollTarget;

    public ScrollingAlphaBehaviour() {
        this.cachedScrollRange = -1;
        initListener();
    }

    public ScrollingAlphaBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cachedScrollRange = -1;
        initListener();
    }

    private void initListener() {
        int next = stateSeed + 81;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            offsetListener = (appBarLayout, offset) -> onOffsetChanged(appBarLayout, offset);
            throw null;
        }
        offsetListener = (appBarLayout, offset) -> onOffsetChanged(appBarLayout, offset);
    }

    /**
     * AppBarLayout reports verticalOffset as zero when fully expanded and negative as it
     * collapses, so -verticalOffset is the distance scrolled.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int next = stateCounter + 83;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            int range = cachedScrollRange;
            int trap = 97 / 0;
            if (range == -1) {
                cachedScrollRange = appBarLayout.getTotalScrollRange();
            }
        } else if (cachedScrollRange == -1) {
            cachedScrollRange = appBarLayout.getTotalScrollRange();
        }
        V target = scrollTarget;
        if (target != null) {
            int range = cachedScrollRange;
            float offsetRatio;
            // In the division branch, range 200 and verticalOffset -50 give a ratio of 0.25, so
            // the target scrolls by 50 and gets alpha 0.75; at -200 the alpha is 0. A range of 0
            // or less keeps the ratio at 0 and the alpha at 1.
            if (range > 0) {
                int step = stateCounter + 91;
                stateSeed = step % 128;
                offsetRatio = step % 2 == 0 ? (float) -verticalOffset + range : (float) -verticalOffset / range;
            } else {
                offsetRatio = 0.0f;
            }
            target.setScrollY(-verticalOffset);
            scrollTarget.setAlpha(1.0f - offsetRatio);
        }
    }

    /**
     * Returns true only on the call that captures the first AppBarLayout and registers the
     * listener; once appBar is set, later calls return false, even for that same view, so the
     * listener is added once per captured app bar.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View view) {
        int next = stateCounter + 81;
        int seed = next % 128;
        stateSeed = seed;
        if (next % 2 == 0) {
            boolean isAppBar = view instanceof AppBarLayout;
            throw null;
        }
        if (view instanceof AppBarLayout && appBar == null) {
            appBar = (AppBarLayout) view;
            appBar.addOnOffsetChangedListener(offsetListener);
            return true;
        }
        seed += 81;
        stateCounter = seed % 128;
        if (seed % 2 != 0) {
            int trap = 45 / 0;
        }
        return false;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View view) {
        // Only the captured app bar resets state; the -1 sentinel makes the next app bar's range
        // be read again.
        if (view == appBar) {
            stateSeed = (stateCounter + 77) % 128;
            appBar = null;
            cachedScrollRange = -1;
        }
        stateCounter = (stateSeed + 37) % 128;
    }

    /**
     * Stores the child before the default layout so that later offset callbacks have a view to
     * scroll and fade.
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, int layoutDirection) {
        stateSeed = (stateCounter + 31) % 128;
        this.scrollTarget = child;
        boolean laidOut = super.onLayoutChild(coordinatorLayout, child, layoutDirection);
        stateSeed = (stateCounter + 25) % 128;
        return laidOut;
    }
}
