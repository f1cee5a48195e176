/*
 * The change-limit result page and its presenter: the presenter loads the limit now set
 * (requestData) or the pending notice of a scheduled change (requestAmountDetail), and the page
 * shows either, or a network error.
 */
package com.didi.payment.wallet.global.wallet.contract;

import com.didi.payment.wallet.global.model.resp.PixPendingNotice;
import com.didi.payment.wallet.global.model.resp.QueryNightlyLimitSettingResp;

public interface WalletChangeLimitResultContract {
    interface IView {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void showResult(QueryNightlyLimitSettingResp.QueryNightlyLimitSettingVo data);

        void showAmountDetail(PixPendingNotice notice);

        void showNetworkError();
    }

    interface IPresenter {
        void requestData();

        void requestAmountDetail(String scheduleId, int type);

        void destroy();
    }
}
