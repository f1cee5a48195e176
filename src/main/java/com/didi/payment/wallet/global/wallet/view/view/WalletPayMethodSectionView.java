/*
 * Shows a section of payment method rows built from a PayMethodSection. updateContent hides the
 * whole section for null data; otherwise it rebuilds the container. Each item becomes one 60dp row
 * with an icon, a name, an optional description, optional right-side text and a check mark, with
 * divider lines between rows. Taps on selectable rows are passed to the listener held by the base
 * class.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.payment.base.view.helper.IViewFreezeApplyer;
import com.didi.payment.creditcard.base.utils.PaymentTextUtil;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.global.wallet.entity.WalletPageInfo;
import com.didi.payment.wallet.global.wallet.view.view.helper.WalletLineViewHelper;
import com.didi.sdk.util.ResourceUtil;

import java.util.List;

@Deprecated
public class WalletPayMethodSectionView extends WalletAbsSectionView<WalletPageInfo.PayMethodSection, IWalletMainListEventListener>
        implements IViewFreezeApplyer {

    /**
     * Set in init; it holds the item rows and dividers, and is emptied at the start of every
     * rebuild.
     */
    private LinearLayout ll_paymethod_entry_container;

    public WalletPayMethodSectionView(Context context) {
        super(context);
    }

    public WalletPayMethodSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPayMethodSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    /**
     * Attaches the section layout directly to this view, so root here is this view itself.
     */
    @Override
    public void init(Context context) {
        View root = LayoutInflater.from(context).inflate(com.didi.payment.home.R.layout.wallet_global_v_paymethod_section, this, true);
        ll_paymethod_entry_container = root.findViewById(com.didi.payment.home.R.id.ll_paymethod_entry_container);
    }

    @Override
    public void updateContent(WalletPageInfo.PayMethodSection data) {
        // A null section hides the view but leaves the old rows in the container; a non-null
        // section with no items shows an empty container.
        if (data == null) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            addPayMethodItem(data.payMethodItems);
        }

    }

    private void addPayMethodItem(List<WalletPageInfo.PayMethodItem> items) {
        ll_paymethod_entry_container.removeAllViews();
        if (items != null && items.size() >0) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                final WalletPageInfo.PayMethodItem item = items.get(i);
                // Inflated without a parent, so the row gets explicit params: full width and a
                // fixed 60dp height.
                final View itemView = LayoutInflater.from(mContext).inflate(R.layout.wallet_global_v_paymethod_section_item, null, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PaymentTextUtil.dip2px(mContext, 60));
                itemView.setLayoutParams(lp);
                ImageView iv_paymethod_icon = itemView.findViewById(com.didi.payment.home.R.id.iv_paymethod_icon);
                TextView tv_paymethod_name = itemView.findViewById(com.didi.payment.home.R.id.tv_paymethod_name);
                TextView tv_paymethod_desc = itemView.findViewById(com.didi.payment.home.R.id.tv_paymethod_desc);
                TextView tv_paymethod_right_text = itemView.findViewById(com.didi.payment.home.R.id.tv_paymethod_right_text);
                View iv_paymethod_check = itemView.findViewById(R.id.iv_paymethod_check);

                // The icon is loaded from the item's URL into the row's icon view.
                GlideUtils.with2load2into(getContext(), item.iconUrl, iv_paymethod_icon);
                tv_paymethod_name.setText(item.title);



                if (TextUtils.isEmpty(item.desc)) {
                    tv_paymethod_desc.setVisibility(View.GONE);
                } else {
                    tv_paymethod_desc.setVisibility(View.VISIBLE);
                    // The description is shown disabled when cardStatus is 1, so any state-based
                    // styling in the layout applies.
                    tv_paymethod_desc.setEnabled(item.cardStatus != 1);
                    tv_paymethod_desc.setText(item.desc);
                }



                // Rows with channelId 190 or 120 get no check mark and no click listener, so
                // tapping them does nothing.
                if (item.channelId == 190
                        || item.channelId == 120) {
                    iv_paymethod_check.setVisibility(View.GONE);
                } else {
                    iv_paymethod_check.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener comes from the base class and may not be set yet; a tap
                            // without one is ignored.
                            if (mListener != null) {
                                mListener.onPayMethodItemClickEvent(item);
                            }
                        }
                    });
                }

                // Expiry text takes priority over the guide title; when neither applies, the right
                // text keeps whatever visibility the row layout gives it.
                if (item.expired == 1 && !TextUtils.isEmpty(item.expiredDesc)) {
                    tv_paymethod_right_text.setVisibility(View.VISIBLE);
                    tv_paymethod_right_text.setTextColor(ResourceUtil.getColor(mContext, com.didi.payment.wallet_cashier.R.color.wallet_boleto_cashin_tv_min_value_red));
                    tv_paymethod_right_text.setText(item.expiredDesc);
                } else if(!TextUtils.isEmpty(item.listGuideTitle)) {
                    tv_paymethod_right_text.setVisibility(View.VISIBLE);
                    tv_paymethod_right_text.setTextColor(Color.parseColor("#919599"));
                    tv_paymethod_right_text.setText(item.listGuideTitle);
                }

                ll_paymethod_entry_container.addView(itemView);

                // Dividers go only between rows: three items give two lines, and one item gives
                // none.
                if (i != size - 1) {
                    WalletLineViewHelper.addLeftMarginLineView(mContext, ll_paymethod_entry_container);
                }
            }
        }
    }

    /**
     * Freeze state changes are ignored; the rows look and behave the same in every state.
     */
    @Override
    public void apply(FreezeState state) {

    }
}
