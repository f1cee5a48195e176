/*
 * Fills one top-up channel row per list entry, using the item layout that the constructor hands to
 * the FastAdapter base. For each row it looks up the icon, the three text views, the shadow mask
 * and the arrow. It then sets every view's visibility from the bean on each bind, so a reused row
 * never keeps state from an earlier item.
 */
package com.didi.payment.wallet.global.wallet.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.payment.base.adapter.BaseViewHolder;
import com.didi.payment.base.adapter.FastAdapter;
import com.didi.payment.base.utils.GlideUtils;
import com.didi.payment.wallet.global.model.resp.WalletTopUpChannelResp;
import com.didi.payment.wallet_cashier.R;
import com.didi.sdk.util.NumericUtils;

public class WalletTopUpChannelAdapter extends FastAdapter<WalletTopUpChannelResp.ChannelBean> {
    /**
     * The layout passed up must contain every id that onBindItem looks up, since the casts and
     * setVisibility calls assume each view exists.
     */
    public WalletTopUpChannelAdapter() {
        super(R.layout.wallet_global_v_topup_channel_item);
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, WalletTopUpChannelResp.ChannelBean channelBean, int i) {
        ImageView iconView = (ImageView) holder.findViewById(R.id.iv_channel_icon);
        TextView nameView = (TextView) holder.findViewById(R.id.tv_channel_name);
        TextView descView = (TextView) holder.findViewById(R.id.tv_channel_desc);
        TextView extraView = (TextView) holder.findViewById(R.id.tv_channel_extra);
        View mask = holder.findViewById(R.id.view_shadow);
        View arrow = holder.findViewById(R.id.iv_arrow);

        // A channel with status 1 or flagged as disabled is shown greyed out without an arrow
        if ((channelBean.statusInfo != null && channelBean.statusInfo.status == 1) || channelBean.disable) {
            mask.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        } else {
            mask.setVisibility(View.GONE);
            arrow.setVisibility(View.VISIBLE);
        }

        GlideUtils.with2load2into(holder.getContext(), channelBean.iconUrl, iconView);
        nameView.setText(channelBean.name);

        // Both optional texts set visibility in each branch, so a row that showed text is hidden
        // again when the next bean's value is empty.
        if (!NumericUtils.isEmpty(channelBean.desc)) {
            descView.setText(channelBean.desc);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(channelBean.promotion)) {
            extraView.setVisibility(View.GONE);
        } else {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(channelBean.promotion);
        }
    }

}
