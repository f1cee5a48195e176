/*
 * Shows the expired-card layout in a plain AlertDialog anchored to the bottom of the screen. All
 * building happens in the constructor: buildViews inflates the layout and fills the icon, card
 * number and title. It then creates and styles the dialog and wires the two action buttons,
 * leaving show() only to display the finished dialog. Instances are made through
 * CardExpiredAlertBuilder, whose build passes the collected values to the package-private
 * constructor. Each action closes the dialog before calling its listener.
 */
package com.didi.sdk.global.cardexpire;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.sdk.payment.R;

public class CardExpiredAlert {

    private final Context context;
    private final String title;
    private final String iconUrl;
    private final String cardNumber;
    private final View.OnClickListener updateCardListener;
    private final View.OnClickListener changePaymentListener;

    /**
     * Created inside buildViews during construction, so it is non-null by the time show() can be
     * called.
     */
    private Dialog dialog;

    /**
     * Package-private so other code goes through the builder; all views and the dialog exist when
     * the constructor returns, but nothing is shown yet.
     */
    CardExpiredAlert(Context context,
                     String title,
                     String iconUrl,
                     String cardNumber,
                     View.OnClickListener updateCardListener,
                     View.OnClickListener changePaymentListener) {
        this.context = context;
        this.title = title;
        this.iconUrl = iconUrl;
        this.cardNumber = cardNumber;
        this.updateCardListener = updateCardListener;
        this.changePaymentListener = changePaymentListener;

        buildViews();
    }

    /**
     * Only creates and configures the dialog; displaying it happens in show().
     */
    private void showBottomDialog(View view) {
        // Not cancelable, so back presses and outside taps do not close it; only the two action
        // buttons dismiss it.
        dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(view)
                .create();

        Window dialogWindow = dialog.getWindow();
        //显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //去除padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置从底部弹出
        dialogWindow.setWindowAnimations(com.didi.payment.base.core.R.style.drawer_dialog_slide_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width with content height makes the dialog span the bottom edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;//透明度
        lp.dimAmount = 0.2f;//设置背景遮罩的透明度
        dialogWindow.setBackgroundDrawable(null);//设置全透明
        dialogWindow.setAttributes(lp);
    }

    private void buildViews() {
        // Inflated without a parent because the dialog, not a view group, hosts the view.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.card_expire_intercept_dialog, null, false);

        final ImageView cardIcon = findView(view, R.id.iv_card_icon);
        GlideUtils.with2load2into(context, iconUrl, cardIcon);
        final TextView tvCardNumber = findView(view, R.id.tv_card_no);
        tvCardNumber.setText(cardNumber);

        final TextView tvTitle = findView(view, R.id.tv_expired_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.Global_Rider_PAX_Expired_card_update_solution_Select_update_itzP);
        } else {
            tvTitle.setText(title);
        }

        // Must run before the buttons are wired. DismissingClickListener captures the dialog
        // reference when it is constructed, and if dialog were still null its null check would
        // skip dismissing.
        showBottomDialog(view);

        findView(view, R.id.tv_update_card).setOnClickListener(new DismissingClickListener(dialog, updateCardListener));
        findView(view, R.id.tv_change_payment_method).setOnClickListener(new DismissingClickListener(dialog, changePaymentListener));
    }

    <T extends View> T findView(View parent, @IdRes int resId) {
        // The return type is inferred from the caller's variable, so asking for the wrong view
        // type fails with a ClassCastException at the call site.
        return parent.findViewById(resId);
    }

    public void show() {
        // The same dialog is reused on every call; calling show after a dismissal displays it
        // again with the same contents.
        dialog.show();
    }

    /**
     * a click listener wrapper that dismisses the dialog first
     */
    private static class DismissingClickListener implements View.OnClickListener {
        private final Dialog dialog;
        private final View.OnClickListener listener;

        public DismissingClickListener(Dialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The null check means a wrapper made before the dialog exists would only forward the
            // click.
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    /**
     * builder for build the object
     */
    public static final class CardExpiredAlertBuilder {

        private final Context context;
        private String title;
        private String iconUrl;
        private String cardNumber;
        private View.OnClickListener updateCardListener;
        private View.OnClickListener changePaymentListener;

        /**
         * Context is the only required value; it is used to inflate the layout, load the icon and
         * create the dialog.
         */
        public CardExpiredAlertBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each build inflates a new layout and creates a new dialog immediately. Values never set
         * are passed as null, and null listeners make their buttons only dismiss.
         */
        public CardExpiredAlert build() {
            return new CardExpiredAlert(
                    this.context,
                    this.title,
                    this.iconUrl,
                    this.cardNumber,
                    this.updateCardListener,
                    this.changePaymentListener);
        }

        public CardExpiredAlertBuilder withCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public CardExpiredAlertBuilder withChangePaymentListener(View.OnClickListener changePaymentListener) {
            this.changePaymentListener = changePaymentListener;
            return this;
        }

        public CardExpiredAlertBuilder withIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public CardExpiredAlertBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public CardExpiredAlertBuilder withUpdateCardListener(View.OnClickListener updateCardListener) {
            this.updateCardListener = updateCardListener;
            return this;
        }
    }
}
