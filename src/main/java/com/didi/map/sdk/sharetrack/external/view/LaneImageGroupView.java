/*
 * Lays out lane bitmaps as a horizontal row of FrameLayout cells and highlights a chosen subset of
 * them. setImages builds the cells. setImageViewBackground then records which cell indexes are
 * highlighted and gives those cells a background. startHighlight pulses those backgrounds forward
 * and back every 500 ms on the main thread until cancelHighlight runs. The same recorded index
 * list drives getSide, getAnchorView and getCentralCoordinateX, which locate the highlighted span
 * within the row.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.common.map.util.DisplayUtil;
import com.didi.map.sdk.sharetrack.R;

import logging.TrackLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassNme LaneImageGroupView
 * 车道图片组件
 */
public class LaneImageGroupView extends LinearLayout {

    /**
     * Bound to the main looper so both halves of the highlight loop run on the UI thread; it
     * carries only this view's own posts, which lets cancelHighlight drop everything with a null
     * token.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final int animDuration = 500;
    /**
     * Highlighted cell indexes in the order given to setImageViewBackground, keeping only those
     * below the child count at that time; null until the first non-empty call.
     */
    private List<Integer> highlightIndexes;
    private ColorFilter colorFilter = null;

    public LaneImageGroupView(Context context) {
        super(context);
        init();
    }

    public LaneImageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LaneImageGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Cancels first so repeated calls never stack two loops. Each highlighted cell's background
     * must be a TransitionDrawable, as the cast requires. It then posts reverseHighlight, which
     * posts this method back, giving a 1000 ms forward-and-back cycle.
     */
    public void startHighlight() {
        cancelHighlight();
        if (highlightIndexes == null || highlightIndexes.isEmpty()) {
            return;
        }

        for (int i = 0; i < highlightIndexes.size(); i++) {
            if (highlightIndexes.get(i) < getChildCount()) {
                View childAt = getChildAt(highlightIndexes.get(i));
                if (childAt instanceof FrameLayout) {
                    TransitionDrawable bg = (TransitionDrawable) childAt.getBackground();
                    if (bg != null) {
                        bg.startTransition(animDuration);
                    }
                }
            }
        }

        handler.postDelayed(this::reverseHighlight, animDuration);
    }

    private void reverseHighlight() {
        // An emptied list ends the loop here, because returning skips the repost.
        if (highlightIndexes == null || highlightIndexes.isEmpty()) {
            return;
        }
        for (int i = 0; i < highlightIndexes.size(); i++) {
            if (highlightIndexes.get(i) < getChildCount()) {
                View childAt = getChildAt(highlightIndexes.get(i));
                if (childAt instanceof FrameLayout) {
                    TransitionDrawable bg = (TransitionDrawable) childAt.getBackground();
                    if (bg != null) {
                        bg.reverseTransition(animDuration);
                    }
                }
            }
        }

        handler.postDelayed(this::startHighlight, animDuration);
    }

    public void cancelHighlight() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empties the list in place without cancelling callbacks; the next pending pass finds it empty
     * and stops reposting.
     */
    public void clear() {
        if (highlightIndexes != null) {
            TrackLogger.log("LaneImageGroupView", "clear old rec list: " + highlightIndexes);
            highlightIndexes.clear();
        }
    }

    /**
     * 获取锚点的view，比较特殊情况：如果一个车道都没有，那么获取不到
     */
    public View getAnchorView() {
        if (highlightIndexes == null || highlightIndexes.isEmpty()) {
            return null;
        }
        // Side 1 anchors on the last listed index and side 0 on the first; an index at or past the
        // child count yields null.
        if (getSide() == 1) {
            // 如果在右边的时候，返回最后一个车道
            return highlightIndexes.get(highlightIndexes.size() - 1) < getChildCount() ? getChildAt(highlightIndexes.get(highlightIndexes.size() - 1)) : null;
        } else {
            // 如果是在左边的时候，返回第一个车道
            return highlightIndexes.get(0) < getChildCount() ? getChildAt(highlightIndexes.get(0)) : null;
        }
    }

    // 计算出车道线的中心坐标
    public int getCentralCoordinateX() {
        if (highlightIndexes == null || highlightIndexes.isEmpty()) {
            return 0;
        }
        int finalCount = getChildCount();
        View firstView = null;
        if (highlightIndexes.get(0) >= 0 && highlightIndexes.get(0) < finalCount) {
            firstView = getChildAt(highlightIndexes.get(0));
        }
        View endView = null;
        if (highlightIndexes.get(highlightIndexes.size() - 1) >= 0 && highlightIndexes.get(highlightIndexes.size() - 1) < finalCount) {
            endView = getChildAt(highlightIndexes.get(highlightIndexes.size() - 1));
        }

        if (null != firstView && null != endView) {
            // Midpoint between the left edge of the first listed cell and the right edge of the
            // last: first at x 0, last at x 100 with width 50 gives (0 + 150) / 2 = 75.
            return (int) ((firstView.getX() + (endView.getX() + endView.getWidth())) / 2);
        }
        return 0;
    }

    // 获取车道线是在左边还是在右边
    public int getSide() {
        if (highlightIndexes == null || highlightIndexes.isEmpty()) {
            // 默认输出在右侧
            return 1;
        }

        int finalCount = getChildCount();
        // 首先会对比下车道的中心点与总的车道的中心点，默认为左右输出均可.
        if (finalCount == 1) {
            return 1;
        }
        // Compares the 1-based centre of the span with half the cell count. With 4 cells, [2, 3]
        // gives (3 + 4) / 2 = 3.5 > 2, so 1. [0] gives 1, not above 2, so 0. A tie such as [0, 2]
        // giving 2 resolves to 0.
        float tempLane = (float) (highlightIndexes.get(0) + 1 + highlightIndexes.get(highlightIndexes.size() - 1) + 1) / 2;
        float totalLane = (float) finalCount / 2;

        return tempLane > totalLane ? 1 : 0;
    }

    public void setImageViewBackground(List<Integer> indexList, int backgroundResId) {
        TrackLogger.log("LaneImageGroupView", "setImageViewBackground: " + indexList);
        // A null or empty list returns before clearing, so the previous highlight indexes stay in
        // place.
        if (indexList == null || indexList.isEmpty()) {
            return;
        }
        if (highlightIndexes == null) {
            highlightIndexes = new ArrayList<>();
        }
        highlightIndexes.clear();
        for (int i = 0; i < indexList.size(); i++) {
            // Indexes at or beyond the current child count are dropped, so setImages must run
            // first; the cast assumes each cell is a FrameLayout as setImages creates.
            if (indexList.get(i) < getChildCount()) {
                highlightIndexes.add(indexList.get(i));
                FrameLayout view = (FrameLayout) getChildAt(indexList.get(i));
                //为列表中最后一个车道设置负的右外边距
                if (i == indexList.size() - 1 && indexList.get(i) != getChildCount() - 1) {
                    if (view != null && view.getLayoutParams() != null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                        lp.rightMargin = -DisplayUtil.dpToPx(getContext(), 0.5f);
                        view.setLayoutParams(lp);
                    }
                }
                if (view != null) {
                    view.setBackgroundResource(backgroundResId);
                }
            }
        }
    }

    public void setImages(int height, Bitmap[] images) {
        if (images == null || images.length == 0) {
            TrackLogger.log("LaneImageGroupView", "setImages but image is null");
            return;
        }

        // Rebuilds every cell, discarding earlier backgrounds and margins.
        removeAllViews();

        setDividerDrawable(getContext().getResources().getDrawable(R.drawable.mapkit_lane_divider));
        // Dividers go only between cells, never before the first or after the last.
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        for (int i = 0; i < images.length; i++) {
            FrameLayout fl = new FrameLayout(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(getContext(), height));
            if (i > 0) {
                // Every cell after the first is pulled 0.5 dp left to overlap its neighbour.
                lp.leftMargin = -DisplayUtil.dpToPx(getContext(), 0.5f);
            }
            fl.setLayoutParams(lp);
            // Horizontal padding is 4 raw pixels, while vertical padding is height minus 44
            // converted from dp: height 52 gives 8 dp above and below.
            fl.setPadding(4, DisplayUtil.dpToPx(getContext(), height - 44), 4, DisplayUtil.dpToPx(getContext(), height - 44));
            ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;

            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(images[i]);
            if (colorFilter != null) {
                imageView.setColorFilter(colorFilter);
            }

            fl.addView(imageView);
            addView(fl);
        }
    }
}
