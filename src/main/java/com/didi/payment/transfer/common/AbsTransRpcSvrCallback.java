/*
 * Runs the onTaskFinish hook first on every RPC result, then passes it to the subclass's
 * onHandleSuccess or onHandleFailure. Before onHandleFailure, a default error toast is shown
 * unless the constructor turned it off or the context is null.
 */
package com.didi.payment.transfer.common;

import android.content.Context;

import com.didi.payment.commonsdk.widget.WalletToastNew;
import com.didi.payment.transfer.R;
import com.didi.sdk.util.NumericUtils;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public abstract class AbsTransRpcSvrCallback<T> implements RpcCallbacks.RpcCallback<T> {
    private final Context mContext;
    /**
     * Defaults to true, so the one-argument constructor always toasts on failure.
     */
    private boolean showDefaultToastWhenfail = true;

    public abstract void onHandleFailure(IOException iOException);

    public abstract void onHandleSuccess(T t);

    /**
     * Empty hook that runs before either handler.
     */
    public void onTaskFinish() {
    }

    public AbsTransRpcSvrCallback(Context context) {
        this.mContext = context;
    }

    public AbsTransRpcSvrCallback(Context context, boolean showDefaultToastWhenfail) {
        this.mContext = context;
        this.showDefaultToastWhenfail = showDefaultToastWhenfail;
    }

    protected String getGlobalDefaultErrorToastMsg() {
        return this.mContext.getResources().getString(R.string.GRider_PAX_Operation_failed_HAmB);
    }

    protected String getGlobalDefaultSuccessToastMsg() {
        return this.mContext.getResources().getString(R.string.GRider_Riders_OK_jLdZ);
    }

    @Override
    public final void onFailure(IOException iOException) {
        onTaskFinish();
        // The default toast is issued before onHandleFailure, so any toast the subclass shows
        // comes after it.
        if (this.showDefaultToastWhenfail && this.mContext != null) {
            showDefaultErrorToast();
        }
        onHandleFailure(iOException);
    }

    @Override
    public final void onSuccess(T t) {
        onTaskFinish();
        onHandleSuccess(t);
    }

    protected void showSuccessToast(String str) {
        // An empty message falls back to the default success string.
        if (NumericUtils.isEmpty(str)) {
            str = getGlobalDefaultSuccessToastMsg();
        }
        WalletToastNew.showSuccessMsg(this.mContext, str);
    }

    protected void showErrorToast(String str) {
        if (NumericUtils.isEmpty(str)) {
            str = getGlobalDefaultErrorToastMsg();
        }
        WalletToastNew.showFailedMsg(this.mContext, str);
    }

    /**
     * Always uses the default error string, with no message of its own.
     */
    protected void showDefaultErrorToast() {
        WalletToastNew.showFailedMsg(this.mContext, getGlobalDefaultErrorToastMsg());
    }
}
