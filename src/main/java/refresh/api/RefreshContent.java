/*
 * Wraps the scrollable child of a refresh layout. The layout asks whether it can still refresh or
 * scroll, moves it by the spinner offset with header and footer translations, and passes it
 * touch-down events and the kernel.
 */
package refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import refresh.core.EventReporter;

public interface RefreshContent {

    boolean canRefresh();

    boolean canScroll();

    void moveSpinner(int spinner, int headerTranslation, int footerTranslation);

    void onActionDown(MotionEvent e);

    void setEnabled(boolean enabled);

    void setUpComponent(RefreshKernel kernel, View header, View footer);

    void setEventReporter(EventReporter reporter);

    @NonNull View getScrollableView();

    @NonNull View getView();

    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int finalSpinner);
}
