/*
 * Draws a divider above each row of a ReportDetailAdapter list, choosing the Drawable by the row's
 * view type. getItemOffsets reserves space equal to the drawable's intrinsic height and stores the
 * chosen drawable in the child's R.id.item_divider tag. onDraw then reads that tag back for each
 * visible child, so it depends on offsets having been computed first, which the RecyclerView
 * layout pass provides. With any other adapter, every lookup returns null and no dividers appear.
 */
package com.didi.map.sdk.trafficreport.view.secondary.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.utils.ToastUtils;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable groupDivider;
    private Drawable detailDivider;
    private Drawable sectionDivider;
    private Drawable remarkDivider;

    private boolean showFirstDivider = true;
    private final Rect decoratedBounds = new Rect();
    private RecyclerView.Adapter adapter;

    /**
     * Keeps the adapter only when it is a ReportDetailAdapter; otherwise the field stays null.
     */
    public GroupItemDecoration(RecyclerView.Adapter adapter) {
        if (adapter instanceof ReportDetailAdapter) {
            this.adapter = (ReportDetailAdapter) adapter;
        }
    }

    @Nullable
    private Drawable getDividerForPosition(int position) {
        return getDividerForViewType(position);
    }

    /**
     * Maps TYPE_GROUP, TYPE_DETAIL, both section types and TYPE_REMARK to their drawables.
     * TYPE_MAP_ENTRY and the -1 returned past the list end get null, which means no offset and no
     * drawing.
     */
    private Drawable getDividerForViewType(int position) {
        if (adapter instanceof ReportDetailAdapter) {
            int type = adapter.getItemViewType(position);
            if (type == ReportDetailAdapter.TYPE_GROUP) {
                return groupDivider;
            }
            if (type == ReportDetailAdapter.TYPE_DETAIL) {
                return detailDivider;
            }
            if (type == ReportDetailAdapter.TYPE_SECTION || type == ReportDetailAdapter.TYPE_LEVEL_SECTION) {
                return sectionDivider;
            }
            if (type == ReportDetailAdapter.TYPE_REMARK) {
                return remarkDivider;
            }
        }
        return null;
    }

    public void setSectionDivider(Drawable sectionDivider) {
        this.sectionDivider = sectionDivider;
    }


    public void setShowFirstDivider(boolean showFirstDivider) {
        this.showFirstDivider = showFirstDivider;
    }

    public void setGroupDivider(Drawable groupDivider) {
        this.groupDivider = groupDivider;
    }

    public void setRemarkDivider(Drawable remarkDivider) {
        this.remarkDivider = remarkDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int pos = params.getViewLayoutPosition();

        // With showFirstDivider off, position 0 gets no offset and its tag is cleared.
        if (!showFirstDivider && pos == 0) {
            view.setTag(R.id.item_divider, null);
            return;
        }

        Drawable divider = getDividerForPosition(pos);
        if (divider != null) {
            outRect.top = divider.getIntrinsicHeight();
        }

        // The tag is written even when null, so a recycled view does not keep the divider from its
        // previous position.
        view.setTag(R.id.item_divider, divider);
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) {
            return;
        }

        // save and restore keep the padding clip from affecting anything drawn on the canvas
        // afterwards.
        c.save();

        // Dividers are inset 16dp from both sides. For example, if dpToPx gives 32px and the list
        // is 1080px wide with 24px side padding under clipToPadding, right = 1080 - 24 - 32 = 1024
        // and left becomes 32 + 24 = 56.
        int left = ToastUtils.dpToPx(parent.getContext(), 16.0F);
        int right;
        // When the list clips to its padding, the inset is measured from the padding and drawing
        // is clipped to the padded area. Otherwise the inset is measured from the list's edges.
        if (parent.getClipToPadding()) {
            right = parent.getWidth() - parent.getPaddingRight() - left;
            left += parent.getPaddingLeft();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            right = parent.getWidth() - left;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);

            final Object o = child.getTag(R.id.item_divider);
            if (o instanceof Drawable) {
                Drawable divider = (Drawable) o;

                // Each divider starts at the top of the child's decorated bounds, which include
                // the space reserved in getItemOffsets, and is as tall as the drawable's intrinsic
                // height.
                final int top = decoratedBounds.top + Math.round(child.getTranslationY());
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        c.restore();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }
}
