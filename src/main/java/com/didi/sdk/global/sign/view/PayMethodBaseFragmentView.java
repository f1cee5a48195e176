/*
 * Base of the pay-method list views (the settings page's list extends it): draws the page data a
 * presenter hands it, or its empty state, and reports taps on the page and on method rows to the
 * page's event listener.
 */
package com.didi.sdk.global.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;

import paymodel.PageData2;

public abstract class PayMethodBaseFragmentView extends LinearLayout {

    /** What the page hears from its list view. */
    public interface PayMethodEventListener {
        void onPageClickEvent(View v, PageData2 pageData);

        void onPayMethodClickEvent(View next, PayMethodItemInfo item);

        void onPayMethodSelectEvent(View root, PayMethodItemInfo item);

        void onPayMethodCheckedChange(View root, boolean isChecked);

        boolean onPayMethodLongClickEvent(View next, PayMethodItemInfo item);

        void onErrorMessage(String msg);

        void onLoadingStateChanged(boolean show);
    }

    protected PayMethodEventListener eventListener;

    public PayMethodBaseFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPayMethodPageEventListener(PayMethodEventListener listener) {
        this.eventListener = listener;
    }

    /** Draws the loaded page; a page without rows shows the empty state. */
    public abstract void showPageData(PageData2 pageData);

    /** The list could not be loaded. */
    public abstract void showEmpty();

    public void showLoading(boolean show) {
        if (eventListener != null) eventListener.onLoadingStateChanged(show);
    }
}
