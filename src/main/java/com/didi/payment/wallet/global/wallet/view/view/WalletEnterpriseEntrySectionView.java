/*
 * Shows one enterprise payment entry, made of an icon, a title and an optional arrow, from an
 * EnterpriseEntrySection. init inflates the layout into this view and caches its children, and
 * updateContent then fills them in. When the section has a jump URL, updateContent makes the row
 * clickable so a click passes that URL to mListener.onEnterpriseItemClick. Each update also
 * records a tracking event about whether the entry has a link.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.payment.base.tracker.FinOmegaSDK;
import com.didi.payment.base.utils.GlideUtils;
import com.didi.payment.home.R;
import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp;

public class WalletEnterpriseEntrySectionView extends WalletAbsSectionView<WalletPageQueryResp.EnterpriseEntrySection, IWalletMainListEventListener> {
    private ImageView iv_paymethod_check;
    private ImageView iv_paymethod_icon;
    private LinearLayout ll_enterprise_entry_container;
    private TextView tv_paymethod_name;

    public WalletEnterpriseEntrySectionView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {

        // Inflating with attachToRoot true adds the layout as a child of this view and returns
        // this view, so the lookups below search the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.wallet_global_v_enterprise_entry_section, this, true);
        ll_enterprise_entry_container = root.findViewById(R.id.ll_enterprise_entry_container);
        iv_paymethod_icon = root.findViewById(R.id.iv_paymethod_icon);
        tv_paymethod_name = root.findViewById(R.id.tv_paymethod_name);
        iv_paymethod_check = root.findViewById(R.id.iv_paymethod_check);

    }

    public WalletEnterpriseEntrySectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent(final WalletPageQueryResp.EnterpriseEntrySection section) {
        // A null section hides the whole entry and leaves every child view unchanged.
        if (section == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        GlideUtils.with2load2into(this.getContext(), section.icon, iv_paymethod_icon);
        tv_paymethod_name.setText(section.title);
        // 有跳转 url 显示跳转箭头
        if (!TextUtils.isEmpty(section.jumpToUrl)) {
            iv_paymethod_check.setVisibility(View.VISIBLE);
            ll_enterprise_entry_container.setOnClickListener(v -> {
                mListener.onEnterpriseItemClick(section.jumpToUrl);
            });
            //event
            FinOmegaSDK.trackEvent("fin_payment_method_enterprise_pay_sw", "is_available", "0");
        } else {
            iv_paymethod_check.setVisibility(View.GONE);
            ll_enterprise_entry_container.setOnClickListener(null);
            //event
            FinOmegaSDK.trackEvent("fin_payment_method_enterprise_pay_sw", "is_available", "1");
        }

    }

    public WalletEnterpriseEntrySectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
