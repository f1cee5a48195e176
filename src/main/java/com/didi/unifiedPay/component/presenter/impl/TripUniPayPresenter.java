/*
 * Presenter of the unified-pay page for a trip order (a business id and an order id; the page picks
 * it when both are set): it shows the trip's order id. No file names the request for the trip's bill or its prepay, so the pay button
 * stays off.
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

public class TripUniPayPresenter extends AbsUnifiedPaymentPresenter {
    private final String mOid;

    public TripUniPayPresenter(Context context, FragmentManager fragmentManager, String sid, int bid,
            String oid, IViewCallback viewCallback) {
        super(context, fragmentManager, sid, viewCallback);
        mOid = oid;
    }

    @Override
    protected void showOrder(IPayView view, PayParam payParam) {
        view.showOrder(mContext.getString(R.string.oc_uni_pay_trip_order), mOid, null);
        view.setPayBtnState(PayBtnState.DISABLE);
    }
}
