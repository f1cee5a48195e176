/*
 * Drives a limit-change result screen by fetching data through NightlyLimitSettingModel and
 * handing the results to the view. Each request shows a loading dialog, starts an RPC call, and
 * closes the dialog in the callback, whichever way the call ends. The activity and view are shared
 * with these callbacks. destroy() clears them, so each callback first checks the view and drops
 * any response that arrives after destroy.
 */
package com.didi.payment.wallet.global.wallet.presenter;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.global.model.NightlyLimitSettingModel;
import com.didi.payment.wallet.global.model.resp.PixSetAmountResp;
import com.didi.payment.wallet.global.model.resp.QueryNightlyLimitSettingResp;
import com.didi.payment.wallet.global.wallet.contract.WalletChangeLimitResultContract;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public class WalletChangeLimitResultPresenter implements WalletChangeLimitResultContract.IPresenter {
    /**
     * Built once in the constructor from the activity and never replaced.
     */
    private final NightlyLimitSettingModel model;
    private FragmentActivity activity;
    private WalletChangeLimitResultContract.IView view;

    public WalletChangeLimitResultPresenter(FragmentActivity activity, WalletChangeLimitResultContract.IView view) {
        this.activity = activity;
        this.view = view;
        model = new NightlyLimitSettingModel(activity);
    }

    @Override
    public void destroy() {
        if (view != null) {
            // Closes any open dialog before the view reference is dropped, because callbacks
            // arriving later return early and could not close it.
            view.dismissLoadingDialog();
        }
        activity = null;
        view = null;
    }

    @Override
    public void requestAmountDetail(String scheduleId, final int type) {
        // The view is used here without a null check, so requests must be made before destroy().
        view.showLoadingDialog();
        model.getPixAmountDetailCall(scheduleId, type, new RpcCallbacks.RpcCallback<PixSetAmountResp>() {
            @Override
            public void onFailure(IOException e) {
                if (view == null) {
                    return;
                }
                // A failed amount-detail call only closes the dialog and shows no error.
                view.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(PixSetAmountResp resp) {
                if (view == null) {
                    return;
                }
                // A null response or missing data skips showAmountDetail, but the dialog is still
                // closed.
                if (resp != null && resp.data != null) {
                    view.showAmountDetail(resp.data.pendingNotice);
                }
                view.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void requestData() {
        view.showLoadingDialog();
        model.getNightlyLimitSetting(new RpcCallbacks.RpcCallback<QueryNightlyLimitSettingResp>() {
            @Override
            public void onFailure(IOException e) {
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                view.showNetworkError();
            }

            @Override
            public void onSuccess(QueryNightlyLimitSettingResp resp) {
                if (view == null) {
                    return;
                }
                QueryNightlyLimitSettingResp.QueryNightlyLimitSettingVo data = resp.data;
                // A nonzero errno counts as failure even when data is present: for example, errno
                // 1 with data still shows the network error.
                if (resp.errno == 0 && data != null) {
                    view.showResult(data);
                } else {
                    view.showNetworkError();
                }
                view.dismissLoadingDialog();
            }
        });
    }
}
