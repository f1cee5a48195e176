/*
 * Shows a top-up error popup whose title is the message passed to setData, with a single OK button
 * that closes it. setData only stores the message, and initView copies it into the view. So the
 * message must be set before the popup builds its layout.
 */
package com.didi.payment.wallet.global.wallet.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.payment.wallet_cashier.R;
import com.didi.sdk.view.SimplePopupBase;

public class TopUpCheckErrorDialogFragment extends SimplePopupBase {
    private TextView mTvTtitle;
    private Button mBtnOk;
    private String mErrorMsg;

    @Override
    protected int getLayout() {
        return R.layout.wallet_global_dialog_top_up_error;
    }

    @Override
    protected void initView() {
        mTvTtitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mBtnOk = (Button) mRootView.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the popup even after its state has been saved, where a plain dismiss
                // could throw.
                dismissAllowingStateLoss();
            }
        });

        initData(mErrorMsg);


    }


    /**
     * @param errorMsg 错误信息
     */
    public void setData(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    private void initData(String errorMsg) {
        // A null or empty message keeps the layout's default title.
        if (TextUtils.isEmpty(errorMsg))
            return;
        mTvTtitle.setText(errorMsg);
    }


}
