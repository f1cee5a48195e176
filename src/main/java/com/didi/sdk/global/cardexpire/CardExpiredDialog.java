/*
 * Popup built on SimplePopupBase that tells the user a card has expired and offers two actions:
 * update the card or change the payment method. CardExpiredDialogBuilder gathers a title, icon
 * URL, card number and two click listeners, and copies them into a new dialog. initView then reads
 * those fields to fill the layout. Each action dismisses the popup first and then calls the
 * matching listener if one was given.
 */
package com.didi.sdk.global.cardexpire;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.sdk.payment.R;
import com.didi.sdk.view.SimplePopupBase;

public class CardExpiredDialog extends SimplePopupBase {

    /**
     * The builder sets these fields before returning the dialog, so initView sees the builder's
     * values; nothing else in the class writes them.
     */
    private String title;
    private String iconUrl;
    private String cardNumber;

    private View.OnClickListener updateCardListener;
    private View.OnClickListener changePaymentListener;

    @Override
    protected int getLayout() {
        return R.layout.card_expire_intercept_dialog;
    }

    @Override
    protected void initView() {
        TextView titleView = mRootView.findViewById(R.id.tv_expired_title);
        // A null or empty title falls back to the stock expired-card string resource.
        if (TextUtils.isEmpty(title)) {
            titleView.setText(R.string.Global_Rider_PAX_Expired_card_update_solution_Select_update_itzP);
        } else {
            titleView.setText(title);
        }
        ImageView cardIcon = mRootView.findViewById(R.id.iv_card_icon);
        // iconUrl is handed to GlideUtils as is; the builder does not require it to be set.
        GlideUtils.with2load2into(getContext(), iconUrl, cardIcon);
        TextView cardNoTv = mRootView.findViewById(R.id.tv_card_no);
        cardNoTv.setText(cardNumber);
        TextView updateCardTv = mRootView.findViewById(R.id.tv_update_card);
        TextView changePaymentTv = mRootView.findViewById(R.id.tv_change_payment_method);
        updateCardTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes before the callback, so a listener that opens another
                        // screen or dialog does so after this popup is closed. A null listener
                        // still closes the popup.
                        dismiss();
                        if (updateCardListener != null) {
                            updateCardListener.onClick(v);
                        }
                    }
                });
        changePaymentTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (changePaymentListener != null) {
                            changePaymentListener.onClick(v);
                        }
                    }
                });
    }

    /**
     * builder for build CardExpiredDialog object
     */
    public static final class CardExpiredDialogBuilder {
        private String title;
        private String iconUrl;
        private String cardNumber;
        private View.OnClickListener updateCardListener;
        private View.OnClickListener changePaymentListener;

        /**
         * Each call creates a new dialog from the current builder values. Unset values stay null,
         * and the builder can be reused after building.
         */
        public CardExpiredDialog build() {
            CardExpiredDialog cardExpiredDialog = new CardExpiredDialog();
            cardExpiredDialog.title = title;
            cardExpiredDialog.iconUrl = iconUrl;
            cardExpiredDialog.cardNumber = cardNumber;
            cardExpiredDialog.updateCardListener = updateCardListener;
            cardExpiredDialog.changePaymentListener = changePaymentListener;
            return cardExpiredDialog;
        }

        public CardExpiredDialogBuilder withCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public CardExpiredDialogBuilder withChangePaymentListener(View.OnClickListener changePaymentListener) {
            this.changePaymentListener = changePaymentListener;
            return this;
        }

        public CardExpiredDialogBuilder withIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public CardExpiredDialogBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public CardExpiredDialogBuilder withUpdateCardListener(View.OnClickListener updateCardListener) {
            this.updateCardListener = updateCardListener;
            return this;
        }
    }
}
