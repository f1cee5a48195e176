/*
 * The card detail page and its presenter: the presenter checks whether the card may be removed,
 * removes it, or opens the add-card page to update it; the page shows the loading, the dialogs the
 * check picks, the toasts and the removal's success.
 */
package com.didi.payment.creditcard.global.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface CreditCardDetailContract {

    interface IView {
        Context getContext();

        void showLoadingDialog(String msg);

        void showMaskLoadingDialog(String msg);

        void dismissLoadingDialog();

        void showToast(String msg);

        void showToastCompleted(String msg);

        /** 10602: an order is still unpaid with this card; the dialog offers to pay it. */
        void showPayTipDialog(String content, String faqTip, String faqUrl, String outTradeId,
                              String encodeOid, String productId);

        /** 10601: the card can't be removed. */
        void showInvalidCancelDialog(String content);

        /** 10603, or a removal that failed. */
        void showCheckFailedDialog(String content);

        void showCancelSignConfirmDialog(String content);

        void onCancelSignSuccess();
    }

    interface IPresenter {
        void checkCard(int channel, String cardIndex, String bizScope, String exteraInfo);

        void removeCard(int channel, String cardIndex, String bizScope, String exteraInfo);

        void updateCard(FragmentActivity activity, String cardNo, String bankCode, int channelId);
    }
}
