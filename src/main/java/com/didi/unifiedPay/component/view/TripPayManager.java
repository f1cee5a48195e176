/*
 * Drives the pay states of a PaymentView by reading and writing its fields directly: the pay
 * button state, the intercept flag on rootGroupView, the loading overlay, and which of
 * payBizViewLayout and payStateLayout is visible. The payBtnClicked field decides where progress
 * and success appear: on the pay button, or in a separate state view.
 */
package com.didi.unifiedPay.component.view;

import android.content.Context;
import android.view.View;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.widget.LoadingStateView;

public class TripPayManager implements IPayManager {

    private Context mContext;
    private PaymentView mView;

    public TripPayManager(Context context, PaymentView view) {
        mContext = context;
        mView = view;
    }

    /**
     * Sets the intercept flag only when it is not already on, then shows loading on the button.
     */
    private void showLoadingOnPayBtn() {
        if (!mView.rootGroupView.isIntercept()) {
            mView.rootGroupView.setIntercept(true);
        }
        mView.setPayBtnState(PayBtnState.LOADING);
    }

    @Override
    public void onPayBtnClick() {
        mView.setPayBtnState(PayBtnState.LOADING);
        mView.rootGroupView.setIntercept(true);
    }

    @Override
    public void showQueryPayResultView(boolean show) {
        if (show) {
            if (mView.mListener != null) {
                mView.mListener.onShowQueryPayResultView();
            }
            // After a button click, any loading overlay is hidden and progress moves onto the
            // button. Otherwise a full loading view with the loading string is shown.
            if (mView.payBtnClicked) {
                if (mView.isShowLoadingStateView()) {
                    mView.showLoadingView("", false);
                }
                showLoadingOnPayBtn();
            } else {
                String str = mContext.getString(R.string.oc_pay_loading_state_string);
                mView.showLoadingView(str, show);
            }
        } else {
            // Hiding clears the loading view and restores clickability.
            mView.showLoadingView("", false);
            mView.resetViewClickable();
        }
    }

    @Override
    public void showSuccessView(boolean success, String successfulPrompt) {
        if (success) {
            if (mView.mListener != null) {
                mView.mListener.onPaySuccess();
            }

            // Success appears on the button only when it was clicked and the biz view is showing.
            // Otherwise it goes into payStateLayout.
            if (mView.payBtnClicked && mView.isShowBizView()) {
                mView.showSuccessOnPayBtn();
            } else {

                LoadingStateView loadingStateView = null;

                boolean bRet = false;
                // An existing LoadingStateView at child 0 is reused. bRet records that reuse, so
                // the layouts are swapped only for a new view.
                if (mView.payStateLayout.getChildCount() > 0) {
                    View contentView = mView.payStateLayout.getChildAt(0);
                    if (contentView instanceof LoadingStateView) {
                        loadingStateView = (LoadingStateView) contentView;
                        bRet = true;
                    }
                }

                if (loadingStateView == null) {
                    loadingStateView = new LoadingStateView(mContext);
                }

                loadingStateView.setText(successfulPrompt);
                loadingStateView.changeState(LoadingStateView.State.SUCCESS_STATE);

                // A new view is added through showPayStateView, then the biz layout is hidden and
                // the state layout is shown.
                if (!bRet) {
                    mView.showPayStateView(loadingStateView);
                    mView.payBizViewLayout.setVisibility(View.GONE);
                    mView.payStateLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On failure the state layout is emptied and the biz layout is shown again.
            mView.payStateLayout.removeAllViews();
            mView.showBizViewLayout();
        }
    }
}
