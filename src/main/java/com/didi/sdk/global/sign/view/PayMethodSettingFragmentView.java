/*
 * The list of the pay-method settings page: one row per method of the page data (its title, else
 * its masked card, else its channel), the rules icon and the empty state that reloads the list.
 * Taps go to the page's event listener with the row's method or the page data.
 */
package com.didi.sdk.global.sign.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;
import com.didi.sdk.payment.R;

import paymodel.PageData2;

public class PayMethodSettingFragmentView extends PayMethodBaseFragmentView {

    private final ViewGroup container;
    private final View emptyView;
    private final View rulesView;
    private PageData2 pageData;

    public PayMethodSettingFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_paymethod_setting, this, true);
        container = findViewById(R.id.ll_paymethod_container);
        emptyView = findViewById(R.id.ll_empty);
        rulesView = findViewById(R.id.iv_paymethod_rules);
        emptyView.setOnClickListener(this::onPageClick);
        rulesView.setOnClickListener(this::onPageClick);
    }

    private void onPageClick(View v) {
        if (eventListener != null) eventListener.onPageClickEvent(v, pageData);
    }

    @Override
    public void showPageData(PageData2 data) {
        pageData = data;
        container.removeAllViews();
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            showEmpty();
            return;
        }
        emptyView.setVisibility(GONE);
        container.setVisibility(VISIBLE);
        for (PayMethodItemInfo item : data.getItems()) {
            if (!item.isVisible) continue;
            TextView row = new TextView(getContext());
            row.setText(rowTitle(item));
            row.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onPayMethodClickEvent(v, item);
            });
            row.setOnLongClickListener(v -> eventListener != null && eventListener.onPayMethodLongClickEvent(v, item));
            container.addView(row);
        }
        rulesView.setVisibility(TextUtils.isEmpty(data.ruleInfo) ? GONE : VISIBLE);
        if (container.getChildCount() == 0) showEmpty();
    }

    @Override
    public void showEmpty() {
        container.removeAllViews();
        container.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    private static String rowTitle(PayMethodItemInfo item) {
        if (!TextUtils.isEmpty(item.title)) return item.title;
        if (!TextUtils.isEmpty(item.maskedCard)) return item.maskedCard;
        return String.valueOf(item.channelId);
    }
}
