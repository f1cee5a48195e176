/*
 * Base activity of the wallet's own pages (boleto history, boleto address patch and address list).
 * It is the WalletLoadingContract their presenters hold: initLoadingDialog picks the view the
 * loading indicator attaches to; until then, or if the id finds no view, showLoadingDialog and
 * dismissLoadingDialog do nothing.
 */
package com.didi.payment.wallet.global.wallet.view.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingRenderType;
import com.didi.payment.base.ui.FinBaseActivity;
import com.didi.payment.commonsdk.constants.WalletLoadingContract;

public class WalletBaseActivity extends FinBaseActivity implements WalletLoadingContract {
    private View mLoadingAnchorView;

    protected void initLoadingDialog(FragmentActivity activity, int anchorViewId) {
        mLoadingAnchorView = activity.findViewById(anchorViewId);
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingAnchorView != null) {
            Loading.make(this, LoadingRenderType.ANIMATION, mLoadingAnchorView, true).show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingAnchorView != null) {
            Loading.hide(mLoadingAnchorView);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
