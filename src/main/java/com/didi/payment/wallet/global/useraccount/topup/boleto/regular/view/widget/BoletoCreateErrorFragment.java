/*
 * Pop-up that shows a single error message and closes on its button. setData must be called before
 * the view is built: initView reads the stored message once.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.payment.wallet_cashier.R;
import com.didi.sdk.view.SimplePopupBase;

public class BoletoCreateErrorFragment extends SimplePopupBase {

    private TextView mTvErrorMsg;
    private TextView mBtnOk;
    private String mErrorMsg;

    @Override
    protected int getLayout() {
        return R.layout.wallet_global_dialog_create_new_boleto_error;
    }

    @Override
    protected void initView() {
        mTvErrorMsg = mRootView.findViewById(R.id.tv_new_boleto_error_title);
        mBtnOk = mRootView.findViewById(R.id.btn_new_boleto_error_title);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed means a tap after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss();
            }
        });

        // An empty or null message leaves the layout's default title text in place.
        initData(mErrorMsg);
    }

    public void setData(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    private void initData(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            mTvErrorMsg.setText(errorMsg);
        }
    }
}
