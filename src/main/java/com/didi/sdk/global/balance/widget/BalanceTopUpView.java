/*
 * Shows the top-up panel for one balance account at a time, chosen by the page index a ViewPager
 * reports. setData stores the page response and renders the entry at selectedIndex. onPageSelected
 * changes that index and renders again, so setData must run before any page change. An active
 * account fills the method card, title, legal terms and top-up button, and wires their clicks to
 * the PageCallback given through setPresenter. An inactive account hides the content and shows the
 * account message instead. The presenter is read at click time, so it may be set before or after
 * the data.
 */
package com.didi.sdk.global.balance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.balance.PageCallback;

import com.didi.sdk.global.balance.model.bean.BalanceAccount;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didi.sdk.global.balance.model.bean.TopUpMethodDetail;
import com.didi.sdk.global.util.GlobalBalanceTracker;
import com.didi.sdk.payment.R;

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;
import paymethod.PayMethodItemMapper;

@Deprecated
public class BalanceTopUpView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Kept so the top-up click handler can pass it to the tracker.
     */
    private Context context;
    private BalancePageResponse pageResponse;
    /**
     * Index into pageResponse.data.allEntries; it must stay below that list's size, since
     * updateContent reads it with get.
     */
    private int selectedIndex;
    private final boolean isAccountLoaded = false;

    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private TopUpMethodCardView topUpMethodCard;
    private TextView methodTitleView, legalTermsView;
    private Button topUpButton;
    private TextView disabledView;

    private PageCallback presenter;

    /**
     * All three constructors call initData before initViews, so selectedIndex is 0 and the first
     * setData shows entry 0.
     */
    public BalanceTopUpView(Context context) {
        super(context);
        initData();
        initViews(context);
    }

    public BalanceTopUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
        initViews(context);
    }

    public BalanceTopUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        View v =
                LayoutInflater.from(context)
                        .inflate(R.layout.one_payment_v_global_balance_topup_view, this, true);
        contentLayout = v.findViewById(R.id.ll_topup_content);
        emptyLayout = v.findViewById(R.id.ll_topup_empty);
        // Content stays hidden until updateContent decides which of the two layouts to show;
        // emptyLayout keeps its layout-defined visibility until then.
        contentLayout.setVisibility(GONE);
        methodTitleView = v.findViewById(R.id.tv_select_topup_method_title);
        topUpMethodCard = v.findViewById(R.id.cv_default_topup_method);
        legalTermsView = v.findViewById(R.id.tv_topup_legal_terms);
        topUpButton = v.findViewById(R.id.btn_topup);
        disabledView = v.findViewById(R.id.tv_balance_disabled);
    }

    private void initData() {
        selectedIndex = 0;
    }

    public void setData(BalancePageResponse pageResponse) {
        this.pageResponse = pageResponse;
        updateContent();
    }

    private void updateContent() {
        // Reads pageResponse without a null check, so this works only after setData has stored a
        // response. Example: with three entries and the second page selected, selectedIndex is 1
        // and entry 1 is shown.
        BalanceAccount account = pageResponse.data.allEntries.get(selectedIndex);

        if (account.isActive) {
            contentLayout.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);

            showActiveAccount(account);
        } else {
            contentLayout.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);

            showDisabled(account);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The ViewPager position is used directly as the entry index, so pages and allEntries must
        // be in the same order.
        selectedIndex = position;
        updateContent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showActiveAccount(BalanceAccount account) {
        final TopUpMethodDetail methodDetail = account.topUpMethodDetail;
        PayMethodItemInfo info = PayMethodItemMapper.toPayMethodItemInfo(methodDetail);
        topUpMethodCard.setPayMethodItemInfo(info);
        topUpMethodCard.setEnabled(true);
        boolean hasMore = methodDetail.hasMoreTopUpMethod;
        topUpMethodCard.setSelectStyle(TopUpMethodCardView.STYLE.CHECK);
        topUpMethodCard.setIsSelected(true);
        // Clears any listener, so tapping the card does nothing; the single method shown is fixed
        // as checked.
        topUpMethodCard.setOnClickListener(null);

        // Each text is set only when non-empty; otherwise the view keeps its current text, which
        // after a page change can come from the account shown before.
        if (!TextUtils.isEmpty(methodDetail.title)) {
            methodTitleView.setText(methodDetail.title);
        }
        if (!TextUtils.isEmpty(methodDetail.legalTermsTitle)) {
            legalTermsView.setText(methodDetail.legalTermsTitle);
        }
        if (!TextUtils.isEmpty(methodDetail.topUpDesc)) {
            topUpButton.setText(methodDetail.topUpDesc);
        }

        // Listeners are replaced on every call and capture this account's methodDetail, so clicks
        // always act on the account currently shown.
        legalTermsView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.onProgress(methodDetail.legalTermsUrl, methodDetail.channelId);
                        } else {
                            Log.e("Balance", "presenter is null");
                        }
                    }
                });
        topUpButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.onEvent(
                                    methodDetail.topUpUrl, methodDetail.channelId, 0);
                        } else {
                            Log.e("Balance", "presenter is null");
                        }
                        // Tracking runs even when no presenter is set.
                        GlobalBalanceTracker.trackTopUpClick(context);
                    }
                });
    }

    private void showDisabled(BalanceAccount account) {
        // Only the message text changes; the top-up views keep whatever they last showed while
        // contentLayout is gone.
        disabledView.setText(account.message);
    }

    public void setPresenter(PageCallback presenter) {
        this.presenter = presenter;
    }
}
