/*
 * The change-limit result page (route /nightly_limit_result). Opened with a scheduleId (and its
 * type) it shows the pending notice of that scheduled change; opened without, it shows the night
 * limit now set. Both come from the wallet server through WalletChangeLimitResultPresenter; the
 * button and the back arrow close the page.
 */
package com.didi.payment.wallet.global.wallet.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.global.model.resp.NightLimit;
import com.didi.payment.wallet.global.model.resp.PixPendingNotice;
import com.didi.payment.wallet.global.model.resp.QueryNightlyLimitSettingResp;
import com.didi.payment.wallet.global.wallet.contract.WalletChangeLimitResultContract;
import com.didi.payment.wallet.global.wallet.presenter.WalletChangeLimitResultPresenter;
import com.didi.payment.wallet_ui.WalletToast;
import com.didi.payment.wallet_ui.edit.watch.WalletElvishUtil;

public class WalletChangeLimitResultActivity extends WalletBaseActivity implements WalletChangeLimitResultContract.IView {
    public static final String EXTRA_SCHEDULE_ID = "scheduleId";
    public static final String EXTRA_TYPE = "type";

    private WalletChangeLimitResultContract.IPresenter mPresenter;
    private ImageView mState;
    private TextView mResult;
    private TextView mDesc;
    private TextView mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_global_activity_change_limit_result);
        mState = findViewById(R.id.iv_state);
        mResult = findViewById(R.id.tv_limit_result);
        mDesc = findViewById(R.id.tv_desc);
        mSubmit = findViewById(R.id.tv_submit);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mSubmit.setOnClickListener(v -> finish());
        initLoadingDialog(this, R.id.root);

        mPresenter = new WalletChangeLimitResultPresenter(this, this);
        String scheduleId = getIntent().getStringExtra(EXTRA_SCHEDULE_ID);
        if (TextUtils.isEmpty(scheduleId)) {
            mPresenter.requestData();
        } else {
            // Route query values arrive as text: type=2 is read as 2, a missing or bad one as 0.
            int type = 0;
            try {
                type = Integer.parseInt(getIntent().getStringExtra(EXTRA_TYPE));
            } catch (NumberFormatException e) {
                // keeps 0
            }
            mPresenter.requestAmountDetail(scheduleId, type);
        }
    }

    @Override
    public void showResult(QueryNightlyLimitSettingResp.QueryNightlyLimitSettingVo data) {
        mState.setImageResource(R.drawable.wallet_img_change_limit_success);
        NightLimit night = data.nightQuota;
        if (night != null) {
            // The quota is in cents: 100000 shows as "1,000.00" (symbols of the wallet's locale).
            mResult.setText(WalletElvishUtil.Companion.formatAmount(String.valueOf(night.quota)));
            mDesc.setText(night.desc);
        }
    }

    @Override
    public void showAmountDetail(PixPendingNotice notice) {
        if (notice == null) {
            return;
        }
        mState.setImageResource(R.drawable.wallet_img_change_limit_pending);
        mResult.setText(notice.resTitle);
        mDesc.setText(notice.resDesc);
        if (!TextUtils.isEmpty(notice.resButtonLabel)) {
            mSubmit.setText(notice.resButtonLabel);
        }
    }

    @Override
    public void showNetworkError() {
        WalletToast.toastFail(this, getString(R.string.one_payment_global_net_toast_connectionerror));
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
