/*
 * Runs a card-detail screen's removal flow and its jump to card update. checkCard first asks the
 * server whether the card may be removed and picks a dialog from the returned error number. After
 * that, removeCard performs the cancellation and reports the outcome. Both network calls share one
 * model built from the view's context. Each shows a loading dialog before the request and
 * dismisses it first in every callback path. On successful removal a WalletRefreshDataEvent is
 * posted on the default EventBus, and every failure path is tracked through GlobalOmegaUtils.
 */
package com.didi.payment.creditcard.global.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.event.WalletRefreshDataEvent;
import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.contract.CreditCardDetailContract;
import com.didi.payment.creditcard.global.model.CreditCardModel;
import com.didi.payment.creditcard.global.model.bean.SignCancelCheckResult;
import com.didi.payment.creditcard.global.model.bean.SignCancelResult;
import com.didi.payment.creditcard.global.omega.GlobalOmegaUtils;
import com.didi.payment.creditcard.open.DidiCreditCardFactory;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.ut.log.FinLogUT;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GlobalCreditCardDetailPresenter implements CreditCardDetailContract.IPresenter {
    private CreditCardModel model;

    private CreditCardDetailContract.IView view;

    public GlobalCreditCardDetailPresenter(CreditCardDetailContract.IView view) {
        this.view = view;
        // The model is created once per presenter, so the view must already return a usable
        // context when the constructor runs.
        model = new CreditCardModel(view.getContext());
    }

    @Override
    public void checkCard(int channel,String cardIndex, String bizScope, String exteraInfo) {
        view.showMaskLoadingDialog(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        // Keys for bizScope and extra info are added only when non-empty, so a null or "" value
        // leaves the key out entirely instead of sending an empty value.
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channel);
        params.put("card_index", cardIndex);
        if (!TextUtils.isEmpty(bizScope)) {
            params.put("biz_scope", bizScope);
        }
        if (!TextUtils.isEmpty(exteraInfo)) {
            params.put("sign_extra_info", exteraInfo);
        }
        model.cancelSignCheck(params, new RpcCallbacks.RpcCallback<SignCancelCheckResult>() {
            @Override
            public void onSuccess(SignCancelCheckResult checkResult) {
                view.dismissLoadingDialog();
                // A null result only dismisses the dialog and records a check failure; the user
                // sees no message.
                if (checkResult == null) {
                    GlobalOmegaUtils.trackCardRemoveCheckFail();
                    return;
                }
                // 10602: pending payment, 10601: card cannot be removed, 10603: check failed
                if (checkResult.errNo == 10602) {
                    view.showPayTipDialog(checkResult.dialogContent, checkResult.dialogFaqTip, checkResult.dialogFaqUrl,
                            checkResult.outTradeId, checkResult.encodeOid, checkResult.productId);
                } else if (checkResult.errNo == 10601) {
                    view.showInvalidCancelDialog(checkResult.dialogContent);
                    GlobalOmegaUtils.trackCardRemoveCheckFail();
                } else if (checkResult.errNo == 10603) {
                    view.showCheckFailedDialog(checkResult.dialogContent);
                    GlobalOmegaUtils.trackCardRemoveCheckFail();
                } else {
                    // Any error number other than the three above, including 0, falls through here
                    // and shows the confirmation dialog with the server's content.
                    view.showCancelSignConfirmDialog(checkResult.dialogContent);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissLoadingDialog();
                view.showToast(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
                GlobalOmegaUtils.trackCardRemoveCheckFail();
            }
        });
    }

    @Override
    public void removeCard(int channel, final String cardIndex, String bizScope, String exteraInfo) {
        // Unlike checkCard, this uses the plain loading dialog rather than the mask variant.
        view.showLoadingDialog(view.getContext().getString(R.string.one_payment_creditcard_global_net_loading));
        model.cancelSign(channel,cardIndex, bizScope, exteraInfo, new RpcCallbacks.RpcCallback<SignCancelResult>() {
            @Override
            public void onSuccess(SignCancelResult result) {
                view.dismissLoadingDialog();
                if (result == null) {
                    // With no result body there is no error number or message, so -1 and an empty
                    // string are tracked instead.
                    GlobalOmegaUtils.trackCardRemoveFail(cardIndex, -1, "");
                    return;
                }
                // The message prefers hingMsg and falls back to errMsg when hingMsg is null or
                // empty; for example, hingMsg "" and errMsg "x" give "x".
                String msg = TextUtils.isEmpty(result.hingMsg) ? result.errMsg : result.hingMsg;
                if (result.errNo == 0) {
                    view.showToastCompleted(msg);
                    view.onCancelSignSuccess();
                    GlobalOmegaUtils.trackCardRemoveSuccess(cardIndex);
                    // The refresh event is posted only on errNo 0, after the view has handled
                    // success.
                    EventBus.getDefault().post(new WalletRefreshDataEvent());
                } else {
                    view.showCheckFailedDialog(msg);
                    GlobalOmegaUtils.trackCardRemoveFail(cardIndex, result.errNo, msg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissLoadingDialog();
                // On a network failure, the same connection-error text is both tracked with errNo
                // -1 and shown in the failure dialog.
                GlobalOmegaUtils.trackCardRemoveFail(cardIndex, -1, view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
                FinLogUT.logErrorAndTask("fin_GlobalCreditCardDetailPresenter_cancelSign_failed",e);
                view.showCheckFailedDialog(view.getContext().getString(R.string.one_payment_creditcard_global_net_connerror));
            }
        });
    }

    @Override
    public void updateCard(FragmentActivity activity,String cardNo, String bankCode,int channelId) {
        // Every update jump passes action code 6 to the shared launcher.
        jumpToUpdateCreditCardPage(activity,6, cardNo, bankCode,channelId);
    }

    private void jumpToUpdateCreditCardPage(final FragmentActivity activity, final int actionCode, final String cardNo, final String bankCode,final int channelId) {
        DidiGlobalAddCardData.AddCardParam addCardParam = new DidiGlobalAddCardData.AddCardParam();
        // The card is prefilled with bindType fixed at 1, and the bank code travels in resourceId;
        // actionCode is passed through unchanged to startAddCreditCardActivity.
        addCardParam.bindType = 1;
        addCardParam.cardNo = cardNo;
        addCardParam.resourceId = bankCode;
        addCardParam.channelId = channelId;
        DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(activity, actionCode, addCardParam);
    }
}
