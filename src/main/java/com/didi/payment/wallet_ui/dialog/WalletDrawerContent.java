/*
 * The wallet's standard drawer content: a WalletDrawer assembled from a Builder (top image, close
 * button, title, content, an inserted view, then up to three buttons in a row or a column), which
 * keeps its title and content views (mTvTitle, mTvContent) so callers can restyle them after
 * build. A view that was not asked for (no title text, say) stays null. Buttons are wallet buttons;
 * the first is the highlighted one unless set otherwise.
 */
package com.didi.payment.wallet_ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.LinearLayout;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.payment.wallet_ui.text.WalletText;
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder;

/**
 * Its public fields are filled only by Builder.build, so a drawer made with the plain constructor
 * leaves them all null.
 */
public class WalletDrawerContent extends WalletDrawer {

    /**
     * Stays null when the builder's title is empty.
     */
    public WalletText mTvTitle;

    /**
     * Stays null when the builder's content is empty.
     */
    public WalletText mTvContent;

    /** The title view (the same view as mTvTitle), for callers that pad it. */
    public WalletText mScrollTvTitle;

    /** The first button of a vertical button column, or null. */
    public com.didi.payment.wallet_ui.WalletButton mTvBtnVerticalFirst;

    /**
     * Makes an empty drawer; Builder.build adds all of its views.
     */
    public WalletDrawerContent(Context context) {
        super(context);
    }

    /**
     * Holds the choices until build(context) runs. Each build makes a new drawer. A view set
     * through setInsertView is the same instance on every build, while insertViewBuilder creates a
     * fresh one each time.
     */
    public static class Builder {
        private CharSequence title;
        private CharSequence content;
        private View insertView;
        private ViewBuilder insertViewBuilder;
        /**
         * When true, build wraps the inserted view in a ScrollView before adding it.
         */
        private boolean insertScroll;
        private boolean showClose;
        private View.OnClickListener closeClickListener;
        private String topImageUrl;
        /**
         * -1 means no resource image. It is used only when topImageUrl is empty, so a URL takes
         * priority.
         */
        private int topImageRes = -1;
        /**
         * False (the default) puts the buttons in a vertical column, and only that path fills
         * mTvBtnVerticalFirst.
         */
        private boolean horizontalAction;
        private CharSequence firstBtnText;
        /**
         * The first button defaults to highlighted and the second and third to not, so setting
         * only button texts gives one highlighted button.
         */
        private boolean firstBtnHighlight = true;
        private View.OnClickListener firstClickListener;
        private CharSequence secondBtnText;
        private boolean secondBtnHighlight;
        private View.OnClickListener secondClickListener;
        private CharSequence thirdBtnText;
        private boolean thirdBtnHighlight;
        private View.OnClickListener thirdClickListener;

        public CharSequence getTitle() { return title; }
        public void setTitle(CharSequence title) { this.title = title; }
        public CharSequence getContent() { return content; }
        public void setContent(CharSequence content) { this.content = content; }
        public View getInsertView() { return insertView; }
        public void setInsertView(View insertView) { this.insertView = insertView; }

        /** A view built from the builder's context when build runs, used when no insert view is set. */
        public void setInsertViewBuilder(ViewBuilder insertViewBuilder) { this.insertViewBuilder = insertViewBuilder; }
        public boolean getInsertScroll() { return insertScroll; }
        public void setInsertScroll(boolean insertScroll) { this.insertScroll = insertScroll; }
        public boolean getShowClose() { return showClose; }
        public void setShowClose(boolean showClose) { this.showClose = showClose; }
        public View.OnClickListener getCloseClickListener() { return closeClickListener; }
        public void setCloseClickListener(View.OnClickListener listener) { this.closeClickListener = listener; }
        public String getTopImageUrl() { return topImageUrl; }
        public void setTopImageUrl(String topImageUrl) { this.topImageUrl = topImageUrl; }
        public int getTopImageRes() { return topImageRes; }
        public void setTopImageRes(int topImageRes) { this.topImageRes = topImageRes; }
        public boolean getHorizontalAction() { return horizontalAction; }
        public void setHorizontalAction(boolean horizontalAction) { this.horizontalAction = horizontalAction; }
        public CharSequence getFirstBtnText() { return firstBtnText; }
        public void setFirstBtnText(CharSequence text) { this.firstBtnText = text; }
        public boolean getFirstBtnHighlight() { return firstBtnHighlight; }
        public void setFirstBtnHighlight(boolean highlight) { this.firstBtnHighlight = highlight; }
        public View.OnClickListener getFirstClickListener() { return firstClickListener; }
        public void setFirstClickListener(View.OnClickListener listener) { this.firstClickListener = listener; }
        public CharSequence getSecondBtnText() { return secondBtnText; }
        public void setSecondBtnText(CharSequence text) { this.secondBtnText = text; }
        public boolean getSecondBtnHighlight() { return secondBtnHighlight; }
        public void setSecondBtnHighlight(boolean highlight) { this.secondBtnHighlight = highlight; }
        public View.OnClickListener getSecondClickListener() { return secondClickListener; }
        public void setSecondClickListener(View.OnClickListener listener) { this.secondClickListener = listener; }
        public CharSequence getThirdBtnText() { return thirdBtnText; }
        public void setThirdBtnText(CharSequence text) { this.thirdBtnText = text; }
        public boolean getThirdBtnHighlight() { return thirdBtnHighlight; }
        public void setThirdBtnHighlight(boolean highlight) { this.thirdBtnHighlight = highlight; }
        public View.OnClickListener getThirdClickListener() { return thirdClickListener; }
        public void setThirdClickListener(View.OnClickListener listener) { this.thirdClickListener = listener; }

        /** Assembly order: top image, close button, title, content, inserted view, buttons. */
        public WalletDrawerContent build(Context context) {
            WalletDrawerContent drawer = new WalletDrawerContent(context);
            // Becomes true only when a top image is added. It is then passed to addCloseBtn and
            // decides the title's second argument.
            boolean clipTopRound = false;
            // The URL image is loaded by GlideUtils into the ImageView, which is already added at
            // its place in the drawer.
            if (!TextUtils.isEmpty(topImageUrl)) {
                ImageView top = drawer.addTopImage(true);
                GlideUtils.with2load2into(context, topImageUrl, top);
                clipTopRound = true;
            } else if (topImageRes != -1) {
                drawer.addTopImage(true).setImageResource(topImageRes);
                clipTopRound = true;
            }
            // Added after the top image and before the title, so it sits ahead of the title in the
            // drawer's order.
            if (showClose) {
                drawer.addCloseBtn(clipTopRound, true, closeClickListener);
            }
            if (!TextUtils.isEmpty(title)) {
                // The second argument is true only when the close button is shown and there is no
                // top image. For example, showClose with no image gives true; showClose with a top
                // image gives false.
                drawer.mTvTitle = drawer.addTitle(-1, !clipTopRound && showClose);
                drawer.mTvTitle.setText(title);
                // Both fields point to the same view, so styling one styles the other.
                drawer.mScrollTvTitle = drawer.mTvTitle;
            }
            if (!TextUtils.isEmpty(content)) {
                drawer.mTvContent = drawer.addContent(-1);
                drawer.mTvContent.setText(content);
            }
            // A local copy leaves the builder unchanged. A set insertView wins, and
            // insertViewBuilder is consulted only when it is null.
            View insertView = this.insertView;
            if (insertView == null && insertViewBuilder != null) {
                insertView = insertViewBuilder.build(context);
            }
            if (insertView != null) {
                // The ScrollView gets full-width, wrap-height LinearLayout params, and the
                // inserted view becomes its only child.
                if (insertScroll) {
                    ScrollView scroll = new ScrollView(context);
                    scroll.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    scroll.addView(insertView);
                    drawer.addInsertView(scroll);
                } else {
                    drawer.addInsertView(insertView);
                }
            }
            // With no button text at all, no button layout is added and the drawer ends after the
            // inserted view.
            if (TextUtils.isEmpty(firstBtnText) && TextUtils.isEmpty(secondBtnText) && TextUtils.isEmpty(thirdBtnText)) {
                return drawer;
            }
            // Buttons are added in first, second, third order, and empty texts are skipped. With
            // only the second and third texts set, the row holds two buttons.
            if (horizontalAction) {
                HorizontalButtonLayout layout = drawer.addHorizontalButtonLayout(-1);
                if (!TextUtils.isEmpty(firstBtnText)) layout.addWalletButton(firstBtnText, firstBtnHighlight, firstClickListener);
                if (!TextUtils.isEmpty(secondBtnText)) layout.addWalletButton(secondBtnText, secondBtnHighlight, secondClickListener);
                if (!TextUtils.isEmpty(thirdBtnText)) layout.addWalletButton(thirdBtnText, thirdBtnHighlight, thirdClickListener);
            } else {
                VerticalButtonLayout layout = drawer.addVerticalButtonLayout(-1);
                // Filled only when the first text is non-empty. If only the second or third button
                // is set, this stays null even though the column has buttons.
                if (!TextUtils.isEmpty(firstBtnText)) drawer.mTvBtnVerticalFirst = layout.addWalletButton(firstBtnText, firstBtnHighlight, firstClickListener);
                if (!TextUtils.isEmpty(secondBtnText)) layout.addWalletButton(secondBtnText, secondBtnHighlight, secondClickListener);
                if (!TextUtils.isEmpty(thirdBtnText)) layout.addWalletButton(thirdBtnText, thirdBtnHighlight, thirdClickListener);
            }
            return drawer;
        }
    }
}
