/*
 * Base of the unified-pay page presenters: it holds the page's view and the host's callbacks,
 * receives the page's lifecycle, back key and results, and answers the view's actions. onAdd reads
 * the order (pay_param) and has the subclass show it; the back key and the close button hand the
 * page back to its host as closed by the user.
 */
package com.didi.unifiedPay.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.didi.unifiedPay.component.model.BackKeyType;
import com.didi.unifiedPay.component.model.PayParam;
import com.didi.unifiedPay.component.view.IPayView;

public abstract class AbsUnifiedPaymentPresenter implements IPayView.PayViewListener {
    protected final Context mContext;
    protected final FragmentManager mFragmentManager;
    protected final String mSid;
    protected final IViewCallback mViewCallback;
    protected IPayView mView;
    protected PayParam mPayParam;

    protected AbsUnifiedPaymentPresenter(Context context, FragmentManager fragmentManager, String sid,
            IViewCallback viewCallback) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mSid = sid;
        mViewCallback = viewCallback;
    }

    public void setIView(IPayView view) {
        mView = view;
    }

    public void onAdd(Bundle arguments) {
        mPayParam = arguments != null ? (PayParam) arguments.getSerializable("pay_param") : null;
        if (mView != null) {
            showOrder(mView, mPayParam);
        }
    }

    /** Shows the order this presenter pays for; the pay param may be null (nothing parsed). */
    protected abstract void showOrder(IPayView view, PayParam payParam);

    public void onRemove() {
    }

    public void onPageStart() {
    }

    public void onPageStop() {
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public boolean onBackPressed(BackKeyType type) {
        mViewCallback.closeView();
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCloseClick() {
        mViewCallback.closeView();
    }

    @Override
    public void onPayBtnClick() {
    }

    @Override
    public void onShowQueryPayResultView() {
    }

    @Override
    public void onPaySuccess() {
    }
}
