/*
 * The unified-pay page body: a title with a close button, the order being paid (TotalPayAreaView)
 * and the pay button in the business part, and a state part for the pay-state panel. Its pay
 * states (button progress, touch hold, wait and success panels) are driven by a TripPayManager,
 * which reads and writes the fields below directly.
 */
package com.didi.unifiedPay.component.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.widget.InterceptFrameLayout;
import com.didi.unifiedPay.component.widget.LoadingStateView;

public class PaymentView extends FrameLayout implements IPayView {

    InterceptFrameLayout rootGroupView;
    View payBizViewLayout;
    FrameLayout payStateLayout;
    IPayView.PayViewListener mListener;
    /** Set when the user pressed pay; the pay states then show on the button. */
    boolean payBtnClicked;

    private final TotalPayAreaView totalPayAreaView;
    private final TextView payBtn;
    private final View payBtnLoading;
    private final IPayManager mPayManager;
    private PayBtnState payBtnState = PayBtnState.DISABLE;

    public PaymentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.oc_unified_pay_layout, this);
        rootGroupView = findViewById(R.id.oc_pay_root);
        payBizViewLayout = findViewById(R.id.oc_ll_pay_biz_view);
        payStateLayout = findViewById(R.id.oc_fl_pay_state);
        totalPayAreaView = findViewById(R.id.oc_pay_totalpayview);
        payBtn = findViewById(R.id.oc_btn_pay);
        payBtnLoading = findViewById(R.id.oc_btn_pay_loading);
        mPayManager = new TripPayManager(context, this);

        findViewById(R.id.oc_iv_close_icon_container).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCloseClick();
            }
        });
        payBtn.setOnClickListener(v -> {
            if (payBtnState != PayBtnState.ENABLE) {
                return;
            }
            payBtnClicked = true;
            mPayManager.onPayBtnClick();
            if (mListener != null) {
                mListener.onPayBtnClick();
            }
        });
        setPayBtnState(PayBtnState.DISABLE);
    }

    @Override
    public void setListener(PayViewListener listener) {
        mListener = listener;
    }

    @Override
    public void showOrder(String label, String value, String desc) {
        totalPayAreaView.refresh(label, value, desc);
    }

    @Override
    public void setPayBtnState(PayBtnState state) {
        payBtnState = state;
        payBtn.setEnabled(state == PayBtnState.ENABLE);
        payBtnLoading.setVisibility(state == PayBtnState.LOADING ? VISIBLE : GONE);
        if (state == PayBtnState.LOADING) {
            payBtn.setText("");
        } else if (state == PayBtnState.SUCCESS) {
            payBtn.setText(R.string.oc_pay_success_string);
        } else {
            payBtn.setText(R.string.oc_pay_title_str);
        }
    }

    @Override
    public void showQueryPayResultView(boolean show) {
        mPayManager.showQueryPayResultView(show);
    }

    @Override
    public void showSuccessView(boolean success, String successfulPrompt) {
        mPayManager.showSuccessView(success, successfulPrompt);
    }

    /** True while the state part shows the pay-state panel waiting for the result. */
    boolean isShowLoadingStateView() {
        if (payStateLayout.getVisibility() != VISIBLE || payStateLayout.getChildCount() == 0) {
            return false;
        }
        View child = payStateLayout.getChildAt(0);
        return child instanceof LoadingStateView
                && ((LoadingStateView) child).getState() == LoadingStateView.State.LOADING_STATE;
    }

    /**
     * Shows the wait panel with its text in the state part (touches held), or takes the wait panel
     * away and shows the order part again.
     */
    void showLoadingView(String text, boolean show) {
        if (show) {
            LoadingStateView loadingStateView = new LoadingStateView(getContext());
            loadingStateView.setText(text);
            showPayStateView(loadingStateView);
            payBizViewLayout.setVisibility(GONE);
            payStateLayout.setVisibility(VISIBLE);
            rootGroupView.setIntercept(true);
        } else if (isShowLoadingStateView()) {
            payStateLayout.removeAllViews();
            payStateLayout.setVisibility(GONE);
            payBizViewLayout.setVisibility(VISIBLE);
        }
    }

    /** Lets the page be pressed again and a pay still under way on the button be asked again. */
    void resetViewClickable() {
        rootGroupView.setIntercept(false);
        if (payBtnState == PayBtnState.LOADING) {
            setPayBtnState(PayBtnState.ENABLE);
        }
    }

    boolean isShowBizView() {
        return payBizViewLayout.getVisibility() == VISIBLE;
    }

    void showSuccessOnPayBtn() {
        setPayBtnState(PayBtnState.SUCCESS);
    }

    void showPayStateView(View view) {
        payStateLayout.removeAllViews();
        payStateLayout.addView(view);
    }

    /** Shows the order part again after a failed pay, pressable, ready for a new press. */
    void showBizViewLayout() {
        payStateLayout.setVisibility(GONE);
        payBizViewLayout.setVisibility(VISIBLE);
        payBtnClicked = false;
        resetViewClickable();
    }
}
