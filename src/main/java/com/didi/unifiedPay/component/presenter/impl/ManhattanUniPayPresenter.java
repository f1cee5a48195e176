/*
 * Presenter of the unified-pay page for a merchant order (signed business content and the
 * merchant's trade id, no trip): it shows the trade id. No file names the prepay request for the
 * signed order, so the pay button stays off.
 */
package com.didi.unifiedPay.component.presenter.impl;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.AbsUnifiedPaymentPresenter;
import com.didi.unifiedPay.component.IViewCallback;
import com.didi.unifiedPay.component.model.PayParam;
import com.didi.unifiedPay.component.view.IPayView;
import com.didi.unifiedPay.component.view.PayBtnState;

public class ManhattanUniPayPresenter extends AbsUnifiedPaymentPresenter {

    public ManhattanUniPayPresenter(Context context, FragmentManager fragmentManager, String sid,
            IViewCallback viewCallback) {
        super(context, fragmentManager, sid, viewCallback);
    }

    @Override
    protected void showOrder(IPayView view, PayParam payParam) {
        view.showOrder(mContext.getString(R.string.oc_uni_pay_merchant_order),
                payParam != null ? payParam.outTradeId : null, null);
        view.setPayBtnState(PayBtnState.DISABLE);
    }
}
