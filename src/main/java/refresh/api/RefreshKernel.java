/*
 * Control surface given to headers and content: reach the layout, set or reset its state, swap the
 * header, set the header height, or start a spring animation toward an offset. Setters return the
 * kernel so calls chain.
 */
package refresh.api;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    @NonNull RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel resetState();

    RefreshKernel setHeader(@NonNull RefreshHeader header, int minDragHeight);


    RefreshKernel setHeaderHeight(int height, boolean autoRefresh);

    ValueAnimator animateSpring(int dst);
}
