/*
 * The card module's API behind GlobalCreditCardProvider: opens the card pages other modules ask
 * for. The add-card page (GlobalCreditCardAddOptV2Activity) takes the caller's AddCardParam as a
 * SignCardParam and answers the caller's request code (a card to update is replaced). A card's
 * detail page takes the card as a DeleteCardParam (a CancelCardParam is copied into one). The
 * balance-verification page is not in this build: its calls are logged and open nothing.
 */
package com.didi.payment.creditcard.global;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.global.activity.GlobalCreditCardDetailActivity;
import com.didi.payment.creditcard.global.log.CardLog;
import com.didi.payment.creditcard.global.model.CancelCardParam;
import com.didi.payment.creditcard.global.model.SignCardParam;
import com.didi.payment.creditcard.global.v2.activity.GlobalCreditCardAddOptV2Activity;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;
import com.didi.payment.creditcard.open.IGlobalCreditCardApi;

/**
 * Each start method returns without doing anything when its host is null (or is a fragment with no
 * context), so the caller gets no result for that request. The balance-verification calls only log
 * an error, whatever they are given.
 */
public class GlobalCreditCardImpl implements IGlobalCreditCardApi {

    @Override
    public void startAddCreditCardActivity(Activity activity, int requestCode, DidiGlobalAddCardData.AddCardParam param) {
        if (activity == null) {
            return;
        }
        // toSignParam never returns null, so the add-card page always receives a SignCardParam. It
        // is empty when the caller passed no param. The page answers the caller's requestCode.
        activity.startActivityForResult(GlobalCreditCardAddOptV2Activity.getIntent(activity, toSignParam(param)), requestCode);
    }

    @Override
    public void startAddCreditCardActivity(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam param) {
        // The context is checked before the intent is built because getIntent needs a context, and
        // Fragment.getContext returns null while the fragment is not attached.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.startActivityForResult(GlobalCreditCardAddOptV2Activity.getIntent(fragment.getContext(), toSignParam(param)), requestCode);
    }

    /**
     * Copies the caller's fields into a new SignCardParam. A null param yields a default
     * SignCardParam with none of these fields set and isUpdateCard left at its default.
     */
    private static SignCardParam toSignParam(DidiGlobalAddCardData.AddCardParam param) {
        SignCardParam sign = new SignCardParam();
        if (param == null) {
            return sign;
        }
        sign.channelId = param.channelId;
        sign.bindType = param.bindType;
        sign.appId = param.appId;
        sign.productId = param.productId;
        sign.resourceId = param.resourceId;
        // "0": the caller chose no card type.
        sign.bankCardType = TextUtils.isEmpty(param.bankCardType) ? "0" : param.bankCardType;
        sign.cardIndex = param.cardIndex;
        sign.cardNo = param.cardNo;
        sign.needCancelOldSignCard = param.needCancelOldSignCard;
        // A card index marks an update. For example, cardIndex "12" gives isUpdateCard true, while
        // null or "" gives false. This is the same emptiness test the card type uses above.
        sign.isUpdateCard = !TextUtils.isEmpty(param.cardIndex);
        sign.omegaOrderId = param.omegaOrderId;
        sign.omegaOutTradeId = param.omegaOutTradeId;
        return sign;
    }

    @Override
    public void startVerifyBalanceActivity(FragmentActivity activity, int requestCode, DidiGlobalVerifyCardData.VerifyCardParam param) {
        // Both overloads ignore the host, requestCode and param, so no page opens and the caller's
        // onActivityResult does not fire for this request.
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
        // param may be null. In that case the detail page's onCreate keeps its own empty
        // DeleteCardParam.
        GlobalCreditCardDetailActivity.startForResult(activity, requestCode, param);
    }

    @Override
    public void startCreditCardDetailActivity(FragmentActivity activity, int requestCode, CancelCardParam param) {
        // A null CancelCardParam is passed on as a null DeleteCardParam, not an empty one. The
        // call goes through the overload above, so its null-activity check still applies.
        DidiGlobalDeleteCardData.DeleteCardParam card = null;
        // The copy covers every field the detail page reads (names, number, suffix, expiry,
        // expired flag, channel, index, biz scope, extra info) plus the rest of the card's data. A
        // field left out here would arrive empty on the detail page.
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
