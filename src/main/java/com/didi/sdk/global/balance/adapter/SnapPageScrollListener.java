/*
 * Turns RecyclerView scroll events into pager-style callbacks. onPageSelected fires when a
 * different item becomes the snap target, and onPageScrolled reports the page index, a fractional
 * offset and a pixel offset. The SnapHelper is found lazily from the RecyclerView's fling
 * listener. It is asked which view is the snap target and how far that view still is from its
 * aligned spot, and that distance is divided by the page size. currentPosition carries the last
 * selected page between the scroll and state-change callbacks. Subclasses override only the two
 * empty hooks, since onScrolled is final.
 */
package com.didi.sdk.global.balance.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Reports page selection and page scroll offsets of a RecyclerView driven by a SnapHelper.
 */
@Deprecated
public class SnapPageScrollListener extends RecyclerView.OnScrollListener {


    @Nullable
    protected SnapHelper snapHelper; // or PagerSnapHelper
    /**
     * Stays NO_POSITION until onScrolled first finds a snap view. It is public so callers can read
     * the selected page.
     */
    public int currentPosition = RecyclerView.NO_POSITION;

    @CallSuper
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Before any page is known there is nothing to report.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Pages are snap-aligned after IDLE, offset is always 0 and pixel offset is always 0.
            onPageScrolled(currentPosition, 0, 0);
        }
    }

    /**
     * 根据吸附的页面计算当前选中页和滚动偏移
     */
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Picked up lazily from the fling listener, which attachToRecyclerView sets to the
        // SnapHelper. Once found, it is kept.
        if (snapHelper == null) {
            RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
            if (onFlingListener instanceof SnapHelper) {
                snapHelper = (SnapHelper) onFlingListener;
            }
        }
        int index;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = null;
        if (layoutManager != null) {
            snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                index = RecyclerView.NO_POSITION;
            } else {
                index = layoutManager.getPosition(snapView);
            }
        } else {
            index = RecyclerView.NO_POSITION;
        }
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        // Selection fires once per change, not on every scroll frame.
        if (currentPosition != index) {
            //需要更换page的索引了
            currentPosition = index;
            onPageSelected(index);
        }
        float offset = 0;
        int scrolled = 0;
        // This is the distance the list must still scroll for snapView to align. Dividing it by
        // the view's own size gives the fraction: a width of 1000 and a distance of -300 give an
        // offset of -0.3.
        int[] distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        if (distances != null) {
            float distanceF;
            int width;
            if (layoutManager.canScrollHorizontally()) {
                scrolled = distances[0];
                distanceF = scrolled;
                width = snapView.getWidth();
            } else {
                scrolled = distances[1];
                distanceF = scrolled;
                width = snapView.getHeight();
            }
            offset = distanceF / (float) width;
        }

        float absOffset;
        int absScrolled;
        // A zero or negative offset is reported against snapView itself, using absolute values.
        // For example, a distance of -300 at width 1000 becomes (index, 0.3, 300).
        if (offset <= 0) {
            absOffset = Math.abs(offset);
            absScrolled = Math.abs(scrolled);
        } else {
            // offset is measured from the previous page
            index--;
            View basePage = layoutManager.findViewByPosition(index);
            // Zeros stay in place when the previous page is not laid out, which reports an offset
            // of 0.
            int[] baseDistances = new int[2];
            if (basePage != null) {
                baseDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, basePage);
            }
            float baseOffset = 0;
            int baseScrolled = 0;
            if (baseDistances != null) {
                float distanceF;
                int width;
                if (layoutManager.canScrollHorizontally()) {
                    baseScrolled = baseDistances[0];
                    distanceF = baseScrolled;
                    // The page size is taken from snapView, not basePage, in both orientations.
                    width = snapView.getWidth();
                } else {
                    baseScrolled = baseDistances[1];
                    distanceF = baseScrolled;
                    width = snapView.getHeight();
                }
                baseOffset = distanceF / (float) width;
            }
            absOffset = Math.abs(baseOffset);
            absScrolled = Math.abs(baseScrolled);
        }

        onPageScrolled(index, absOffset, absScrolled);
    }


    /**
     * This method will only be called for snapped page selection events.
     *
     * @param position Position index of the new selected page.
     */
    public void onPageSelected(int position) {
    }

    /**
     * 页面滚动回调
     *
     * @param position             页面的index
     * @param positionOffset       偏移像素相对于页面宽度的偏移百分比
     * @param positionOffsetPixels 偏移像素
     */
    public void onPageScrolled(
            int position, float positionOffset, @Px int positionOffsetPixels) {
    }
}
