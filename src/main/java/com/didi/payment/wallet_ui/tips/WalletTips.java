/*
 * A tip bubble: a LinearLayout whose content comes from an IContentView and whose background is a
 * rounded rectangle with a small triangular arrow pointing at a target view. ConfigBuilder holds
 * the colour, margins, corner and arrow sizes; build makes the tips view for a target, and
 * handleTipsViewPosition places it inside a host view once it has been measured: below the target
 * (arrow on top) or, with topShow, above it (arrow at the bottom), kept within the host's width.
 * showTips does both over the activity's content and hides the tip when a touch lands outside it.
 */
package com.didi.payment.wallet_ui.tips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.InsetDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.payment.wallet_ui.UiUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public class WalletTips extends LinearLayout {

    /** Distance kept between a tip and the left and right edges of its host. */
    private static final int SCREEN_MARGIN = UiUtils.intSize(24);
    /** Padding on the right of the content (the left one is ConfigBuilder.tipsLeftMargin). */
    private static final int TIPS_RIGHT_MARGIN = UiUtils.intSize(24);

    /** Widest content a tip can hold so that it still fits the screen with its margins. */
    public static int maxContentWidth = UiUtils.getScreenWidth() - 2 * SCREEN_MARGIN
            - UiUtils.intSize(24) - TIPS_RIGHT_MARGIN;

    private IContentView contentViewBuilder;
    /** The target's location on screen when the tip was last placed. */
    private final int[] targetViewLocation = new int[2];

    public WalletTips(Context context) {
        super(context);
    }

    public IContentView getContentViewBuilder() {
        return contentViewBuilder;
    }

    public int[] getTargetViewLocation() {
        return targetViewLocation;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Builds the tip for anchorView over the activity's content view and places it once measured.
     * A touch outside the tip hides it and goes on to the views below.
     */
    public static WalletTips showTips(View anchorView, ConfigBuilder builder) {
        WalletTips tips = builder.build(anchorView);
        View content = anchorView.getRootView().findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return tips;
        }
        FrameLayout host = new FrameLayout(anchorView.getContext());
        host.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setOnTouchListener((v, event) -> {
            boolean inside = event.getX() >= tips.getX() && event.getX() < tips.getX() + tips.getWidth()
                    && event.getY() >= tips.getY() && event.getY() < tips.getY() + tips.getHeight();
            if (event.getAction() == MotionEvent.ACTION_DOWN && !inside) {
                tips.hide();
            }
            return false;
        });
        ((ViewGroup) content).addView(host, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tips.setVisibility(View.INVISIBLE);
        tips.post(() -> {
            handleTipsViewPosition(tips, builder, anchorView, host);
            tips.setVisibility(View.VISIBLE);
        });
        return tips;
    }

    /**
     * Places tipsView inside container (its parent or an ancestor at the same origin) next to
     * targetView and gives it the bubble background with the arrow at the target. tipsView must
     * have been measured.
     */
    public static void handleTipsViewPosition(View tipsView, ConfigBuilder builder, View targetView,
                                              View container) {
        int[] containerLoc = new int[2];
        container.getLocationOnScreen(containerLoc);
        int[] targetLoc = new int[2];
        targetView.getLocationOnScreen(targetLoc);
        if (tipsView instanceof WalletTips) {
            int[] saved = ((WalletTips) tipsView).targetViewLocation;
            saved[0] = targetLoc[0];
            saved[1] = targetLoc[1];
        }
        int width = tipsView.getWidth();
        int height = tipsView.getHeight();
        int targetLeft = targetLoc[0] - containerLoc[0];
        int targetTop = targetLoc[1] - containerLoc[1];
        int targetCenterX = targetLeft + targetView.getWidth() / 2;
        int hostWidth = container.getWidth() > 0 ? container.getWidth() : UiUtils.getScreenWidth();

        int arrowCenter;
        int x;
        if (builder.arrowLeft) {
            // The arrow keeps its place on the tip; the tip moves so that it points at the target.
            arrowCenter = Math.max(builder.safeCornerLength + builder.tipArrowWidth / 2,
                    builder.arrowOffsetStart + builder.tipCorner - builder.tipArrowWidth / 2);
            x = targetCenterX - arrowCenter;
            x = Math.max(SCREEN_MARGIN, Math.min(x, hostWidth - SCREEN_MARGIN - width));
        } else {
            x = targetCenterX - width / 2;
            x = Math.max(SCREEN_MARGIN, Math.min(x, hostWidth - SCREEN_MARGIN - width));
            int minArrow = builder.safeCornerLength + builder.tipArrowWidth / 2;
            arrowCenter = Math.max(minArrow, Math.min(targetCenterX - x, width - minArrow));
        }

        boolean above = builder.topShow;
        int y;
        if (above) {
            y = targetTop - builder.tipArrowMargin - height;
            if (builder.ySafeMargin && y < 0) {
                above = false;
                y = targetTop + targetView.getHeight() + builder.tipArrowMargin;
            }
        } else {
            y = targetTop + targetView.getHeight() + builder.tipArrowMargin;
        }

        int top = tipsView.getPaddingTop();
        int bottom = tipsView.getPaddingBottom();
        int left = tipsView.getPaddingLeft();
        int right = tipsView.getPaddingRight();
        tipsView.setBackground(createBackground(builder, width, arrowCenter, above));
        // The inset background would impose its own padding: the content's padding is kept, and
        // when the arrow changes side its room moves with it (the height stays the same).
        if (above != builder.topShow) {
            tipsView.setPadding(left, bottom, right, top);
        } else {
            tipsView.setPadding(left, top, right, bottom);
        }
        tipsView.setX(x);
        tipsView.setY(y);
    }

    /**
     * The arrow is drawn inside the view's bounds, in the padding that build keeps for it on the
     * side facing the target.
     */
    private static InsetDrawable createBackground(ConfigBuilder builder, int width, int arrowCenter,
                                                  boolean above) {
        // The edge treatment draws the arrow at the edge's middle; the offset moves it to
        // arrowCenter. The bottom edge is traced from right to left, hence the sign.
        float shift = (arrowCenter - width / 2f) * (above ? -1 : 1);
        OffsetEdgeTreatment edge = new OffsetEdgeTreatment(new TriangleCornerEdgeTreatment(
                builder.tipArrowWidth, builder.tipArrowHeight, builder.tipCorner), shift);
        ShapeAppearanceModel.Builder shape = ShapeAppearanceModel.builder()
                .setAllCornerSizes(builder.safeCornerLength);
        if (above) {
            shape.setBottomEdge(edge);
        } else {
            shape.setTopEdge(edge);
        }
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(shape.build());
        drawable.setTint(builder.bgColor);
        drawable.setPaintStyle(Paint.Style.FILL);
        return new InsetDrawable(drawable, 0, above ? 0 : builder.tipArrowHeight, 0,
                above ? builder.tipArrowHeight : 0);
    }

    public static class ConfigBuilder {
        private final IContentView contentView;
        public int bgColor = Color.argb(204, 14, 29, 42);
        public int tipsLeftMargin = UiUtils.intSize(24);
        /** Corner radius of the bubble; the arrow stays at least this far from either end. */
        public int safeCornerLength = UiUtils.intSize(16);
        /** Gap between the target and the arrow's point. */
        public int tipArrowMargin = UiUtils.intSize(8);
        public boolean topShow = false;
        /** When the tip would start above the host's top, it goes below the target instead. */
        public boolean ySafeMargin = true;
        /** Puts the arrow arrowOffsetStart from the start instead of at the target's centre. */
        public boolean arrowLeft = false;
        public int arrowOffsetStart = 0;
        /** Rounding of the arrow's point. */
        public int tipCorner = UiUtils.intSize(4);
        public int tipArrowWidth = UiUtils.intSize(24);
        public int tipArrowHeight = UiUtils.intSize(12);

        public ConfigBuilder(IContentView contentView) {
            this.contentView = contentView;
        }

        public ConfigBuilder setSafeCornerLength(int safeCornerLength) {
            this.safeCornerLength = safeCornerLength;
            return this;
        }

        /**
         * Makes the tips view for targetView and fills it through the content view; it is placed
         * by handleTipsViewPosition. Room for the arrow is kept on the side facing the target.
         */
        public WalletTips build(View targetView) {
            WalletTips tips = new WalletTips(targetView.getContext());
            tips.contentViewBuilder = contentView;
            tips.setPadding(tipsLeftMargin, topShow ? 0 : tipArrowHeight, TIPS_RIGHT_MARGIN,
                    topShow ? tipArrowHeight : 0);
            if (contentView != null) {
                contentView.build(tips);
            }
            return tips;
        }
    }
}
