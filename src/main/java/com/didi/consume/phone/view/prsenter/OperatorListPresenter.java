/*
 * Loads the operator list for a task type and a location, shows a loading dialog while the request
 * runs, and sends the response to the view either as a list or as an error. It also sends a
 * tracking event that carries the order type. That order type is read once, from the launching
 * intent's "order_type" extra, in the constructor.
 */
package com.didi.consume.phone.view.prsenter;

import android.app.Activity;

import com.didi.consume.phone.model.CsOperatorListResp;
import com.didi.payment.commonsdk.constants.WalletLoadingContract;
import com.didi.payment.commonsdk.widget.WalletToastNew;
import com.didi.payment.wallet_cashier.R;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.consume.view.CsOperatorView;
import app.consume.view.CsTrackView;
import service.OmegaTracker;
import service.OperatorRpcClient;

public class OperatorListPresenter implements CsTrackView {
    private Activity activity;
    private CsOperatorView view;
    private OperatorRpcClient rpcClient;
    private WalletLoadingContract loadingContract;

    /**
     * Holds -1 until the constructor runs, and keeps -1 when the intent has no "order_type" extra.
     */
    private int orderType = -1;


    public OperatorListPresenter(Activity activity, CsOperatorView view, WalletLoadingContract loadingContract) {
        this.activity = activity;
        this.view = view;
        this.loadingContract = loadingContract;
        rpcClient = OperatorRpcClient.of(activity);
        orderType = activity.getIntent().getIntExtra("order_type", -1);
    }


    @Override
    public void trackEvent(int taskType, String lng, String lat) {
        // Both callback paths close this dialog before doing anything else, so no outcome leaves
        // it open.
        loadingContract.showLoadingDialog();
        rpcClient.queryOperators(taskType, lng, lat, new RpcService.Callback<CsOperatorListResp>() {
            @Override
            public void onSuccess(CsOperatorListResp res) {
                loadingContract.dismissLoadingDialog();

                // A null body gets the same view handling as a failed request, but with the
                // server-busy toast instead of the connection-error one.
                if (res == null){
                    WalletToastNew.showFailedMsg(activity, activity.getResources().getString(R.string.one_payment_global_net_toast_serverbusy));
                    view.onNetworkError();
                    return;
                }

                // errno 0 means success. Any other errno shows the server's errmsg as a toast and
                // sends the view to its error state.
                if (res.errno == 0){
                    view.showOperators(res);
                } else {
                    WalletToastNew.showFailedMsg(activity,res.errmsg);
                    view.onNetworkError();
                }
            }

            @Override
            public void onFailure(IOException e) {
                loadingContract.dismissLoadingDialog();
                WalletToastNew.showFailedMsg(activity, activity.getResources().getString(R.string.one_payment_global_net_toast_connectionerror));
                view.onNetworkError();
            }
        });
    }


    @Override
    public void trackOmega(int taskType) {
        if (taskType == 0) {
            Map<String, Object> params = new HashMap<>();
            // Only an orderType of exactly 1 is sent as 1. The default -1, a 0, or any other value
            // is sent as 0.
            params.put("order_type", orderType == 1? 1 : 0);
            OmegaTracker.track(params);
        }
    }

}
