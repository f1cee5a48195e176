/*
 * The card module's API behind GlobalCreditCardProvider: opens the card pages other modules ask
 * for. A card's detail page takes the card as a DeleteCardParam (a CancelCardParam is copied into
 * one). The add-card and balance-verification pages are not in this build: their calls are logged
 * and open nothing.
 */
package com.didi.payment.creditcard.global;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.global.activity.GlobalCreditCardDetailActivity;
import com.didi.payment.creditcard.global.log.CardLog;
import com.didi.payment.creditcard.global.model.CancelCardParam;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;
import com.didi.payment.creditcard.open.IGlobalCreditCardApi;

public class GlobalCreditCardImpl implements IGlobalCreditCardApi {

    @Override
    public void startAddCreditCardActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam param) {
        CardLog.e("GlobalCreditCardImpl", "no add-card page in this build");
    }

    @Override
    public void startAddCreditCardActivity(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam param) {
        CardLog.e("GlobalCreditCardImpl", "no add-card page in this build");
    }

    @Override
    public void startVerifyBalanceActivity(FragmentActivity activity, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param) {
        CardLog.e("GlobalCreditCardImpl", "no balance verification page in this build");
    }

    @Override
    public void startVerifyBalanceActivity(Fragment fragment, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param) {
        CardLog.e("GlobalCreditCardImpl", "no balance verification page in this build");
    }

    @Override
    public void startCreditCardDetailActivity(FragmentActivity activity, int requestCode, DidiGlobalDeleteCardData.DeleteCardParam param) {
        if (activity == null) {
            return;
        }
        GlobalCreditCardDetailActivity.startForResult(activity, requestCode, param);
    }

    @Override
    public void startCreditCardDetailActivity(FragmentActivity activity, int requestCode, CancelCardParam param) {
        DidiGlobalDeleteCardData.DeleteCardParam card = null;
        if (param != null) {
            card = new DidiGlobalDeleteCardData.DeleteCardParam();
            card.channelId = param.channelId;
            card.cardIndex = param.cardIndex;
            card.cardNo = param.cardNo;
            card.cardName = param.cardName;
            card.cardSuffix = param.cardSuffix;
            card.cardType = param.cardType;
            card.cardTypeFullName = param.cardTypeFullName;
            card.expiryDate = param.expiryDate;
            card.fundingSource = param.fundingSource;
            card.resourceId = param.resourceId;
            card.expired = param.expired;
            card.iconUrl = param.iconUrl;
            card.showZipCode = param.showZipCode;
            card.zipCodeInfo = param.zipCodeInfo;
            card.channelSignAction = param.channelSignAction;
            card.signExtraInfo = param.signExtraInfo;
            card.channelManage = param.channelManage;
            card.bizScope = param.bizScope;
        }
        startCreditCardDetailActivity(activity, requestCode, card);
    }
}
