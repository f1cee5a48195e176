/*
 * Shows the wallet home account section for a frozen account, with a title, a description, an
 * unblock button and a balance line. init inflates the layout, looks up the four views and makes
 * this view their click listener. updateContent stores the section and fills the views only when
 * its freeze data says the account is blocked. onClick reads the stored section again and routes
 * each tap to the contract listener.
 */
package com.didi.payment.wallet.global.wallet.view.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.payment.base.tracker.FinOmegaSDK;
import com.didi.payment.base.view.PayRichInfo;
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData;
import com.didi.payment.home.R;
import com.didi.payment.wallet.global.model.resp.WalletHomeResp;
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract;
import com.didi.sdk.util.ResourcesHelper;

public class WalletHomeAccountSectionBlockedView extends WalletHomeAbsSectionView<WalletHomeResp.AccountSection, WalletHomeContract.Listener> implements View.OnClickListener {

    private TextView titleTV;
    private TextView descTV;
    private WalletHomeOpCardButton unblockBtn;
    private TextView balanceTV;

    /**
     * This holds the last section passed to updateContent. onClick checks its freeze state again
     * instead of relying on what is on screen.
     */
    private WalletHomeResp.AccountSection data;

    public WalletHomeAccountSectionBlockedView(Context context) {
        super(context);
    }

    public WalletHomeAccountSectionBlockedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletHomeAccountSectionBlockedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wallet_global_home_account_blocked_section, this, true);
        titleTV = (TextView) findViewById(R.id.wallet_blocked_title_tv);
        descTV = (TextView) findViewById(R.id.wallet_blocked_desc_tv);
        unblockBtn = (WalletHomeOpCardButton) findViewById(R.id.wallet_blocked_unblock_btn);
        balanceTV = (TextView) findViewById(R.id.wallet_blocked_balance_amount_tv);

        titleTV.setOnClickListener(this);
        unblockBtn.setOnClickListener(this);
        balanceTV.setOnClickListener(this);
    }

    @Override
    public void updateContent(WalletHomeResp.AccountSection data) {
        this.data = data;
        // The section itself must not be null, since its field is read directly. When freeze data
        // is missing or not blocked, the views are not cleared and keep any earlier text.
        AccountFreezeData accountFreezeData = this.data.accountFreezeData;
        if (accountFreezeData != null && accountFreezeData.isBlocked()) {
            titleTV.setText(this.data.accountFreezeData.title);
            descTV.setText(this.data.accountFreezeData.subTitle);
            unblockBtn.setText(ResourcesHelper.getString(mContext, com.didi.payment.wallet.R.string.wallet_balance_type_unblock));
            PayRichInfo statusMsg = data.statusMsg;
            // statusMsg is optional. When it is absent, the balance view keeps its previous
            // content.
            if (statusMsg != null) {
                statusMsg.bindTextView(balanceTV);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This is the same check as in updateContent. Taps before any update, or after an update
        // that is not blocked, do nothing.
        if (data != null && data.accountFreezeData != null && data.accountFreezeData.isBlocked()) {
            if (id == R.id.wallet_blocked_unblock_btn) {
                mListener.onAccountBlocked2UnBlock(data.accountFreezeData.dialogData.landingUrl);
            } else if (id == R.id.wallet_blocked_title_tv) {
                mListener.onAccountFrozenDetailClick(data.accountFreezeData.link);
                // Only the title tap records this tracking event, and it does so after the
                // listener is called.
                FinOmegaSDK.trackEvent("ibt_didipay_unblock_faq_ck");
            } else if (id == R.id.wallet_blocked_balance_amount_tv) {
                // A balance tap passes the whole section to the listener, not just a link.
                mListener.onAccountBlocked2BalanceWithData(data);
            }
        }
    }
}
